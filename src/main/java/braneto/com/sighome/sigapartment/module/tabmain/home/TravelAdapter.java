/*
 * Shows a list of image resource IDs as image rows in a RecyclerView. The framework's
 * onCreateViewHolder and onBindViewHolder hand off to the typed createHolder and bindHolder. The
 * view type is ignored, so every row uses the item_travel layout.
 */
package braneto.com.sighome.sigapartment.module.tabmain.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import braneto.com.sighome.sigapartment.R;

public class TravelAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Each entry is a resource ID given to setImageResource, and the list size is the item count.
     */
    private List<Integer> icons;

    public TravelAdapter(Context context, List<Integer> icons) {
        this.context = context;
        this.icons = icons;
        this.inflater = LayoutInflater.from(this.context);
    }

    public TravelViewHolder createHolder(ViewGroup viewGroup, int visualType) {
        // Passes the parent so its layout params apply, but does not attach the view, because
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_travel, viewGroup, false);
        return new TravelViewHolder(view);
    }

    public void bindHolder(TravelViewHolder holder, int position) {
        holder.icon.setImageResource(icons.get(position));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    class TravelViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        public TravelViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TravelViewHolder instances.
        bindHolder((TravelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


}
