/*
 * Lists rooms by their apartment name for a picker and highlights at most one selected row in
 * light grey, with all other rows white. setSelectedPosition stores the index and redraws all
 * rows. A value of -1, or any index outside the list, highlights nothing. getItem returns the
 * position itself rather than the room entry, so callers must index the room list they supplied.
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
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomListResult;

public class RoomListAdapter extends BaseAdapter {
    private Context context = null;

    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private List<RoomListResult.DataBean> rooms = null;

    public RoomListAdapter(Context context, List<RoomListResult.DataBean> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every visible row, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the room entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
            holder = new RoomViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }
        holder.binding.tvText.setText(rooms.get(position).getApartName());
        // The background is reset on every bind, so a reused row does not keep the highlight of
        // the position it showed before.
        convertView.setBackgroundColor(selectedPosition ==  position ?
                context.getResources().getColor(R.color.color_light_grey) : context.getResources().getColor(R.color.white));
        return convertView;
    }

    class RoomViewHolder {
        public ItemTextBinding binding;

        public RoomViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
