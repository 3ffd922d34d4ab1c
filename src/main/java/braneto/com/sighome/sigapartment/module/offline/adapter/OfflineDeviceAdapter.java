/*
 * Feeds the offline device ListView with device_item rows built from a list of stored devices,
 * reusing the DeviceViewHolder kept in each row's tag. Each row shows the device name and an icon
 * chosen from the product id, plus a second image only for device type 7.
 */
package braneto.com.sighome.sigapartment.module.offline.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractDeviceItemBinding;
import braneto.com.sighome.sigapartment.greendao.Device;

public class OfflineDeviceAdapter extends BaseAdapter {
    private List<Device> devices;
    private Context context;

    /**
     * The list is kept as passed, not copied, so getCount and getView read the caller's current
     * contents.
     */
    public OfflineDeviceAdapter(Context context, List<Device> list) {
        devices = list;
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item, null);
            holder = new DeviceViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        Device device = devices.get(position);
        // A device without an id renders as a blank row: a single space for the name and both
        // images hidden with INVISIBLE, so they still take up their space.
        if (TextUtils.isEmpty(device.getDeviceid())) {
            holder.binding.deviceName.setText(" ");
            holder.binding.deviceIcon.setVisibility(View.INVISIBLE);
            holder.binding.ivOpen.setVisibility(View.INVISIBLE);
        } else {
            // The icon is made visible again because a recycled row may come from a blank entry
            // that hid it.
            holder.binding.deviceIcon.setVisibility(View.VISIBLE);
            holder.binding.deviceName.setText(device.getName());

            // Device type 7 shows the manual-open image and every other type hides it, so a
            // recycled row never carries the image over from another device.
            if (device.getDevicetype().equals("7")) {
                holder.binding.ivOpen.setVisibility(View.VISIBLE);
                holder.binding.ivOpen.setImageResource(R.mipmap.icon_device_new_manual);
            }else{
                holder.binding.ivOpen.setVisibility(View.INVISIBLE);
            }

            // Product ids not listed get the lock icon, the layout's default, so a recycled row
            // never keeps the image of another device.
            switch (device.getProductid()) {
                case "SL1D01": { // 网关
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_gateway);
                    break;
                }
                case "SL2D01":
                case "SL2D02": { // 锁
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_lock);
                    break;
                }
                case "SW1BJD": { // 水表
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_coldwater);
                    break;
                }
                case "SW2BJD":{ //热水
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_hotwater);
                    break;
                }
                case "SAC001": {
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_air);
                    break;
                }
                case "SA1BPB":
                case "SG2BPB":{
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_ammeter);
                    break;
                }
                default: {
                    holder.binding.deviceIcon.setImageResource(R.mipmap.icon_device_new_lock);
                    break;
                }
            }
        }
        return convertView;
    }


    /**
     * Holds the binding created once when the row is inflated, so later binds reuse its view
     * references.
     */
    private class DeviceViewHolder {
        public AbstractDeviceItemBinding binding;

        public DeviceViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
