package braneto.com.sighome.sigapartment;

import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.util.RequestSigner;

/**
 * For job tests whose job is not the login: logs a seeded account in at the server stand-in and
 * keeps what LoginPresenter and LoginActivity.onRoomInfo keep.
 */
public final class TenantLogin {
    public static final String TENANT = "13800000001";
    public static final String VISITOR = "13800000002";
    public static final String PASSWORD = "a123456";

    private TenantLogin() {
    }

    /** The data binding a screen set as its content. */
    public static <T extends android.databinding.ViewDataBinding> T binding(android.app.Activity screen) {
        return binding(((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The data binding kept on a bound view (a list row, say). */
    public static <T extends android.databinding.ViewDataBinding> T binding(android.view.View root) {
        return android.databinding.DataBindingUtil.getBinding(root);
    }

    /** The text of the last toast, as BaseActivity.showToast shows it (a CenterToast view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    public static void signIn(String phone) {
        BaseApplication app = BaseApplication.getInstance();
        LoginRequest request = new LoginRequest(RequestSigner.encrypt(PASSWORD), phone, false);
        LoginResult login = new CommunityModelImpl().login(RequestSigner.sign(request), request).toBlocking().single();
        app.setSessionId(login.getSessionid());
        app.setUserId(login.getUsrid());
        app.setPhone(login.getPhone());
        app.getStorage().put("userName", login.getUsrname());
        app.getStorage().put("phoneNum", login.getPhone());
        RoomInfoRequest roomRequest = new RoomInfoRequest();
        RoomInfoResult room = new CommunityModelImpl().getRoomInfo(RequestSigner.sign(roomRequest), roomRequest).toBlocking().single();
        if (room.getData() != null && !room.getData().isEmpty()) {
            RoomInfoResult.DataBean info = room.getData().get(0);
            app.setApartId(info.getApartId());
            app.setContractId(info.getContractId());
            app.setRenterId(info.getRenterId());
            app.setRenterName(info.getRenterName());
            app.setContractEndTime(info.getEndTime());
            // The home screen then caches the contract's details.
            app.setContractBeginTime(null);
            QueryContractDetailRequest detail = new QueryContractDetailRequest();
            detail.setContractId(info.getContractId());
            new QueryContractDetailPresenter().send(detail);
            AppTestSupport.waitFor("the contract", () -> app.getContractBeginTime() != null);
        }
    }
}
