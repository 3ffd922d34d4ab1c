/*
 * Builds a 10 dp tall, full-width, light-grey TextView that separates the header sections; the
 * caption passed to createView becomes its text.
 */
package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * A grey band between the header sections, with an optional caption.
 */
public class HeaderDividerViewView extends HeaderViewInterface<String> {

    public HeaderDividerViewView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(String caption) {
        TextView divider = new TextView(activity);
        // On a density 3.0 screen the band is 10 * 3.0 = 30 px tall.
        divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (10 * activity.getResources().getDisplayMetrics().density)));
        divider.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
        divider.setText(caption);
        return divider;
    }
}
