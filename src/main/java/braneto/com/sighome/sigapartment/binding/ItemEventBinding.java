/*
 * Exposes the views of an event row. The row holds both a content area (title, summary, time and
 * unread mark) and a load-more area (text and progress bar) in one layout, and this class only
 * stores references to them. The subclass supplies every view in constructor order. A swapped pair
 * of same-typed arguments, such as two of the TextViews, would still compile but would point
 * fields at the wrong views.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a community event, or the load-more row item.
 */
public abstract class ItemEventBinding extends android.databinding.ViewDataBinding {
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView eventTitleText;
    public final android.widget.TextView summaryText;
    public final android.widget.TextView timeText;
    public final android.view.View unreadMark;
    public final android.widget.LinearLayout loadMoreLayout;
    public final android.widget.TextView loadMoreText;
    public final android.widget.ProgressBar loadingView;

    protected ItemEventBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView eventTitleText
        , android.widget.TextView summaryText
        , android.widget.TextView timeText
        , android.view.View unreadMark
        , android.widget.LinearLayout loadMoreLayout
        , android.widget.TextView loadMoreText
        , android.widget.ProgressBar loadingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.eventTitleText = eventTitleText;
        this.summaryText = summaryText;
        this.timeText = timeText;
        this.unreadMark = unreadMark;
        this.loadMoreLayout = loadMoreLayout;
        this.loadMoreText = loadMoreText;
        this.loadingView = loadingView;
    }
}
