/*
 * Fetches reminder messages from the community model for a view. The request is signed, run on the
 * IO scheduler and answered on the main thread. A reply goes to onMessagesLoaded, and any error
 * becomes the localized network-exception text passed to onMessagesFailed. Both callbacks are
 * skipped when the stored view is null.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryReminderMessageCallback;
import braneto.com.sighome.sigapartment.callback.ReminderMessageView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryReminderMessageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryReminderMessageResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * 通知消息
 */
public class ReminderMessagePresenterImpl implements QueryReminderMessageCallback{

    private CommunityApi model;
    /**
     * The receiver of results; it is set only in the constructor and is null-checked in each
     * callback.
     */
    private ReminderMessageView queryReminderMessage;

    public ReminderMessagePresenterImpl(ReminderMessageView queryReminderMessage) {
        this.queryReminderMessage = queryReminderMessage;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(QueryReminderMessageRequest request) {
        // The signature is computed from this same request object and sent as a separate first
        // argument.
        model.getReminderMessages(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<QueryReminderMessageResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(queryReminderMessage != null){
                            // The cause is only printed; the view sees the same fixed message for
                            // any failure.
                            queryReminderMessage.onMessagesFailed(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(QueryReminderMessageResult result) {
                        if(queryReminderMessage != null){
                            queryReminderMessage.onMessagesLoaded(result);
                        }
                    }
                });
    }
}
