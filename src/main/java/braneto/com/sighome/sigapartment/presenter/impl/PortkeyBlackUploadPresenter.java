/*
 * Uploads a portable-key blacklist to the server and reports the outcome to an optional view. When
 * the call fails, the request is serialized to JSON with Gson and saved in the local database as a
 * SimpleRecordEntity, so the data is kept even though the upload did not reach the server. The
 * request runs on the IO scheduler, and both callbacks run on the Android main thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.PortkeyBlackUploadCallback;
import braneto.com.sighome.sigapartment.callback.PortkeyBlackUploadView;
import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 上传黑名单
 */
public class PortkeyBlackUploadPresenter implements PortkeyBlackUploadCallback {

    /**
     * A new PortkeyModelImpl is created by both constructors.
     */
    private DeviceKeyApi repository;
    private PortkeyBlackUploadView view;
    /**
     * Holds the last request passed to send. onError stores the request of its own send call, not
     * this field.
     */
    private PortkeyBlackUploadRequest request;

    /**
     * With this constructor view stays null, so results reach no view, but failed uploads are
     * still stored in the database.
     */
    public PortkeyBlackUploadPresenter() {
        repository = new PortkeyModelImpl();
    }

    public PortkeyBlackUploadPresenter(PortkeyBlackUploadView view) {
        this.view = view;
        repository = new PortkeyModelImpl();
    }

    @Override
    public void send(final PortkeyBlackUploadRequest request) {
        // This is assigned before subscribing; the error callback reads the method argument.
        this.request = request;
        // The signature is computed from the request as it is when send is called, and that same
        // object is sent.
        repository.uploadPortkeyBlack(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is notified before the record is written, and the record is
                        // written whether or not a view exists.
                        e.printStackTrace();
                        if (view != null) {
                            view.onFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                        //上传黑名单存入数据库
                        Gson gson = new Gson();
                        // The whole request object becomes the JSON stored in the description
                        // field, and getCmdid supplies the record's name.
                        String str = gson.toJson(request);
                        SimpleRecordEntity recordEntity = new SimpleRecordEntity();
                        recordEntity.setDescription(str);
                        recordEntity.setName(request.getCmdid());
                        // onError is delivered on the main thread, so this database insert runs on
                        // the UI thread.
                        DatabaseHelper.getInstance().insert(recordEntity);
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        // Success writes nothing to the database; only the view, if there is one,
                        // hears about it.
                        if (view != null) {
                            view.onSuccess(result);
                        }
                    }
                });
    }
}
