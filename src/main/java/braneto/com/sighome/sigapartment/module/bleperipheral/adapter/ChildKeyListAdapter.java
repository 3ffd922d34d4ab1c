/*
 * Fills a ListView with one row per child key bean, each showing the key's name, with a status
 * suffix when the bean reports invalid or lost, and a button whose listener carries that row's
 * bean. A view holder built from the row's data binding is cached in the row's tag, so recycled
 * rows skip inflation and binding. Tapping the button hands the bean's MAC to openKeySetActivity,
 * but only when the adapter's context is a PortableKeyActivity.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ChildKeyItemBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.sigapartment.module.bleperipheral.PortableKeyActivity;

public class ChildKeyListAdapter extends BaseAdapter {
    private Context context;
    private List<PortkeyChildkeyListResult.DeviceListBean> items;

    public ChildKeyListAdapter(Context context, List<PortkeyChildkeyListResult.DeviceListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
        ChildKeyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_key, null);
            holder = new ChildKeyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildKeyViewHolder) convertView.getTag();
        }

        // This is reset on every bind because rows are recycled, and a reused view could otherwise
        // keep a selected state from its previous row.
        holder.binding.setSelected(false);

        // Invalid is checked before lost, the reverse of PortkeyListAdapter, so a key that is both
        // shows the invalid suffix. The HTML-escaped name and the status string are joined and
        // parsed as HTML together.
        if (items.get(position).isInvalid()) {
            // htmlEncode turns characters such as < and & in the name into entities, so fromHtml
            // interprets only the status string's markup and the name shows literally.
            holder.binding.nameText.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(items.get(position).getName())) + context.getString(R.string.str_status_invalided)));
        } else if (items.get(position).isLost()) {
            holder.binding.nameText.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(items.get(position).getName())) + context.getString(R.string.str_status_losted)));
        } else {
            holder.binding.nameText.setText(items.get(position).getName());
        }
        // A new listener is made on each bind so that a recycled view acts on the bean at its
        // current position, not the one it first showed.
        holder.binding.deleteButton.setOnClickListener(new DeleteClickListener(items.get(position)));
        holder.binding.deleteButton.setText(context.getString(R.string.str_delete));

        return convertView;
    }

    class ChildKeyViewHolder {
        public ChildKeyItemBinding binding;

        public ChildKeyViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }

    public class DeleteClickListener implements View.OnClickListener {
        private PortkeyChildkeyListResult.DeviceListBean device;

        public DeleteClickListener(PortkeyChildkeyListResult.DeviceListBean device) {
            this.device = device;
        }

        @Override
        public void onClick(View v) {
            // With any other kind of context the tap does nothing.
            if (context instanceof PortableKeyActivity) {
                ((PortableKeyActivity)context).openKeySetActivity(device.getMac());
            }
        }
    }
}
