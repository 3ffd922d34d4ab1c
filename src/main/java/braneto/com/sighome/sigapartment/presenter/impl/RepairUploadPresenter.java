/*
 * Sends a map of named RequestBody parts to submitMultipartForm on a CommunityModelImpl and hands
 * the outcome to a RepairUploadView. Unlike the other requests here, nothing is computed with
 * RequestSigner; the map goes to the model as given. The call is subscribed on Schedulers.io() and
 * observed on the Android main thread.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.UploadAttachmentsCallback;
import braneto.com.sighome.sigapartment.callback.RepairUploadView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;

/**
 * Submits a multipart form through the community model and reports a SimpleResult to the
 * RepairUploadView.
 */
public class RepairUploadPresenter implements UploadAttachmentsCallback {
    private RepairUploadView view;
    private CommunityApi model;

    public RepairUploadPresenter(RepairUploadView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    /**
     * The caller builds the whole part map, keys included; this method neither inspects nor copies
     * it before handing it to the model.
     */
    @Override
    public void send(Map<String, RequestBody> request) {
        model.submitMultipartForm(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult obj) {
                        if (view != null)
                            view.onSubmitResult(obj);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error becomes onRepairError with the localized str_net_exception
                        // string, after the stack trace is printed.
                        e.printStackTrace();
                        if (view != null)
                            view.onRepairError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
