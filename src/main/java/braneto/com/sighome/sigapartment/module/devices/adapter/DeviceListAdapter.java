/*
 * Shows one apartment's devices as grid cells and drives Bluetooth door opening from each lockable
 * cell's button. A tap goes through OpenClickListener, which checks the busy flag, the recent-open
 * map and the cached key, then sets selectedDevice and calls openDevice. openDevice registers a
 * broadcast receiver and asks SIGLockApi to open. Whichever result path runs records the outcome
 * in openStates, clears selectedDevice, refreshes the grid and drops the receiver. getView then
 * draws the spinner, the on image or the off image from selectedDevice and openStates. The context
 * must be a BaseActivity, because toasts and loading go through that cast.
 */
package braneto.com.sighome.sigapartment.module.devices.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractDeviceItemBinding;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.module.devices.DeviesNewActivity;
import braneto.com.sighome.sigapartment.api.UpOpenRecordCallback;
import braneto.com.sighome.sigapartment.presenter.impl.DownBluetoothKeysPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.OpenRecordPresenter;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OpenDeviceListener;

public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<DevicesListResult.ApartmentsBean.DevicesBean> devices;
    //key:deviceid open?true:false
    private Map<String, Boolean> openStates = new HashMap<>();
    /**
     * The flag is cleared when a tap starts an open and set again by every result path, so a
     * second tap while an open runs only shows a toast.
     */
    private boolean idle = true;//蓝牙是否空闲
    /**
     * Receiver for open-status broadcasts. It is non-null only while registered, which lets
     * openDevice know to build a new one and lets unregisterOpenReceiver know whether there is
     * anything to remove.
     */
    private BroadcastReceiver openReceiver;
    /**
     * The device whose open is in progress. It is non-null from the tap until a result arrives,
     * and getView shows the spinning button for the cell whose id matches it.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean selectedDevice;

    /**
     * When handled, this marks the selected device closed, shows a timeout toast and frees the
     * busy flag. sendBluetoothCommand runs before selectedDevice is nulled because it needs that
     * device's mac. It requires selectedDevice to be non-null. The receiver cancels any pending
     * message with removeMessages(0) when a matching broadcast arrives.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseActivity) context).dismissLoading();
            openStates.put(selectedDevice.getDeviceid(), false);
            ((BaseActivity) context).showToast(context.getString(R.string.str_open_out_time));
            idle = true;
            sendBluetoothCommand();
            selectedDevice = null;
            notifyDataSetChanged();
            unregisterOpenReceiver();
        }
    };

    /**
     * Resets a device's open state to false when the delayed success message arrives. The id
     * travels in the message's Bundle because selectedDevice is already null by the time the
     * six-second delay ends.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openStates.put(msg.getData().getString("deviceid"), false);
            notifyDataSetChanged();
        }
    };

    private class ItemHolder {
        public AbstractDeviceItemBinding binding;

        public ItemHolder(View v) {
            binding = DataBindingUtil.bind(v);
        }
    }

    public DeviceListAdapter(Context context, List<DevicesListResult.ApartmentsBean.DevicesBean> devices) {
        this.context = context;
        this.devices = devices;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_item, null);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        final DevicesListResult.ApartmentsBean.DevicesBean device = devices.get(position);
        // An empty device id marks a placeholder cell. It gets a blank name, a hidden icon and a
        // hidden open button with no spinner and no listener.
        if (TextUtils.isEmpty(device.getDeviceid())) {
            itemHolder.binding.deviceName.setText(" ");
            itemHolder.binding.deviceIcon.setVisibility(View.INVISIBLE);
            itemHolder.binding.ivOpen.clearAnimation();
            itemHolder.binding.ivOpen.setVisibility(View.INVISIBLE);
            itemHolder.binding.ivOpen.setOnClickListener(null);
            return convertView;
        } else {
            itemHolder.binding.deviceIcon.setVisibility(View.VISIBLE);
            itemHolder.binding.deviceName.setText(device.getName());
            device.getDevicetype().equals("7");
            OpenClickListener listener = new OpenClickListener(device);
            itemHolder.binding.ivOpen.setVisibility(View.VISIBLE);
            // Cells are sorted by product id first. The listed meter and air-conditioner products
            // get their own icon and an invisible open button, and no listener is attached to them
            // here. Everything else falls to the default branch, the only one that makes the
            // button usable.
            switch (device.getProductid()) {
                case "SA1BPB":
                case "SG2BPB":     //电表
                case "SA3BRK":
                    itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_ammeter);
                    itemHolder.binding.ivOpen.setVisibility(View.INVISIBLE);
                    break;
                case "SAC001":          //空调伴侣
                    itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_air);
                    itemHolder.binding.ivOpen.setVisibility(View.INVISIBLE);
                    break;
                case "SW1BJD":          //冷水
                    itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_coldwater);
                    itemHolder.binding.ivOpen.setVisibility(View.INVISIBLE);
                    break;
                case "SW2BJD":          //热水
                    itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_hotwater);
                    itemHolder.binding.ivOpen.setVisibility(View.INVISIBLE);
                    break;
                default:
                    // Gateway devices get one icon. Other devices show the offline lock icon only
                    // when online equals "0"; any other value counts as online.
                    if (device.isGateban()) {
                        itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_gateway);
                    } else {
                        if (device.getOnline().equals("0")) {
                            itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_lock_offline);
                        } else {
                            itemHolder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_lock);
                        }
                    }
                    // The cell of the device being opened shows the opening image spinning at
                    // constant speed through a linear interpolator. The match is by device id, so
                    // the spinner stays on the right cell when the grid rebuilds or recycles its
                    // views.
                    if (selectedDevice != null && selectedDevice.getDeviceid().equals(device.getDeviceid())) {

                        itemHolder.binding.ivOpen.setImageResource(R.mipmap.icon_btn_opening);
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_small);
                        LinearInterpolator lin = new LinearInterpolator();
                        anim.setInterpolator(lin);
                        itemHolder.binding.ivOpen.startAnimation(anim);
                    } else {
                        // Other cells stop any animation left on a recycled view and start from
                        // the off image. They switch to the on image only when openStates holds
                        // true for their id, so a missing key reads as closed.
                        itemHolder.binding.ivOpen.clearAnimation();
                        itemHolder.binding.ivOpen.setImageResource(R.mipmap.icon_btn_off);
                        itemHolder.binding.ivOpen.setVisibility(View.VISIBLE);
                        if (openStates.size() > 0) {
                            if (openStates.containsKey(device.getDeviceid()) && openStates.get(device.getDeviceid())) {
                                itemHolder.binding.ivOpen.setImageResource(R.mipmap.icon_btn_on);
                            } else {
                                itemHolder.binding.ivOpen.setImageResource(R.mipmap.icon_btn_off);
                            }
                        }
                    }
                    // The listener is rebuilt on each bind so it holds this cell's device rather
                    // than the one a recycled view last showed.
                    itemHolder.binding.ivOpen.setOnClickListener(listener);
            }
        }

        return convertView;
    }

    private class OpenClickListener implements View.OnClickListener {
        DevicesListResult.ApartmentsBean.DevicesBean device;

        public OpenClickListener(DevicesListResult.ApartmentsBean.DevicesBean device) {
            this.device = device;
        }

        @Override
        public void onClick(View v) {
            // Checks run in this order: an open already in progress, a door still marked open
            // within the six-second window, then a missing Bluetooth key.
            if (!idle) {
                ((BaseActivity) context).showToast("正在开门，请稍后...");
                return;
            }
            if (openStates.containsKey(device.getDeviceid())) {
                if (openStates.get(device.getDeviceid())) {
                    ((BaseActivity) context).showToast("门已开，请稍后...");
                    return;
                }
            }
            // Keys are looked up by the upper-cased device id. When none is cached, a download is
            // requested and the tap ends with a toast; nothing retries the open, so the user must
            // tap again once the keys arrive.
            if (!BaseApplication.keyListMap.containsKey(device.getDeviceid().toUpperCase())) {
                DownBluetoothKeysPresenter downBluetoothKeys = new DownBluetoothKeysPresenter();
                downBluetoothKeys.send(new DownBluetoothKeysRequest(device.getDeviceid()));
                ((BaseActivity) context).showToast("未获取到该门锁钥匙，请稍后再试!");
                idle = true;
                return;
            }
            // selectedDevice must be set before openDevice, which reads it for the key and the
            // open record. The refresh afterwards draws the spinner.
            idle = false;
            selectedDevice = device;
            openDevice();
            notifyDataSetChanged();
        }
    }

    private void openDevice() {
        // The receiver is built only when none exists, and it unregisters and nulls itself after
        // handling one matching broadcast, so each open attempt registers once.
        if (openReceiver == null) {
            openReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent data) {
                    final String mac = data.getStringExtra("mac");
                    final String errStr = data.getStringExtra("errMsg");
                    // Broadcasts for other locks (matched case-insensitively on mac) are ignored,
                    // as are broadcasts that arrive after the selection was cleared.
                    if (selectedDevice == null || !mac.equalsIgnoreCase(selectedDevice.getMac())) {
                        return;
                    }

                    timeoutHandler.removeMessages(0);
                    // extra_gateban_status true counts as opened: the device is marked open, and a
                    // resultHandler message resets it after 6 * 1000 = 6000 ms. False shows a
                    // failure toast, with the message if one is present, and marks the device
                    // closed.
                    if (data.getBooleanExtra("extra_gateban_status", false)) {
                        idle = true;
                        if (context instanceof DeviesNewActivity) {
                            ((DeviesNewActivity) context).setSelectedDevice(selectedDevice);
                        }
                        openStates.put(selectedDevice.getDeviceid(), true);
                        Message m = resultHandler.obtainMessage();
                        Bundle b = new Bundle();
                        b.putString("deviceid", selectedDevice.getDeviceid());
                        m.setData(b);
                        m.what = 0;
                        resultHandler.sendMessageDelayed(m, 6 * 1000);
                    } else {
                        idle = true;
                        if (!TextUtils.isEmpty(data.getStringExtra("errmsg"))) {
                            ((BaseActivity) context).showToast("开门失败！" + data.getStringExtra("errmsg"));
                        } else {
                            ((BaseActivity) context).showToast("开门失败！");
                        }

                        openStates.put(selectedDevice.getDeviceid(), false);
                    }
                    // Clearing the selection and refreshing stops the spinner, and nulling the
                    // field makes the next attempt build a new receiver.
                    selectedDevice = null;
                    notifyDataSetChanged();
                    context.unregisterReceiver(openReceiver);
                    openReceiver = null;
                }
            };
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("sigapartment_gateban_open_status_action");
        context.registerReceiver(openReceiver, filter);
        // Opens through the SDK with the cached key for the selected device. The listener below is
        // the second result path, alongside the broadcast receiver.
        SIGLockApi.getInstance().openDeviceWithDict(selectedDevice, BaseApplication.keyListMap.get(selectedDevice.getDeviceid().toUpperCase()),
                new OpenDeviceListener() {
                    @Override
                    public void result(SIGLockResp resp, String deviceVersion, String battery) {
                        // Any non-negative errCode uploads an open record, but only 0 is stored as
                        // success "1", so a positive code is recorded as "0". Negative codes
                        // upload nothing. The open time is in whole seconds; for example, 12345678
                        // ms becomes "12345".
                        if (resp.errCode >= 0) {
                            UpOpenRecordCallback callback = new OpenRecordPresenter();
                            UpOpenRecordRequest opRequest = new UpOpenRecordRequest();
                            opRequest.setDeviceid(selectedDevice.getDeviceid());
                            UpOpenRecordRequest.OpenRecordBean record = new UpOpenRecordRequest.OpenRecordBean();
                            record.setBle_key_id(BaseApplication.keyListMap.get(selectedDevice.getDeviceid().toUpperCase()).getKeys().getBle_key_id());
                            record.setOpen_time("" + new Date().getTime() / 1000);
                            record.setSuccess(resp.errCode == 0 ? "1" : "0");
                            opRequest.setVersion(deviceVersion);
                            opRequest.setOpen_record(record);
                            // Battery is forwarded only when it parses to a value from 0 to 100.
                            // For example, "85" is sent, while "120" or an empty value is sent as
                            // an empty string.
                            if (!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0) {
                                opRequest.setBattery(battery);
                            } else {
                                opRequest.setBattery("");
                            }
                            callback.send(opRequest);
                        }
                        idle = true;
                        // On errCode 0, the host gets showOpenSuccess and, if it is a
                        // DeviesNewActivity, the opened device. The open state then resets after
                        // 6000 ms, as on the broadcast path.
                        if (resp.errCode == 0) {
                            ((BaseActivity) context).showOpenSuccess();
                            if (context instanceof DeviesNewActivity) {
                                ((DeviesNewActivity) context).setSelectedDevice(selectedDevice);
                            }

                            openStates.put(selectedDevice.getDeviceid(), true);
                            Message m = resultHandler.obtainMessage();
                            Bundle b = new Bundle();
                            b.putString("deviceid", selectedDevice.getDeviceid());
                            m.setData(b);
                            m.what = 0;
                            resultHandler.sendMessageDelayed(m, 6 * 1000);
                        } else {
                            if (TextUtils.isEmpty(resp.errStr)) {
                                ((BaseActivity) context).showToast("开门失败");
                            } else {
                                ((BaseActivity) context).showToast(resp.errStr);
                            }
                            openStates.put(selectedDevice.getDeviceid(), false);
                        }
                        selectedDevice = null;
                        notifyDataSetChanged();
                        selectedDevice = null;
                        notifyDataSetChanged();
                        // Unregistering here also keeps the broadcast path from handling the same
                        // attempt.
                        unregisterOpenReceiver();
                    }
                });
    }

    /**
     * Asks BluetoothService to run cmdid 13 for the selected device's mac. It does nothing when no
     * device is selected.
     */
    private void sendBluetoothCommand() {
        if (selectedDevice != null) {
            Intent intent = new Intent();
            intent.putExtra("cmdid", 13);
            intent.putExtra("mac", selectedDevice.getMac());
            intent.setClass(context, BluetoothService.class);
            context.startService(intent);
        }
    }

    /**
     * Public so the host can drop the receiver. Later calls do nothing because the field is nulled
     * after the first.
     */
    public void unregisterOpenReceiver() {
        if (openReceiver != null) {
            context.unregisterReceiver(openReceiver);
            openReceiver = null;
        }
    }

}
