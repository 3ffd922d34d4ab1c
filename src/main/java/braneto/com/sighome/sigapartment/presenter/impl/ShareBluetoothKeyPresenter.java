/*
 * Shares a Bluetooth key for a ShareBluetoothKeyView. send passes the request and its
 * RequestSigner.sign value to shareBluetoothKey on a PortkeyModelImpl, runs the call on the IO
 * scheduler and reports the ShareBlueKeyResult or an error string on the main thread. execute
 * drops both references, after which pending callbacks skip the view.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AdminShareBluetoothKeyCallback;
import braneto.com.sighome.sigapartment.callback.ShareBluetoothKeyView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class ShareBluetoothKeyPresenter implements AdminShareBluetoothKeyCallback {
    private ShareBluetoothKeyView view;
    private DeviceKeyApi model;

    public ShareBluetoothKeyPresenter(ShareBluetoothKeyView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    /**
     * Clears view and model so the presenter stops holding the view. Callbacks still in flight
     * then find view null and do nothing. send must not be called afterwards, because
     * model.shareBluetoothKey would throw NullPointerException.
     */
    @Override
    public void execute() {
        view = null;
        model = null;
    }

    @Override
    public void send(AdminShareBluetoothKeyRequest request) {
        model.shareBluetoothKey(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<ShareBlueKeyResult>() {
                    @Override
                    public void onSuccess(ShareBlueKeyResult obj) {
                        // This null check is what makes execute effective for requests still in
                        // flight.
                        if (view != null)
                            view.onShareResult(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets onShareError with the fixed network text, not e.
                        e.printStackTrace();
                        if (view != null)
                            view.onShareError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
