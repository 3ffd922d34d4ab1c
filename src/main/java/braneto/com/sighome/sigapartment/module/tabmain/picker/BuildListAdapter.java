/*
 * Lists building names for a picker and highlights at most one selected row in light grey, with
 * all other rows white. Calling setSelectedPosition stores the index and redraws the list. -1, or
 * any index outside the list, leaves every row white. getItem returns the position itself, so
 * callers that need the building must index the list they supplied.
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

public class BuildListAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private List<BuildFloorListResult.DataBean> builds = null;

    public BuildListAdapter(Context context, List<BuildFloorListResult.DataBean> builds) {
        this.context = context;
        this.builds = builds;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible row, so the old highlight is cleared and the new one is drawn in
        // one pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return builds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the building entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
            holder = new BuildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BuildViewHolder) convertView.getTag();
        }
        // The background is set on every bind, so a reused row never keeps the highlight from the
        // position it showed before.
        convertView.setBackgroundColor(selectedPosition ==  position ?
                context.getResources().getColor(R.color.color_light_grey) : context.getResources().getColor(R.color.white));
        // Adds a space after each hyphen, for example "A-1" becomes "A- 1".
        holder.binding.tvText.setText(builds.get(position).getBuildName().replace("-", "- "));
        return convertView;
    }

    class BuildViewHolder {
        public ItemTextBinding binding;

        public BuildViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
