/*
 * Pairs a view with a device-key model that is created up front. Calling execute() drops the view
 * reference, so the presenter no longer holds the view.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import braneto.com.sighome.sigapartment.api.SimpleCallback;
import braneto.com.sighome.sigapartment.callback.DetachableView;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;

public class DetachablePresenterImpl implements SimpleCallback {
    private DeviceKeyApi model;
    private DetachableView view;

    /**
     * The model is built here, so each presenter instance owns its own one.
     */
    public DetachablePresenterImpl(DetachableView detachableView) {
        this.view = detachableView;
        model = new PortkeyModelImpl();
    }

    @Override
    public void execute() {
        view = null;
    }
}
