/*
 * Builds a vertical layout of a three-tab bar above a ListView panel that starts hidden. A tab tap
 * first reports its index to the OnFilterClickListener. Only once setFilterData has supplied data
 * does the tap also open or close that tab's panel through showFilterLayout. A tap on a panel row
 * goes to onChoice, which closes the panel, writes the chosen label into the tab and hands the
 * entity to that tab's listener. shownIndex is the shared state: it is -1 while the panel is
 * hidden, otherwise the tab whose choices the panel lists, so onChoice must read it before
 * hidePanel resets it.
 */
package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterData;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterTwoEntity;

/**
 * The filter bar: three tabs (category, sort, filter). With filter data set, a tab opens a panel
 * of its choices under the bar, and a choice is handed to that tab's listener.
 */
public class FilterView extends LinearLayout {

    /**
     * Told the tab index, 0 to 2, on every tab tap, whether or not filter data has been set.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int index);
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(FilterTwoEntity entity);
    }

    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick(FilterEntity entity);
    }

    /**
     * Tab labels in index order; index 0 reads category entities, 1 sorts and 2 filters, both in
     * showFilterLayout and in onChoice.
     */
    private static final String[] TABS = {"分类", "排序", "筛选"};

    private final TextView[] tabs = new TextView[TABS.length];
    private final ListView panel;
    private FilterData filterData;
    /**
     * A second tap on the same tab matches this value and closes the panel instead of rebuilding
     * it.
     */
    private int shownIndex = -1;

    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        // 10 dp of vertical padding in pixels: on a density 2.0 screen, 10 * 2.0 = 20 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local so each anonymous click listener keeps its own tab number.
            final int index = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(TABS[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, padding, 0, padding);
            tabs[i].setTextColor(Color.rgb(0x33, 0x33, 0x33));
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFilterClickListener != null) {
                        onFilterClickListener.onFilterClick(index);
                    }
                    // Without data the tap is only reported, and the panel stays as it is.
                    if (filterData != null) {
                        showFilterLayout(index);
                    }
                }
            });
            // Width 0 with weight 1 gives each tab an equal third of the bar.
            bar.addView(tabs[i], new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(bar);
        panel = new ListView(context);
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChoice(position);
            }
        });
    }

    /**
     * Only the data is kept; tabs open panels once this has been called with non-null data.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        this.filterData = filterData;
    }

    /**
     * Opens the panel of the given tab, or closes it when it is already open.
     */
    public void showFilterLayout(int index) {
        if (shownIndex == index) {
            hidePanel();
            return;
        }
        // Labels come from the same list that onChoice later indexes, so a panel row's position
        // maps straight to that list's entity.
        List<String> labels = new ArrayList<>();
        if (index == 0) {
            for (FilterTwoEntity entity : filterData.getCategory()) labels.add(entity.getType());
        } else {
            // Any index other than 0 or 1 lists the filters.
            for (FilterEntity entity : index == 1 ? filterData.getSorts() : filterData.getFilters()) labels.add(entity.getKey());
        }
        panel.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        panel.setVisibility(VISIBLE);
        shownIndex = index;
    }

    private void onChoice(int position) {
        // Read before hidePanel sets shownIndex to -1, which would match none of the branches
        // below.
        int index = shownIndex;
        hidePanel();
        if (index == 0) {
            FilterTwoEntity entity = filterData.getCategory().get(position);
            tabs[0].setText(entity.getType());
            if (onItemCategoryClickListener != null) onItemCategoryClickListener.onItemCategoryClick(entity);
        } else if (index == 1) {
            FilterEntity entity = filterData.getSorts().get(position);
            tabs[1].setText(entity.getKey());
            if (onItemSortClickListener != null) onItemSortClickListener.onItemSortClick(entity);
        } else if (index == 2) {
            FilterEntity entity = filterData.getFilters().get(position);
            tabs[2].setText(entity.getKey());
            if (onItemFilterClickListener != null) onItemFilterClickListener.onItemFilterClick(entity);
        }
    }

    private void hidePanel() {
        panel.setVisibility(GONE);
        shownIndex = -1;
    }

    /**
     * Whether the bar is pinned at the top of the screen; an open panel closes when it is not.
     */
    public void setStickyTop(boolean stickyTop) {
        // Turning sticky on leaves the panel as it is.
        if (!stickyTop) {
            hidePanel();
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
        this.onItemCategoryClickListener = listener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        this.onItemSortClickListener = listener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        this.onItemFilterClickListener = listener;
    }
}
