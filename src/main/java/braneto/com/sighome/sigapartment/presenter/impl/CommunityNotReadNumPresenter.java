/*
 * Fetches the community unread count through the community API rather than the device key API. The
 * request is signed, sent on an IO thread, and the result is delivered to the UnreadCountView on
 * the main thread. Errors signalled by the observable become onError with the localized network
 * error text. The reply is passed on without checking its error code, so the view must read it.
 * The view is never cleared here.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.UnreadCountView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.CommutityNotReadNumRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CommutityNotReadNumResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class CommunityNotReadNumPresenter {

    private UnreadCountView view;
    private CommunityApi model;

    public CommunityNotReadNumPresenter(UnreadCountView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    public void getNotReadNum(CommutityNotReadNumRequest request) {
        // The signature covers the request as it stands now, so fields set after this line are not
        // signed.
        String sign = RequestSigner.sign(request);
        model.getCommunityUnreadNum(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<CommutityNotReadNumResult>() {
                    @Override
                    public void onSuccess(CommutityNotReadNumResult response) {
                        if (view != null) {
                            // The view receives the raw result, including any server error code,
                            // and must handle non-zero codes itself.
                            view.onNotReadNumResult(response);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view is told, so the failure is
                        // logged even when there is no view.
                        e.printStackTrace();
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }

}
