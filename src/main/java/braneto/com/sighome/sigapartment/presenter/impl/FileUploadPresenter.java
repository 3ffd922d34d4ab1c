/*
 * Uploads a caller-built multipart form and reports the outcome to a SubmitResultCallback. It is
 * the only presenter here whose send signs nothing: the map goes straight to sendMultipartForm.
 * The call runs on the IO scheduler and replies arrive on the main thread. A success is passed to
 * onSubmitResult. A failure becomes a localized network-exception message for onSubmitError.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.callback.SubmitResultCallback;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.api.UploadFilesCallback;

public class FileUploadPresenter implements UploadFilesCallback {
    private SubmitResultCallback view;
    private CommunityApi model;

    public FileUploadPresenter(SubmitResultCallback view) {
        this.view = view;
        model=new CommunityModelImpl();
    }

    @Override
    public void send(Map<String, RequestBody> params) {
        // Keys of params are the multipart part names and values their bodies; the map is passed
        // on as given, so an empty map sends a form with no parts.
        model.sendMultipartForm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult data) {
                        // Guards against a null view passed to the constructor.
                        if (view!=null){
                            view.onSubmitResult(data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is only printed; the callback receives a fixed resource
                        // string.
                        e.printStackTrace();
                        if (view!=null){
                            view.onSubmitError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }
                });
    }
}
