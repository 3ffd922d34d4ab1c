/*
 * Feeds a list view with one row per village from the per-village phone query. Each row shows the
 * village name with a trailing colon and the village's phone number. Rows are recycled through a
 * holder stored in each row's tag. All phone texts share the adapter as their click listener. A
 * click resolves the tagged position to its phone and passes it to the listener supplied at
 * construction.
 */
package braneto.com.sighome.sigapartment.module.customer;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemPhoneBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryVillagePhoneResult;

public class VillageAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<QueryVillagePhoneResult.VillagesBean> villages = new ArrayList<>();
    private VillageCallListener listener;

    /**
     * Stores the given list reference instead of copying it, replacing the default empty list, so
     * changes to that list show after notifyDataSetChanged.
     */
    public VillageAdapter(Context context, List<QueryVillagePhoneResult.VillagesBean> villages, VillageCallListener listener) {
        this.context = context;
        this.villages = villages;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return villages.size();
    }

    @Override
    public Object getItem(int position) {
        return villages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id changes whenever rows are added or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        VillageViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered; a recycled view
        // brings its holder back from the tag.
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_phone, null);
            holder = new VillageViewHolder(mView);
            mView.setTag(holder);
        }else {
            holder = (VillageViewHolder) mView.getTag();
        }
        QueryVillagePhoneResult.VillagesBean bean = villages.get(position);
        holder.binding.villageNameText.setText(bean.getVillage_name()+":");
        holder.binding.phoneText.setText(bean.getPhone());
        holder.binding.phoneText.setOnClickListener(this);
        // Rewriting the tag on every bind makes a recycled row report its current position rather
        // than the one it first showed.
        holder.binding.phoneText.setTag(position);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position of the clicked row
        listener.onCallClick(v, villages.get((Integer) v.getTag()).getPhone());
    }

    class VillageViewHolder {
        public ItemPhoneBinding binding;

        public VillageViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
    public interface VillageCallListener {
        void onCallClick(View v, String phone);
    }
}
