/*
 * Reports a successful OTA update to the device-key service. The reply is handed unchanged to the
 * OtaSuccessView when one is attached; the no-argument constructor leaves none. Only an error
 * stores the request locally as JSON in a SimpleRecordEntity named after its cmdid. A reply with a
 * non-"0" errcode is just passed to the view. execute clears view and model.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.callback.OtaSuccessView;
import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.api.OtaSuccessCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class OtaSuccessPresenter implements OtaSuccessCallback {
    private OtaSuccessView view;
    private DeviceKeyApi model;
    private OTASuccessRequest request;

    /**
     * With no view, success replies are dropped, but failed requests are still stored.
     */
    public OtaSuccessPresenter() {
        model = new PortkeyModelImpl();
    }

    public OtaSuccessPresenter(OtaSuccessView view) {
        this.view = view;
        model = new PortkeyModelImpl();
    }

    /**
     * send dereferences model, so send must not be called after execute.
     */
    @Override
    public void execute() {
        view = null;
        model = null;
    }

    @Override
    public void send(final OTASuccessRequest request) {
        // Overwritten by each send. The callbacks read the final parameter, which shadows this
        // field, so each stores its own request.
        this.request = request;
        model.reportOtaSuccess(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult data) {
                        // null after execute or with the no-argument constructor; the reply is
                        // then ignored.
                        if (view != null) {
                            view.onSimpleResult(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // store the failed request in the local database
                        Gson gson = new Gson();
                        String content = gson.toJson(request);
                        SimpleRecordEntity exception = new SimpleRecordEntity();
                        exception.setDescription(content);
                        // Unlike the open-record presenter's fixed name, the stored record is
                        // named by the request's cmdid.
                        exception.setName(request.getCmdid());
                        DatabaseHelper.getInstance().insert(exception);
                    }
                });
    }
}
