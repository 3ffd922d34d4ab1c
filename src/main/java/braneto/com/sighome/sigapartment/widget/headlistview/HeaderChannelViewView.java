/*
 * Builds a horizontal row with one tappable column per ChannelEntity, each an icon above a title,
 * all sharing the width equally. A tap reports the entry's position to the
 * ChannelSelectedListener. The listener is read at tap time, so it can be set before or after the
 * view is built. Only the last column gets a badge TextView, which stays hidden until
 * updateNotReadNum receives a count other than null, empty or "0".
 */
package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import braneto.com.sighome.sigapartment.widget.headlistview.adapter.ChannelSelectedListener;
import braneto.com.sighome.sigapartment.widget.headlistview.model.ChannelEntity;

/**
 * The row of service entries, each an icon over its title; the last entry (community) carries
 * the count of unread notices.
 */
public class HeaderChannelViewView extends HeaderViewInterface<List<ChannelEntity>> {

    private ChannelSelectedListener listener;
    /**
     * Badge of the last entry; null until createView runs, and still null if the list was empty.
     */
    private TextView badge;

    public HeaderChannelViewView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(List<ChannelEntity> channels) {
        LinearLayout row = new LinearLayout(activity);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        for (int i = 0; i < channels.size(); i++) {
            // Final copy of the index for the click listener below.
            final int position = i;
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(channels.get(i).getIconRes());
            item.addView(icon);
            TextView title = new TextView(activity);
            title.setText(channels.get(i).getTitle());
            title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            item.addView(title);
            // Only the last entry gets the badge, so the order of the entries decides which one
            // shows the count.
            if (i == channels.size() - 1) {
                badge = new TextView(activity);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(Color.RED);
                badge.setVisibility(View.GONE);
                item.addView(badge);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.selected(position);
                    }
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    public void setChannelItemListener(ChannelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the count on the community entry; "0" or nothing hides it.
     */
    public void updateNotReadNum(String count) {
        // Calls made before createView, or after it built no entries, do nothing.
        if (badge == null) return;
        // "5" shows the badge reading 5; null, "" or "0" hide it, though the text is still set.
        boolean none = count == null || count.isEmpty() || "0".equals(count);
        badge.setText(count);
        badge.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
