/*
 * Shows portable keys as rows with a name and a colored status, followed by one trailing row that
 * holds only an add button. Rows reuse a cached data-binding holder from the view tag, and getView
 * chooses the add-button or key layout by comparing the position with the key count. Tapping a key
 * row starts PortableKeyActivity with that key bean as the Serializable extra "key". Tapping the
 * add row calls openKeySet when the context is a BleKeyPeripheralActivity.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.PortkeyItemBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.module.bleperipheral.BleKeyPeripheralActivity;
import braneto.com.sighome.sigapartment.module.bleperipheral.PortableKeyActivity;

public class PortkeyListAdapter extends BaseAdapter {
    private Context context;
    private List<PortkeyListResult.PortableKeyListBean> items;

    public PortkeyListAdapter(Context context, List<PortkeyListResult.PortableKeyListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // one extra row at the end for the add button
        return items.size() + 1;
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
        PortkeyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blekeyperi, null);
            holder = new PortkeyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PortkeyViewHolder) convertView.getTag();
        }

        // Example with three keys: getCount is 4, positions 0 to 2 are key rows and position 3 is
        // the add row; with an empty list, position 0 is the add row.
        if (position == items.size()) {
            // Both branches set the visibility of both the item layout and the add button, because
            // a recycled view may arrive configured for the other kind of row.
            holder.binding.itemLayout.setVisibility(View.GONE);
            holder.binding.addButton.setVisibility(View.VISIBLE);
            holder.binding.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof BleKeyPeripheralActivity) {
                        ((BleKeyPeripheralActivity)context).openKeySet();
                    }
                }
            });
        } else {
            holder.binding.itemLayout.setVisibility(View.VISIBLE);
            holder.binding.addButton.setVisibility(View.GONE);

            PortkeyListResult.PortableKeyListBean bean = items.get(position);
            // Lost is checked before invalid, so a key flagged as both shows the lost status in
            // red.
            if (bean.isLost()) {
                holder.binding.statusText.setText(Html.fromHtml(context.getString(R.string.str_status_losted)));
                holder.binding.statusText.setTextColor(Color.RED);
            } else if (bean.isInvalid()) {
                holder.binding.statusText.setText(Html.fromHtml(context.getString(R.string.str_ble_invalid)));
                holder.binding.statusText.setTextColor(Color.RED);
            } else {
                holder.binding.statusText.setText(context.getString(R.string.str_status_normal));
                holder.binding.statusText.setTextColor(context.getResources().getColor(R.color.color_normal_use));
            }

            // The flags go to the binding for position 0 and for the final key row, not the add
            // row; with three keys, position 0 is first and position 2 is last, and a single key
            // is both.
            holder.binding.setFirst(position == 0);
            holder.binding.setLast(position == items.size() - 1);

            holder.binding.nameText.setText(bean.getName());

            holder.binding.itemLayout.setOnClickListener(new PortkeyClickListener(position));
        }

        return convertView;
    }

    class PortkeyViewHolder {
        public PortkeyItemBinding binding;

        public PortkeyViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }

    class PortkeyClickListener implements View.OnClickListener {
        private int position;

        public PortkeyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, PortableKeyActivity.class);
            // The cast needs the bean to be Serializable at runtime; items is read when the row is
            // tapped, so if the list changed after binding, the bean now at this index is sent.
            intent.putExtra("key", (Serializable) items.get(position));
            context.startActivity(intent);
        }
    }
}
