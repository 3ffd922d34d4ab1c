/*
 * Tells the device-key service that a device update happened and relays the reply to a
 * DeviceUpdateView. send signs the request, subscribes on the IO scheduler and observes on the
 * main thread. A successful NotifyDeviceUpdateResult is passed through unchanged to
 * onNotifyUpdateResult. A transport or parsing error is printed and becomes a localized
 * network-exception string for onFailureMessage.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.DeviceUpdateView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.api.NotifyDeviceUpdateCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class DeviceUpdatePresenter implements NotifyDeviceUpdateCallback {
    private DeviceUpdateView view;
    private DeviceKeyApi model;

    public DeviceUpdatePresenter(DeviceUpdateView view) {
        this.view = view;
        // Each presenter instance creates its own PortkeyModelImpl; this class shares no model
        // with other presenters.
        model=new PortkeyModelImpl();
    }

    @Override
    public void send(NotifyDeviceUpdateRequest request) {
        // The request is both signed and sent as the body. The Subscription is not stored, so
        // repeated sends run side by side, and each reply is delivered on its own.
        model.notifyDeviceUpdate(RequestSigner.sign(request),request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<NotifyDeviceUpdateResult>() {
                    @Override
                    public void onSuccess(NotifyDeviceUpdateResult data) {
                        // Guards against a presenter built with a null view; the field is never
                        // reassigned after construction.
                        if (view!=null){
                            view.onNotifyUpdateResult(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (view!=null){
                            // The text comes from the application's string resources, not from the
                            // Throwable, so every failure shows the same message.
                            view.onFailureMessage(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
