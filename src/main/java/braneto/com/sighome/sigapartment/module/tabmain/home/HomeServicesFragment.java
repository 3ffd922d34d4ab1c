/*
 * Home tab with service tiles that loads the tenant's contract data those tiles depend on. If a
 * phone and password are stored, it logs in; success queries rooms, the first room's ids go into
 * BaseApplication, and a contract-detail query fills the contract fields, then fires Callback and
 * requests the unread community count for the badge. Each tile checks permissions, then login,
 * then the contract or village id, and shows contractErrorMsg or a generic notice when an id is
 * missing. onResume and onHiddenChanged query rooms again when a session exists but no contract id
 * does.
 */
package braneto.com.sighome.sigapartment.module.tabmain.home;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractServiceMenuBinding;
import braneto.com.sighome.sigapartment.callback.BannerView;
import braneto.com.sighome.sigapartment.callback.UnreadCountView;
import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.callback.ContractDetailView;
import braneto.com.sighome.sigapartment.callback.RoomInfoListener;
import braneto.com.sighome.sigapartment.http.model.entity.request.CommutityNotReadNumRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CommutityNotReadNumResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractDetailResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.module.community.CommunityEventsActivity;
import braneto.com.sighome.sigapartment.module.customer.CustomerActivity;
import braneto.com.sighome.sigapartment.module.devices.DeviesNewActivity;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PayHouseActivity;
import braneto.com.sighome.sigapartment.module.repairs.RepairListActivity;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.WaterRechargeActivity;
import braneto.com.sighome.sigapartment.api.LoginCallback;
import braneto.com.sighome.sigapartment.api.QueryContractDetailCallback;
import braneto.com.sighome.sigapartment.api.RoomInfoCallback;
import braneto.com.sighome.sigapartment.presenter.impl.CommunityNotReadNumPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.LoginPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.RoomInfoPresenter;
import braneto.com.sighome.sigapartment.util.ToastUtil;
import braneto.com.sighome.sigapartment.widget.headlistview.smoothlistview.SmoothListView;
import braneto.com.sighomesdk.SIGLockApi;

public class HomeServicesFragment extends Fragment implements View.OnClickListener, LoginView, BannerView,
        ContractDetailView, UnreadCountView, RoomInfoListener, SmoothListView.ISmoothListViewListener {

    /**
     * The binding is created once in onCreateView and reused for the cached rootView.
     */
    private AbstractServiceMenuBinding binding;
    private View rootView;
    /**
     * This holds one image id, added in onCreateView, which is the whole content of the list
     * adapter.
     */
    private List<Integer> imageIds = new ArrayList<>();
    private LoginCallback loginPresenter;
    private RoomInfoCallback roomInfoPresenter;
    private QueryContractDetailCallback contractDetailPresenter;
    /**
     * This is public so other code can ask for the unread count; its answer arrives in
     * onNotReadNumResult.
     */
    public CommunityNotReadNumPresenter notReadNumPresenter;
    private Context context;
    /**
     * This holds the server's errmsg for errcodes 22, 50 and 55 (and any message passed to
     * onError). Tiles show it instead of the generic notice while the needed id is empty, and each
     * successful room or contract answer clears it.
     */
    private String contractErrorMsg;  //查合同信息错误信息
    /**
     * The badge is created on first use in onNotReadNumResult or onResume and then bound to the
     * community icon.
     */
    private q.rorbin.badgeview.Badge badge;
    private TravelAdapter adapter;
    private RoomInfoResult.DataBean roomInfo;
    /**
     * This is true only when both the stored password and the session id are empty. It is
     * recomputed in onCreateView, onHiddenChanged and onResume, and tiles open the login screen
     * while it is set.
     */
    public boolean notLoggedIn;

    /**
     * The loading indicator shown here is dismissed by onLoginResult or onLoginError, so every
     * login must end in one of them.
     */
    private void login(String phone, String password) {
        ((BaseActivity) context).showLoading("", true);
        // The constructor takes the password before the phone.
        LoginRequest loginRequest = new LoginRequest(password, phone, true);
        loginPresenter.send(loginRequest, false);
    }


    /**
     * This is set by the host. It runs after each contract-detail answer, whether it succeeded or
     * failed, and may be null.
     */
    private Callback callback;

    public interface Callback {
        void onDone();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    public void showToast(String message) {
        ((BaseActivity) context).showToast(message);
    }

    /**
     * This shows the server's unread count on the community icon.
     */
    @Override
    public void onNotReadNumResult(CommutityNotReadNumResult notReadNumResult) {
        // A failed answer leaves the badge as it was, so a stale count can stay visible.
        if (!notReadNumResult.getErrcode().equals("0"))
            return;
        if (badge == null) {
            //设置badgeview
            badge = new q.rorbin.badgeview.QBadgeView(context).bindTarget(binding.ivCommunity);
            badge.setBadgeBackgroundColor(context.getResources().getColor(R.color.red));
            badge.setBadgeTextSize(10.0F, true);

        }
        // Integer.valueOf throws NumberFormatException if data is not a decimal number, for
        // example when it is null.
        badge.setBadgeNumber(Integer.valueOf(notReadNumResult.getData()));

    }

    private List<String> missingPermissions = new ArrayList<>();

    /**
     * A successful login starts the room, then contract, then unread-count chain; a failure only
     * clears the exit flag.
     */
    @Override
    public void onLoginResult(LoginResult loginResult) {
        ((BaseActivity) context).dismissLoading();
        if (loginResult.getErrcode().equals("0")) {
            // This records the login result in BaseApplication's exit flag: true on success, false
            // otherwise.
            BaseApplication.getInstance().setExitFlag(true);
            //查租约信息
            queryRoomInfo();
        } else {
            BaseApplication.getInstance().setExitFlag(false);
        }

    }

    /**
     * This builds the list of the four permissions hasAllPermissions checks and asks only for
     * those not yet granted. If all four are already granted, nothing is requested.
     */
    private void requestMissingPermissions() {
        missingPermissions.clear();
        boolean isHave = true;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            isHave = false;
        } else {
            // This assignment has no effect, because isHave starts as true and later checks only
            // set it to false.
            isHave = true;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            isHave = false;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            isHave = false;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            isHave = false;
        }
        if (!isHave) {
            // The array is sized to the list, so with two missing permissions exactly those two
            // are requested.
            String[] permissions = missingPermissions.toArray(new String[missingPermissions.size()]);
            // The request goes through the activity, so the answer reaches the activity's
            // permission callback.
            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_MISSING_PERMISSION);
        }
        // This is stored as a Boolean through DataManager.put each time the method runs, before
        // the user has answered the dialog.
        BaseApplication.getInstance().getStorage().put("permissionRefuse", true);
    }

    /**
     * The session id comes from BaseApplication when the request is built, and the answer arrives
     * in onRoomInfo.
     */
    private void queryRoomInfo() {
        RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
        roomInfoPresenter.send(roomInfoRequest);
    }

    private void queryContractDetail() {
        QueryContractDetailRequest contractDetailRequest = new QueryContractDetailRequest();
        // This reads the contract id onRoomInfo just stored; when it is blank, a blank id is sent.
        contractDetailRequest.setContractId(BaseApplication.getInstance().getContractId());
        contractDetailPresenter.send(contractDetailRequest);
    }

    /**
     * This ends the loading indicator that login started and shows the error.
     */
    @Override
    public void onLoginError(String message) {
        ((BaseActivity) context).dismissLoading();
        ((BaseActivity) context).showToast(message);
    }

    /**
     * This is shared by the presenters' error paths. Storing the message makes later tile taps
     * repeat it instead of showing the generic notice.
     */
    @Override
    public void onError(String error) {
        contractErrorMsg = error;
        ((BaseActivity) context).showToast(error);
    }

    /**
     * This is the request code used by requestMissingPermissions and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_MISSING_PERMISSION = 100;

    /**
     * Every tile, including customer service, first needs all four permissions. Without them the
     * tap only triggers the permission request and does nothing else.
     */
    @Override
    public void onClick(View v) {
        if (!hasAllPermissions()) {
            requestMissingPermissions();
            return;
        }
        // This runs on every tap that passes the permission check, before the tile is handled.
        SIGLockApi.getInstance().initSdk(getActivity(), 4);
        Intent intent;
        switch (v.getId()) {
            // This tile needs the village id, which only a successful onContractLoaded stores, so
            // room info alone is not enough.
            case R.id.lay_community: //智能社区
                if (notLoggedIn) {
                    openLoginActivity();
                    return;
                }   //检查合同信息，如果合同信息不为空，进入智能小区页面
                if (TextUtils.isEmpty(BaseApplication.getInstance().getVillageId())) {
                    // A stored server error takes precedence. For example, after errcode 50 on the
                    // room query, the tap repeats that errmsg instead of the village notice.
                    if(!TextUtils.isEmpty(contractErrorMsg)) {  //从服务器上查到的信息而已
                        onError(contractErrorMsg);
                        return;
                    }

                    ToastUtil.showLoading(getActivity(), getString(R.string.str_no_villageid));

                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), CommunityEventsActivity.class);
                    startActivity(intent);
                }
                break;
            // The water, device, rent and repair tiles share one rule: they need login and a
            // non-empty contract id, which onRoomInfo sets.
            case R.id.lay_water: //水费充值
                if (notLoggedIn) {
                    openLoginActivity();
                    return;
                }
                // An empty id means the room query failed or has not answered yet. The generic
                // notice appears only when no server error is stored.
                if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {  //如果没查租约
                    if(!TextUtils.isEmpty(contractErrorMsg)) {  //从服务器上查到的信息而已
                        onError(contractErrorMsg);
                        return;
                    }
                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), WaterRechargeActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.lay_device:  //设备管理
                if (notLoggedIn) {
                    openLoginActivity();
                    return;
                }
                if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                    if(!TextUtils.isEmpty(contractErrorMsg)) {  //从服务器上查到的信息而已
                        onError(contractErrorMsg);
                        return;
                    }

                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), DeviesNewActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_fzjf: //房租缴纳
                if (notLoggedIn) {
                    openLoginActivity();
                    return;
                }
                if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                    if(!TextUtils.isEmpty(contractErrorMsg)) {  //从服务器上查到的信息而已
                        onError(contractErrorMsg);
                        return;
                    }
                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), PayHouseActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lay_repair: //报修服务
                if (notLoggedIn) {
                    openLoginActivity();
                    return;
                }
                //没查到合同信息，不能使用报修服务
                if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                    if(!TextUtils.isEmpty(contractErrorMsg)) {  //从服务器上查到的信息而已
                        onError(contractErrorMsg);
                        return;
                    }
                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), RepairListActivity.class);
                    startActivity(intent);
                }
                break;
            // Customer service needs neither login nor a contract, only the permissions checked
            // above.
            case R.id.lay_service: //客服中心
                intent = new Intent();
                intent.setClass(getActivity(), CustomerActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * This runs the whole setup only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned when the view is created again, so the presenters are not
        // rebuilt and no second auto-login is sent.
        if (rootView != null)
            return rootView;
        context = getActivity();
        // The layout is inflated without a parent and then bound through data binding.
        rootView = inflater.inflate(R.layout.fragment_main_new, null);
        binding = DataBindingUtil.bind(rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recycle.setLayoutManager(layoutManager);
        /*   *
         * 设置滚动方向*/
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageIds.add(R.mipmap.image_list);
        // The adapter gets the single image added on the line above.
        adapter = new TravelAdapter(getActivity(), imageIds);
        binding.recycle.setAdapter(adapter);

        //添加动画
        binding.recycle.setItemAnimator(new DefaultItemAnimator());
        // All six tiles share onClick, which tells them apart by view id.
        binding.layCommunity.setOnClickListener(this);
        binding.layDevice.setOnClickListener(this);
        binding.layFzjf.setOnClickListener(this);
        binding.layRepair.setOnClickListener(this);
        binding.layService.setOnClickListener(this);
        binding.layWater.setOnClickListener(this);
        //初始化P层

        notLoggedIn = TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", ""))
                && TextUtils.isEmpty(BaseApplication.getInstance().getSessionId());
        // The presenters report back to this fragment through the view interfaces it implements.
        loginPresenter = new LoginPresenter(this);
        roomInfoPresenter = new RoomInfoPresenter(this);
        contractDetailPresenter = new QueryContractDetailPresenter(this);
        notReadNumPresenter = new CommunityNotReadNumPresenter(this);
        // The phone is read from the hosting activity's storage; the stored password on the next
        // line is what notLoggedIn also checks.
        final String phone = ((BaseActivity) context).getStorage().getString("phoneNum", "");
        final String password = ((BaseActivity) context).getStorage().getString("userPwd", "");

        // Auto-login runs only when both values are non-empty. Otherwise nothing is queried here,
        // and onResume waits for a session.
        if (!phone.equals("")
                && !password.equals("")) {
            login(phone, password);
        }
        return rootView;
    }

    /**
     * Each time the tab becomes visible, the login state is refreshed and the room query is
     * retried if a session exists without a contract id.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        notLoggedIn = TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", ""))
                && TextUtils.isEmpty(BaseApplication.getInstance().getSessionId());
        if (!hidden) {
            if (notLoggedIn) return;
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())
                    && TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                queryRoomInfo();     //没查到，再手动去查一次
            }
        }

    }

    /**
     * Banner results are not used by this fragment.
     */
    @Override
    public void onBannerLoaded(QueryBannerDetailResult bannerDetailResult) {

    }

    /**
     * This copies the contract's dates, names, unit prices, floor, village, deposit, rent and
     * remark into BaseApplication. These values are available only after a successful answer.
     */
    @Override
    public void onContractLoaded(QueryContractDetailResult queryContractDetailResult) {
        // On success the stored error is cleared first, so tiles stop repeating an old message.
        if (queryContractDetailResult.getErrcode().equals("0")) {
            contractErrorMsg = "";
            BaseApplication.getInstance().setContractBeginTime(queryContractDetailResult.getData().getBeginTime());
            BaseApplication.getInstance().setContractEndTime(queryContractDetailResult.getData().getEndTime());
            BaseApplication.getInstance().setApartName(queryContractDetailResult.getData().getApartName()); //公寓名称
            //设置合同编号
            BaseApplication.getInstance().setContractSn(queryContractDetailResult.getData().getContractSn());
            //设置水电单价
            BaseApplication.getInstance().setCwUnitPrice(queryContractDetailResult.getData().getCwUnitPirce());
            BaseApplication.getInstance().setEleUnitPrice(queryContractDetailResult.getData().getEleUnitPrice());
            BaseApplication.getInstance().setHwUnitPrice(queryContractDetailResult.getData().getHwUnitPrice());
            //设置floorid楼层id
            BaseApplication.getInstance().setFloorId(queryContractDetailResult.getData().getFloorId());
            BaseApplication.getInstance().setFloorName(queryContractDetailResult.getData().getFloorName());
            //设置房费押金
            BaseApplication.getInstance().setGuaranteePay(queryContractDetailResult.getData().getGuaranteePay());
            //设置villageid
            BaseApplication.getInstance().setVillageId(queryContractDetailResult.getData().getVillageId());
            BaseApplication.getInstance().setVillageName(queryContractDetailResult.getData().getVillageName());
            //设置租金
            BaseApplication.getInstance().setRental(queryContractDetailResult.getData().getRental());
            BaseApplication.getInstance().setRemark(queryContractDetailResult.getData().getRemark());

        } else {
            // Errcodes 22, 50 and 55 blank the contract id and keep the server's errmsg; any other
            // failure blanks the id silently. Either way, the water, device, rent and repair tiles
            // then refuse to open.
            if (queryContractDetailResult.getErrcode().equals("22")
                    || queryContractDetailResult.getErrcode().equals("50")
                    || queryContractDetailResult.getErrcode().equals("55")) {
                BaseApplication.getInstance().setContractId("");
                contractErrorMsg = queryContractDetailResult.getErrmsg();
            } else {
                BaseApplication.getInstance().setContractId("");
            }
        }

        // Both steps run whether the contract answer succeeded or failed, so the unread-count
        // request is sent even without a contract.
        if (callback != null)
            callback.onDone();
        notReadNumPresenter.getNotReadNum(new CommutityNotReadNumRequest());

    }

    /**
     * This stores the first room's apartment, contract and renter data, then asks for that
     * contract's details.
     */
    @Override
    public void onRoomInfo(RoomInfoResult roomInfoResult) {
        if (roomInfoResult.getErrcode().equals("0")) {
            // An empty or missing room list returns here without touching BaseApplication or
            // contractErrorMsg, so the chain stops here.
            if (roomInfoResult.getData() == null || roomInfoResult.getData().size() == 0)
                return;
            // Only the first room is used. For a renter with two rooms, the second is never
            // stored.
            roomInfo = roomInfoResult.getData().get(0);
            //设置APARTID
            BaseApplication.getInstance().setApartId(roomInfo.getApartId());
            //设置ContractId;
            BaseApplication.getInstance().setContractId(roomInfo.getContractId());
            BaseApplication.getInstance().setRenterId(roomInfo.getRenterId());
            BaseApplication.getInstance().setRenterName(roomInfo.getRenterName());
            BaseApplication.getInstance().setContractEndTime(roomInfo.getEndTime());
            // This must follow setContractId, because queryContractDetail reads the id that was
            // just stored.
            queryContractDetail();
            contractErrorMsg = "";
        } else {
            // Errcodes 22, 50 and 55 keep any existing contract id and store the errmsg; any other
            // failure blanks the id and leaves the message unchanged.
            if (roomInfoResult.getErrcode().equals("22")
                    || roomInfoResult.getErrcode().equals("50")
                    || roomInfoResult.getErrcode().equals("55")) {
                contractErrorMsg = roomInfoResult.getErrmsg();
            } else {
                BaseApplication.getInstance().setContractId("");
            }

        }
    }

    /**
     * This is used by every login-only tile while notLoggedIn is true.
     */
    public void openLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MISSING_PERMISSION) {
            // If the request was cancelled, both arrays are empty and nothing is checked.
            if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
                // 如果请求被取消，则result为空数组
                return;
            }
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    //有未授权权限
                    isAllGranted = false;
                    break;
                }
            }
        }
    }

    /**
     * This must cover the same four permissions that requestMissingPermissions asks for. Otherwise
     * a tap could loop on a permission that is never requested.
     */
    boolean hasAllPermissions() {
        return (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * This refreshes the login state, retries the room query, updates the badge and fills in the
     * contract details if they are still missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        notLoggedIn = TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", ""))
                && TextUtils.isEmpty(BaseApplication.getInstance().getSessionId());
        // Without a session yet (the stored login still running) the query waits for onLoginResult,
        // so a refused query cannot blank the contract id the logged-in one stored.
        if (!notLoggedIn && !TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())
                && TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
            queryRoomInfo();     //没查到，再手动去查一次
        }
        // The unread count is requested only with a session and a contract number, which
        // onContractLoaded sets. Otherwise the badge is created if needed and set to zero.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())
                && !TextUtils.isEmpty(BaseApplication.getInstance().getContractSn())) {
            notReadNumPresenter.getNotReadNum(new CommutityNotReadNumRequest());
        } else {
            if (badge == null) {
                //设置badgeview
                badge = new q.rorbin.badgeview.QBadgeView(context).bindTarget(binding.ivCommunity);
                badge.setBadgeBackgroundColor(context.getResources().getColor(R.color.red));
                badge.setBadgeTextSize(10.0F, true);

            }
            // Integer.valueOf("0") is 0, which resets the badge while no contract is loaded.
            badge.setBadgeNumber(Integer.valueOf("0"));
        }
        // A contract id without a contract number means the room step succeeded but the detail
        // step has not finished. For example, if the user returns while the detail query is still
        // in flight, a second detail query is sent.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getContractId())
                && TextUtils.isEmpty(BaseApplication.getInstance().getContractSn())) {
            queryContractDetail();
        }

    }
}
