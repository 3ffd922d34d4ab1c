/*
 * Uploads an open record and keeps a local copy of any upload that does not succeed. Nothing is
 * reported to a view. When the reply's errcode is not "0", or the call fails with an error, the
 * request is serialized to JSON with Gson. It is then inserted through DatabaseHelper as a
 * SimpleRecordEntity whose description is the JSON and whose name is "5362".
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.api.UpOpenRecordCallback;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class OpenRecordPresenter implements UpOpenRecordCallback {
    private DeviceKeyApi model;
    /**
     * Overwritten by every send. The callbacks use the final parameter, which shadows this field,
     * so each callback stores its own request even if send is called again.
     */
    private UpOpenRecordRequest request;

    public OpenRecordPresenter() {
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(final UpOpenRecordRequest request) {
        this.request = request;

        // The signature and the body both come from the same request.
        model.uploadOpenRecord(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult data) {
                        // Only "0" counts as accepted; any other errcode, including an unexpected
                        // one, stores the request.
                        if (!data.getErrcode().equals("0")) {
                            // store the rejected request in the local database
                            Gson gson = new Gson();
                            String content = gson.toJson(request);
                            SimpleRecordEntity exception = new SimpleRecordEntity();
                            exception.setDescription(content);
                            // The same fixed name is used in the error branch, so rejected and
                            // failed uploads are stored under one name.
                            exception.setName("5362");
                            DatabaseHelper.getInstance().insert(exception);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A transport failure is stored exactly like a rejected reply, with no
                        // stack trace printed.
                        Gson gson = new Gson();
                        String content = gson.toJson(request);
                        SimpleRecordEntity exception = new SimpleRecordEntity();
                        exception.setDescription(content);
                        exception.setName("5362");
                        DatabaseHelper.getInstance().insert(exception);
                    }
                });
    }
}
