/*
 * Uploads a multipart form through the community model and reports the outcome to a file-upload
 * view. send() starts the request on the IO scheduler and delivers the reply on the Android main
 * thread. There the view receives either the server's SimpleResult or a localized network-error
 * message. The view is null-checked before each callback, so a missing view simply gets nothing.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.UploadImagesCallback;
import braneto.com.sighome.sigapartment.callback.FileUploadView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;

public class FileUploadPresenterImpl implements UploadImagesCallback{
    private CommunityApi model;
    private FileUploadView view;

    public FileUploadPresenterImpl(FileUploadView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(Map<String, RequestBody> map) {
        // The map is handed to the model as is, and no RequestSigner signature is added, unlike
        // the signed requests in the other presenters.
        model.submitMultipartForm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(view != null){
                            // Every failure, whatever its cause, reaches the view as the same
                            // str_net_exception text; the exception itself is only printed.
                            view.onFailure(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(SimpleResult result) {
                        if(view != null){
                            view.onSubmitResult(result);
                        }
                    }
                });
    }
}
