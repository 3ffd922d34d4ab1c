/*
 * Lists gatelock Device entries by name in tappable rows, hiding each row's radio button and info
 * view. Tapping a row stores its position in selectedPosition and refreshes the list so the radio
 * states follow it. When the context is a ChooseGatelockActivity, the tap then calls
 * confirmGatelock on it.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.GatelockItemBinding;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.module.bleperipheral.ChooseGatelockActivity;

public class GatelockListAdapter extends BaseAdapter {
    private List<Device> items;
    private Context context;
    /**
     * -1 means no row is chosen; otherwise it is an index into items, compared with each row's
     * position in getView.
     */
    public int selectedPosition = -1;

    public GatelockListAdapter(Context context, List<Device> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GatelockViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plc, null);
            holder = new GatelockViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GatelockViewHolder) convertView.getTag();
        }

        Device gatelock = items.get(position);

        holder.binding.nameText.setText(gatelock.getName());

        // The checked state is still bound from selectedPosition even though the button is hidden
        // just below, so a recycled view never keeps a stale check.
        holder.binding.radioButton.setChecked((position == selectedPosition));
        holder.binding.radioButton.setVisibility(View.GONE);
        holder.binding.infoView.setVisibility(View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener captures this bind's final position; selectedPosition is
                // updated before confirmGatelock, so the chosen index is already stored when the
                // activity is called.
                selectedPosition = position;
                notifyDataSetChanged();
                if (context instanceof ChooseGatelockActivity) {
                    ((ChooseGatelockActivity)context).confirmGatelock();
                }
            }
        });

        return convertView;
    }

    class GatelockViewHolder {
        public GatelockItemBinding binding;

        public GatelockViewHolder(View convertView) {
            binding = DataBindingUtil.bind(convertView);
        }
    }
}
