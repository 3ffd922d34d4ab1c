/*
 * Changes a network code value through the device-key service and reports the outcome to a
 * CodeModifyView. send signs the request and runs the call on the IO scheduler. It then delivers
 * on the main thread. A SimpleResult goes to onModifyResult, and an error becomes a localized
 * network-exception message for onModifyError. execute clears model and view, after which pending
 * replies are dropped.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.CodeModifyView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyNetCodeValueRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.api.ModifyNetCodeValueCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class NetCodePresenter implements ModifyNetCodeValueCallback {

    private CodeModifyView view;
    private DeviceKeyApi model;

    public NetCodePresenter(CodeModifyView view) {
        this.view = view;
        model=new PortkeyModelImpl();
    }

    /**
     * Because model becomes null here, send must not be called after execute.
     */
    @Override
    public void execute() {
        model=null;
        view=null;
    }

    @Override
    public void send(ModifyNetCodeValueRequest request) {
        // The request is signed and sent as the body in one call; each send is an independent
        // subscription.
        model.modifyNetCodeValue(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult data) {
                        // view is null after execute or when null was passed in; the reply is then
                        // ignored.
                        if (view!=null){
                            view.onModifyResult(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view!=null){
                            // The view sees only the resource string; the Throwable is printed and
                            // discarded.
                            view.onModifyError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
