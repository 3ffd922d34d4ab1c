/*
 * Adapter that shows one row per server name and highlights the server whose name matches the one
 * last saved in key storage. It keeps the caller's list by reference, so callers refresh it with
 * notifyDataSetChanged after changing that list. The popup overwrites selectedServer when the user
 * picks a row.
 */
package braneto.com.sighome.sigapartment.module.address.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemAddressBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;

/**
 * 功能描述:Address适配器
 */
public class AddressAdapter extends BaseAdapter {

    private Context context;
    private List<AddressListResult.ServerListBean> servers;

    public String selectedServer;

    public AddressAdapter(Context context, List<AddressListResult.ServerListBean> servers) {
        this.context = context;
        this.servers = servers;
        // The starting selection is the stored "server_name", or "" when nothing has been saved.
        // The loop stores the index of the first server with that name in selectedPosition; with
        // no match, selectedPosition stays at its default of 0.
        selectedServer = BaseApplication.getInstance().getKeyStorageLazy().getString("server_name","");
        for (int i = 0; i < this.servers.size(); i++) {
            if (this.servers.get(i).getServer_name().equals(selectedServer)) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as the item, not the server bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated once and then reused; the ViewHolder with its data binding is kept in
        // the view's tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AddressListResult.ServerListBean bean = servers.get(i);
        holder.binding.tvServerName.setText(bean.getServer_name());


        // A matching name gets blue text on the common background and other names get grey text on
        // white; with "A" selected, rows "A" and "B" come out blue and grey. When selectedServer
        // is empty, neither branch runs and the row keeps whatever colors it already had.
        if (!TextUtils.isEmpty(selectedServer)) {
            if (bean.getServer_name().equals(selectedServer)) {
                holder.binding.tvServerName.setTextColor(context.getResources().getColor(R.color.line_blue));
                view.setBackgroundColor(context.getResources().getColor(R.color.common_background));
            } else {
                holder.binding.tvServerName.setTextColor(context.getResources().getColor(R.color.color_text_grey));
                view.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        return view;
    }

    public int selectedPosition;

    class ViewHolder {
        private ItemAddressBinding binding;

        private ViewHolder(View view) {
            this.binding = DataBindingUtil.bind(view);
        }
    }
}
