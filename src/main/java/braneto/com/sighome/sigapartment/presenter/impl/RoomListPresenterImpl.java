/*
 * Loads the room list from the community model for a view. The signed request runs on the IO
 * scheduler and the result is delivered on the main thread. A reply goes to onRoomListLoaded, and
 * an error goes to showError with the localized network-exception string. The view is checked for
 * null before each callback.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.RoomListCallback;
import braneto.com.sighome.sigapartment.callback.RoomListView;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomListResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class RoomListPresenterImpl implements RoomListCallback {
    private CommunityApi model;
    private RoomListView view;

    public RoomListPresenterImpl(RoomListView roomListView) {
        this.view = roomListView;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(RoomListRequest request) {
        // The signature is computed from this request object and sent alongside it as the first
        // argument.
        model.getRoomList(RequestSigner.sign(request), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<RoomListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(view != null){
                            // The exception is only printed; all failures give the view the same
                            // message.
                            view.showError(BaseApplication.getInstance().getString(R.string.str_net_exception));
                        }
                    }

                    @Override
                    public void onSuccess(RoomListResult result) {
                        if(view != null){
                            // The result is forwarded whole, with no checks on its content.
                            view.onRoomListLoaded(result);
                        }
                    }
                });
    }
}
