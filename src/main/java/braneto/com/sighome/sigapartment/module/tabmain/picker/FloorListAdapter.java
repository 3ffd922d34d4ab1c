/*
 * Lists the floors of a building for a picker and highlights at most one selected row in light
 * grey, with all other rows white. setSelectedPosition stores the index and redraws all rows. A
 * value of -1, or any index outside the list, highlights nothing. getItem returns the position
 * itself rather than the floor entry, so callers must index the floor list they passed in.
 */
package braneto.com.sighome.sigapartment.module.tabmain.picker;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemTextBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.BuildFloorListResult;

public class FloorListAdapter extends BaseAdapter {
    private Context context = null;

    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private List<BuildFloorListResult.DataBean.FloorListBean> floors = null;

    public FloorListAdapter(Context context, List<BuildFloorListResult.DataBean.FloorListBean> floors) {
        this.context = context;
        this.floors = floors;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible row, so the previously selected row goes back to white and the new
        // one turns grey.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return floors.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the floor entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FloorViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
            holder = new FloorViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FloorViewHolder) convertView.getTag();
        }
        // The background is set on every bind, so a reused row cannot keep a highlight from the
        // position it showed before.
        convertView.setBackgroundColor(selectedPosition ==  position ?
                context.getResources().getColor(R.color.color_light_grey) : context.getResources().getColor(R.color.white));
        holder.binding.tvText.setText(floors.get(position).getFloorName());
        return convertView;
    }

    class FloorViewHolder {
        public ItemTextBinding binding;

        public FloorViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
