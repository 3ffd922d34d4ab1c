/*
 * Lists apartments, with each row showing the apartment's name above a two-column grid of its
 * devices. A DeviceListAdapter supplies the grid cells and their open buttons. Taps on a whole
 * cell are handled here and open a detail screen chosen by device type. Rows reuse recycled views
 * through a holder kept in the view tag.
 */
package braneto.com.sighome.sigapartment.module.devices.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.DeviceGridBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.module.devices.AmmeterActivity;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import braneto.com.sighome.sigapartment.module.devices.WatermeterDetailActivity;

public class RoomListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<DevicesListResult.ApartmentsBean> rooms;

    private class RoomHolder {
        public DeviceGridBinding binding;

        public RoomHolder(View v) {
            binding = DataBindingUtil.bind(v);
        }
    }

    public RoomListAdapter(Context context, List<DevicesListResult.ApartmentsBean> rooms) {
        this.context = context;
        this.rooms = rooms;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rooms.size();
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
        RoomHolder roomHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.room_item, null);
            roomHolder = new RoomHolder(convertView);
            convertView.setTag(roomHolder);
        } else {
            roomHolder = (RoomHolder) convertView.getTag();
        }
        final DevicesListResult.ApartmentsBean room = rooms.get(position);

        roomHolder.binding.deviceTitle.setText(room.getApart_name());
        // Each bind creates a new DeviceListAdapter for the grid, so its open states, busy flag
        // and selection belong to that adapter and start empty whenever the row is rebound.
        roomHolder.binding.deviceGrid.setNumColumns(2);
        roomHolder.binding.deviceGrid.setAdapter(new DeviceListAdapter(context, room.getDevices()));
        roomHolder.binding.deviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the same devices list the grid adapter was given, since that adapter
                // shows one cell per entry. Cells with an empty device id are placeholders and
                // ignore taps.
                DevicesListResult.ApartmentsBean.DevicesBean device = room.getDevices().get(i);
                if (TextUtils.isEmpty(device.getDeviceid())) {
                    return;
                }
                Intent intent;
                // Type "7" opens GateKeyDetailsActivity. Type "8" opens AmmeterActivity only for
                // product "SG2BPB", so other type-"8" products do nothing. Type "10" always opens
                // AmmeterActivity, and "12" opens WatermeterDetailActivity. The device is passed
                // under "extra_gateban", and any other type does nothing.
                switch (device.getDevicetype()) {
                    case "7":   //门锁
                        intent = new Intent();
                        intent.putExtra("extra_gateban", device);
                        intent.setClass(context, GateKeyDetailsActivity.class);
                        context.startActivity(intent);
                        break;
                    case "8": //电表
                        if (device.getProductid().equals("SG2BPB")) {
                            intent = new Intent();
                            intent.putExtra("extra_gateban", device);
                            intent.setClass(context, AmmeterActivity.class);
                            context.startActivity(intent);
                        }

                        break;
                    case "10":
                        intent = new Intent();
                        intent.putExtra("extra_gateban", device);
                        intent.setClass(context, AmmeterActivity.class);
                        context.startActivity(intent);
                        break;
                    case "12":
                        intent = new Intent();
                        intent.putExtra("extra_gateban", device);
                        intent.setClass(context, WatermeterDetailActivity.class);
                        context.startActivity(intent);
                }

            }
        });

        return convertView;
    }
}
