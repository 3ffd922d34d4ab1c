/*
 * Loads an address list for an AddressListView. send passes the request and its RequestSigner.sign
 * value to a PortkeyModelImpl through the DeviceKeyApi interface, then relays the RxJava outcome
 * to the view. The work is subscribed on Schedulers.io() and observed on the Android main thread,
 * so the view callbacks can update the UI directly.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AddressListCallback;
import braneto.com.sighome.sigapartment.callback.AddressListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class AddressListPresenter implements AddressListCallback {
    private AddressListView view;
    private DeviceKeyApi model;

    /**
     * Each presenter builds its own PortkeyModelImpl instead of receiving one, so the view is the
     * only collaborator supplied from outside.
     */
    public AddressListPresenter(AddressListView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(AddressListRequest r) {
        model.getAddressList(RequestSigner.sign(r), r).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<AddressListResult>() {
                    @Override
                    public void onSuccess(AddressListResult obj) {
                        // The null check lets a presenter built with a null view receive a result
                        // without throwing.
                        if (view != null)
                            view.onServerListLoaded(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Every error, whatever its cause, becomes the same localized
                    // str_net_exception text; the detail of the Throwable appears only in the
                    // printed stack trace.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.showError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
