/*
 * Shows up to three image slots in a grid, taken from the end of a list of RepairCommentInfo
 * entries so that the newest entries come first. getView reuses recycled rows through an
 * ImageViewHolder kept in the view's tag. It shows an "add" icon or a local image depending on
 * whether the entry's key is empty.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.headlistview.manager.ImageManager;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list is read in place and not copied, so changes to it show only after the grid is
     * refreshed.
     */
    private List<RepairCommentInfo> items;

    public ImageGridAdapter(Context context, List<RepairCommentInfo> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Caps the grid at three cells. With five items the count is 3; with two items it is 2.
        return items.size() <= 3 ? items.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself rather than the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        // Inflates and builds a holder only for a new row. Recycled rows get their holder back
        // from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            viewHolder = new ImageViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }
        // items are shown in reverse order; an empty key stands for the "add" slot
        if(TextUtils.isEmpty(items.get(items.size() - 1 - position).key)) {
            // Position is at most 2, so with five items only indices 4, 3 and 2 are read, and
            // indices 0 and 1 are never shown. The add slot hides the delete button.
            ImageManager.getInstance().loadResImage(R.mipmap.image_add, viewHolder.image);
            viewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            ImageManager.getInstance().loadLocalImage(items.get(items.size() - 1 - position).key, viewHolder.image);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ImageViewHolder {
        public final ImageView image;
        public final ImageView deleteButton;
        public final View rootView;

        public ImageViewHolder(final View rootView) {
            // Looks up the two image views once per inflated row, so getView does no findViewById
            // calls on recycled rows.
            image =  (ImageView)rootView.findViewById(R.id.iv_image);
            deleteButton = (ImageView)rootView.findViewById(R.id.bt_del);
            this.rootView = rootView;
        }
    }
}
