/*
 * Feeds an ExpandableListView with apartments as groups and their devices as children, reading
 * both straight from the list given to the constructor, so group positions index that list and
 * child positions index each apartment's getDevices() list. Group and child rows reuse recycled
 * views through holders kept in the view tag, and every field is rebound on each call. Children
 * are not selectable through the list; instead each child view gets its own click listener, which
 * opens a detail screen chosen by the device type string.
 */
package braneto.com.sighome.sigapartment.module.devices.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemDeviceBinding;
import braneto.com.sighome.sigapartment.binding.ItemDeviceGroupBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.module.devices.AmmeterActivity;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import braneto.com.sighome.sigapartment.module.devices.WatermeterDetailActivity;

public class DeviceExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Apartments shown as groups. This is the caller's list itself, so changes to it appear only
     * after the adapter is notified.
     */
    private List<DevicesListResult.ApartmentsBean> groups;

    /**
     * Caches the data binding for a group row, so a recycled view is rebound without looking up
     * its child views again.
     */
    private class GroupHolder {
        public ItemDeviceGroupBinding binding;

        public GroupHolder(View v) {
            binding = DataBindingUtil.bind(v);
        }
    }

    private class ChildHolder {
        public ItemDeviceBinding binding;

        public ChildHolder(View v) {
            binding = DataBindingUtil.bind(v);
        }
    }

    public DeviceExpandableAdapter(Context context, List<DevicesListResult.ApartmentsBean> groups) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPositoin, int childPosition) {
        return groups.get(groupPositoin).getDevices().get(childPosition);
    }

    /**
     * Ids are plain positions. Because hasStableIds returns false, the list does not rely on them
     * to track rows across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPositoin, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final DevicesListResult.ApartmentsBean.DevicesBean device = groups.get(groupPositoin).getDevices().get(childPosition);
        childHolder.binding.deviceName.setText(device.getName());
        // Only the last child of a group hides its divider, and INVISIBLE keeps its space. For a
        // group of 3 devices, child 2 hides it while children 0 and 1 show it. Both branches set
        // visibility because the view may be recycled from another position.
        if (childPosition == (groups.get(groupPositoin).getDevices().size() - 1)) {
            childHolder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            childHolder.binding.divider.setVisibility(View.VISIBLE);
        }
        // Only type "7" shows the open indicator, choosing the auto icon when is_auto_open equals
        // "1" and the manual icon otherwise. Every other type hides it with GONE, so it takes no
        // space.
        if (device.getDevicetype().equals("7")) {
            childHolder.binding.ivOpen.setVisibility(View.VISIBLE);
            if (device.getIs_auto_open().equals("1")) {
                childHolder.binding.ivOpen.setImageResource(R.mipmap.icon_open_auto);
            } else {
                childHolder.binding.ivOpen.setImageResource(R.mipmap.icon_open_manual);
            }
        } else {
            childHolder.binding.ivOpen.setVisibility(View.GONE);
        }


        // A new listener is bound on every call so that it captures this row's final device; a
        // recycled view would otherwise open the device it showed before. Type "7" leads to
        // GateKeyDetailsActivity, "8" and "10" both lead to AmmeterActivity, and "12" leads to
        // WatermeterDetailActivity, each passing the device under "extra_gateban". Any other type
        // does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                switch (device.getDevicetype()) {
                    case "7":
                        intent = new Intent();
                        intent.putExtra("extra_gateban", device);
                        intent.setClass(context, GateKeyDetailsActivity.class);
                        context.startActivity(intent);
                        break;
                    case "8":
                        intent = new Intent();
                        intent.putExtra("extra_gateban", device);
                        intent.setClass(context, AmmeterActivity.class);
                        context.startActivity(intent);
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
                        break;
                    default:
                        break;
                }

            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getDevices().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPositoin, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device_group, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        DevicesListResult.ApartmentsBean group = groups.get(groupPositoin);
        // The first group hides its divider completely with GONE, so nothing sits above the top
        // row. Later groups show it.
        if (groupPositoin == 0) {
            groupHolder.binding.divider.setVisibility(View.GONE);
        } else {
            groupHolder.binding.divider.setVisibility(View.VISIBLE);
        }
        groupHolder.binding.groupName.setText(group.getApart_name());
        // The group type picks the house icon for "0" to "4". Any other value sets no image, so a
        // recycled row keeps the icon it last showed.
        switch (group.getType()) {
            case "0":
                groupHolder.binding.houseIcon.setImageResource(R.mipmap.icon_house_normal);
                break;
            case "1":
                groupHolder.binding.houseIcon.setImageResource(R.mipmap.icon_house_biggate);
                break;
            case "2":
                groupHolder.binding.houseIcon.setImageResource(R.mipmap.icon_house_consumption);
                break;
            case "3":
                groupHolder.binding.houseIcon.setImageResource(R.mipmap.icon_house_public);
                break;
            case "4":
                groupHolder.binding.houseIcon.setImageResource(R.mipmap.icon_house_conference);
                break;
            default:
                break;
        }
        // The count is turned into a string first, because setText with an int would be read as a
        // string resource id.
        groupHolder.binding.deviceCount.setText("" + group.getDevices().size());

        // The device count shows only while the group is collapsed. An expanded group keeps the
        // count's space but hides it.
        if (isExpanded) {
            groupHolder.binding.deviceCount.setVisibility(View.INVISIBLE);
        } else {
            groupHolder.binding.deviceCount.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children report as not selectable, so taps reach the listener set on each child view in
     * getChildView rather than the list's child-click callback.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
