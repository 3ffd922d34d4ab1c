/*
 * Binds community events to list rows, reading the activity's events list by reference. Two flags,
 * loading and noMore, are set through showLoading, hideLoading and showNoMore, each followed by a
 * redraw. They control a load-more area built into the last event's row rather than a separate
 * footer row. Tapping that area asks the hosting CommunityEventsActivity for the next page, so the
 * adapter must be built with that activity as its context.
 */
package braneto.com.sighome.sigapartment.module.community.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ItemEventBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryCommunityResult;
import braneto.com.sighome.sigapartment.module.community.CommunityEventsActivity;

public class CommunityEventsAdapter extends BaseAdapter {
    private List<QueryCommunityResult.DataBean> events;

    private Context context;

    /**
     * loading picks spinner or text inside the load-more area. noMore hides that area permanently,
     * since nothing in the adapter resets it.
     */
    private boolean loading = false;

    private boolean noMore = false;

    public CommunityEventsAdapter(Context context, List<QueryCommunityResult.DataBean> events) {
        this.events = events;
        this.context = context;
    }

    public void showLoading() {
        loading = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    public void showNoMore() {
        noMore = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts only events and adds no extra footer row, so valid positions run from 0 to
        // events.size() - 1.
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the event; callers reach the event through the
        // activity's list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled, so each branch below sets the visibility of both the content and
        // load-more layouts, overriding whatever an earlier position left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_event, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last row carries the "load more" footer until no more pages remain
        if (position == events.size() - 1) {
            if (noMore) {
                holder.binding.loadMoreLayout.setVisibility(View.GONE);
                holder.binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.binding.loadMoreLayout.setVisibility(View.VISIBLE);
                holder.binding.contentLayout.setVisibility(View.VISIBLE);
                if (loading) {
                    holder.binding.loadingView.setVisibility(View.VISIBLE);
                    holder.binding.loadMoreText.setVisibility(View.GONE);
                } else {
                    holder.binding.loadMoreText.setVisibility(View.VISIBLE);
                    holder.binding.loadingView.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind of the last row. Its cast holds only
                // while the context is a CommunityEventsActivity.
                holder.binding.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CommunityEventsActivity) context).requestEvents();
                    }
                });
            }
        } else {
            holder.binding.contentLayout.setVisibility(View.VISIBLE);
            holder.binding.loadMoreLayout.setVisibility(View.GONE);
        }

        // A status of "1" hides the unread mark, while null, empty or any other value, such as
        // "0", shows it.
        if (!TextUtils.isEmpty(events.get(position).getStatus()) && events.get(position).getStatus().equals("1")) {
            holder.binding.unreadMark.setVisibility(View.GONE);
        } else {
            holder.binding.unreadMark.setVisibility(View.VISIBLE);
        }

        holder.binding.summaryText.setText(events.get(position).getCommunitySummary());
        holder.binding.eventTitleText.setText(events.get(position).getCommunityTitle());
        holder.binding.timeText.setText(events.get(position).getShowTime());

        return convertView;
    }

    /**
     * Holds a row's data binding, stored in the view's tag so that recycled rows skip binding
     * again.
     */
    class ViewHolder {
        public ItemEventBinding binding;

        public ViewHolder(View view) {
            binding = DataBindingUtil.bind(view);
        }

    }
}
