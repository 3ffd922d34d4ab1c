/*
 * Updates the community read status for an UpdateCommunityReadStatusView. send hands the request
 * and its RequestSigner.sign value to updateCommunityReadStatus on a CommunityModelImpl, runs the
 * call on Schedulers.io() and observes it on the main thread. A SimpleResult goes to
 * onReadStatusUpdated, and any error goes to onReadStatusUpdateFailed.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.UpdateCommunityReadCallback;
import braneto.com.sighome.sigapartment.callback.UpdateCommunityReadStatusView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpdateCommutityIsReadStatusResuest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class UpdateCommunityReadStatusPresenter implements UpdateCommunityReadCallback {
    private UpdateCommunityReadStatusView view;
    private CommunityApi model;

    public UpdateCommunityReadStatusPresenter(UpdateCommunityReadStatusView view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    /**
     * Both arguments of updateCommunityReadStatus come from r: the value RequestSigner.sign
     * returns for it, and r itself.
     */
    @Override
    public void send(UpdateCommutityIsReadStatusResuest r) {
        model.updateCommunityReadStatus(RequestSigner.sign(r), r).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<SimpleResult>() {
                    @Override
                    public void onSuccess(SimpleResult obj) {
                        // Forwards the SimpleResult without checking it, so the view decides
                        // whether the status change succeeded.
                        if (view != null)
                            view.onReadStatusUpdated(obj);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message is the localized str_net_exception string, whatever
                        // e holds.
                        e.printStackTrace();
                        if (view != null)
                            view.onReadStatusUpdateFailed(BaseApplication.getInstance().getString(R.string.str_net_exception));
                    }
                });
    }
}
