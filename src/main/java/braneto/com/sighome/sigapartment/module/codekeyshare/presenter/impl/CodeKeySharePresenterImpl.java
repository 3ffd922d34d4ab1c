/*
 * Sends a code-key check through a DeviceKeyApi backed by PortkeyModelImpl, passing both the
 * request and a signature that RequestSigner computes from it. The call runs on the IO scheduler,
 * and its outcome is delivered on the Android main thread. Success hands the result to the
 * attached CodeKeyShareView, and failure reports a localized network-error string. detachView
 * clears the view so late callbacks are dropped, and it also clears the repository, so
 * checkCodeKey must not be called after detaching.
 */
package braneto.com.sighome.sigapartment.module.codekeyshare.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.module.codekeyshare.presenter.CodeKeySharePresenter;
import braneto.com.sighome.sigapartment.module.codekeyshare.view.CodeKeyShareView;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class CodeKeySharePresenterImpl implements CodeKeySharePresenter {

    private DeviceKeyApi repository;

    private CodeKeyShareView view;

    public CodeKeySharePresenterImpl(CodeKeyShareView view) {
        this.view = view;
        this.repository = new PortkeyModelImpl();
    }

    @Override
    public void detachView() {
        this.view = null;
        this.repository = null;
    }

    @Override
    public void checkCodeKey(CheckCodeKeyRequest request) {
        // The same request object goes to the API twice: once through RequestSigner.sign to
        // produce the signature, and once as the body itself.
        repository.checkCodeKey(RequestSigner.sign(request), request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResultSubscriber<CheckCodeKeyResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The subscription is kept running after detachView, so a reply can arrive once
                // the view is null; this check drops it instead of calling into a released screen.
                if (view != null) {
                    view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                }
            }

            @Override
            public void onSuccess(CheckCodeKeyResult result) {
                if (view != null) {
                    view.onCheckCodeKeySuccess(result);
                }
            }
        });
    }
}
