/*
 * Sends a password change to the device-key service and forwards the ModifyPassResult to a
 * ModifyPassView. send signs the request, runs it on the IO scheduler and delivers on the main
 * thread. Errors become a localized network-exception message for onError. execute releases the
 * presenter by clearing both model and view, so a reply arriving afterwards finds view null and is
 * dropped.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.ModifyPassView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.api.ModifyPassCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class ModifyPassPresenter implements ModifyPassCallback {
    private ModifyPassView view;
    private DeviceKeyApi model;

    public ModifyPassPresenter(ModifyPassView view) {
        this.view = view;
        model=new PortkeyModelImpl();
    }

    /**
     * send dereferences model, so send must not be called after execute; execute should come last
     * in the presenter's life.
     */
    @Override
    public void execute() {
        model=null;
        view=null;
    }

    @Override
    public void send(ModifyPassRequest request) {
        // Signature and body come from the same request object; the Subscription is not kept.
        model.modifyPassword(RequestSigner.sign(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<ModifyPassResult>() {
                    @Override
                    public void onSuccess(ModifyPassResult data) {
                        // view is null once execute has run, which discards late replies.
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
                            // A fixed resource string is sent instead of the Throwable's message;
                            // the cause is only printed.
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
