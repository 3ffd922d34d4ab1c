/*
 * Submits app feedback for a SubmitFeedbackView through the community model. send passes the
 * request and its RequestSigner.sign value to submitFeedback, subscribing on Schedulers.io() and
 * observing on the Android main thread. The SubmitAppFeedbackResult goes to onSubmitResult, and
 * any error goes to onError as a localized message.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.SubmitAppFeedbackCallback;
import braneto.com.sighome.sigapartment.callback.SubmitFeedbackView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.SubmitAppFeedbackRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SubmitAppFeedbackResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class SubmitFeedbackPresenter implements SubmitAppFeedbackCallback {
    private SubmitFeedbackView view;
    private CommunityApi model;

    public SubmitFeedbackPresenter(SubmitFeedbackView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    /**
     * Every call starts a new submission; nothing here prevents duplicates when send is called
     * twice.
     */
    @Override
    public void send(SubmitAppFeedbackRequest request) {
        model.submitFeedback(RequestSigner.sign(request), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SubmitAppFeedbackResult>() {
                    @Override
                    public void onSuccess(SubmitAppFeedbackResult obj) {
                        if (view != null)
                            view.onSubmitResult(obj);
                    }

                    // Empty because onSuccess has already delivered the result.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getResources().getString returns the same text as the Context.getString
                        // shortcut used elsewhere. The Throwable is printed but not passed on.
                        e.printStackTrace();
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });
    }
}
