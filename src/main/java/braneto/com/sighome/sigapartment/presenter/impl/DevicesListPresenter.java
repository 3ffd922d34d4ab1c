/*
 * Fetches the user's device list and rebuilds the local device store from it, and each send also
 * starts a separate download of the user's Bluetooth keys. A reply with error code 1, 102 or 17
 * forces a logout and stops there. Any other reply goes to the view first. Only codes "0" and "55"
 * then replace the database rows, BaseApplication.deviceMap and BaseApplication.devicesList, all
 * on the main thread. devicesList keeps only the device types and authorities checked below, while
 * deviceMap and the database get every device.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.DevicesListCallback;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.callback.DevicesListListener;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;

public class DevicesListPresenter implements DevicesListCallback {
    private DevicesListListener view;
    private CommunityApi model;

    /**
     * With no view, the list is still fetched and stored, and only the view callbacks are skipped.
     */
    public DevicesListPresenter() {
        model = new CommunityModelImpl();
    }

    public DevicesListPresenter(DevicesListListener view) {
        this.view = view;
        model = new CommunityModelImpl();
    }

    @Override
    public void send(DevicesListRequest request) {
        String sign = RequestSigner.sign(request);
        model.getDevicesList(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<DevicesListResult>() {
                    @Override
                    public void onSuccess(DevicesListResult response) {
                        // The expression '1' + "" yields the string "1", so codes "1", "102" and
                        // "17" trigger the forced logout. getErrcode must not return null here.
                        // The current activity is cast to BaseActivity, so the activity in front
                        // must be one.
                        if (response.getErrcode().equals('1' + "") || response.getErrcode().equals(102 + "") || response.getErrcode().equals(17 + "")) {
                            ((BaseActivity) SessionManager.getInstance().getCurrentActivity()).showForceLogoutDialog();
                            SessionManager.getInstance().logout();
                            // Returning skips both the view callback and the store rebuild, so the
                            // stored devices stay as they were.
                            return;
                        }

                        // The view sees every reply that was not a forced logout, including error
                        // codes, before the store changes.
                        if (view != null)
                            view.onDevicesList(response);
                        if (!response.getErrcode().equals("0") && !response.getErrcode().equals("55")) {
                            return;
                        }

                        // Only a list or "55" (no contract) replaces the store; other errors keep it.
                        // Clearing happens even when apartments is null or empty, which leaves no
                        // stored devices. deviceMap is cleared too, so entries from earlier
                        // lists do not remain.
                        DatabaseHelper.getInstance().clearDevices();
                        BaseApplication.devicesList.clear();
                        BaseApplication.deviceMap.clear();
                        if (response.getApartments() != null && response.getApartments().size() > 0) {
                            List<Device> devices = new ArrayList<>();

                            // Each device in each apartment becomes one Device row.
                            // apartment.getDevices() must not be null, or the loop throws.
                            for (DevicesListResult.ApartmentsBean apartment : response.getApartments()) {
                                for (DevicesListResult.ApartmentsBean.DevicesBean devicesBean : apartment.getDevices()) {
                                    Device device = new Device();
                                    // Every row gets the authid of the request that asked for this
                                    // list as its remark.
                                    device.setRemark(request.getAuthid());
                                    device.setDeviceid(devicesBean.getDeviceid());
                                    // A null id lets the database assign a new key when the batch
                                    // is saved.
                                    device.setId(null);
                                    device.setAuthority(devicesBean.getAuthority());
                                    device.setDevicetype(devicesBean.getDevicetype());
                                    device.setInfo(devicesBean.getInfo());
                                    device.setAutoOpen(devicesBean.getIs_auto_open());
                                    device.setLogotype(devicesBean.getLogotype());
                                    device.setMac(devicesBean.getMac());
                                    device.setName(devicesBean.getName());
                                    device.setEnable(devicesBean.getEnable());
                                    device.setProductid(devicesBean.getProductid());
                                    device.setOnline(devicesBean.getOnline());

                                    // Keyed by MAC, so if two devices share a MAC, the later one
                                    // wins in deviceMap while both still go into the database
                                    // list.
                                    BaseApplication.deviceMap.put(device.getMac(), device);
                                    devices.add(device);

                                    // A null devicetype or authority makes equals throw; the catch
                                    // leaves that device out of devicesList but keeps it in the
                                    // map and the database list.
                                    try {
                                        if (devicesBean.getDevicetype().equals("7") || devicesBean.getDevicetype().equals("8")
                                                || devicesBean.getDevicetype().equals("10") || devicesBean.getDevicetype().equals("11")) {
                                            if (devicesBean.getAuthority().equals("1") || devicesBean.getAuthority().equals("3")) {
                                                // only device types 7, 8, 10, 11 with authority 1 or 3 go into the shared list
                                                BaseApplication.devicesList.add(devicesBean);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            // The rows are written in one batch, only when at least one apartment
                            // came back. An empty list leaves the store cleared with nothing
                            // added.
                            DatabaseHelper.getInstance().saveDevices(devices);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets a generic network message, and the stored devices stay as
                        // they were.
                        e.printStackTrace();
                        if (view != null)
                            view.onError(BaseApplication.getInstance().getResources().getString(R.string.str_net_exception));
                    }
                });


        //获取设备列表的同时拉取该用户的云端钥匙
        DownBluetoothKeysPresenter presenter = new DownBluetoothKeysPresenter();
        // This runs right after the list request is subscribed, not after its reply, so the two
        // downloads proceed side by side. The no-argument request is used for it.
        presenter.send(new DownBluetoothKeysRequest());
    }
}
