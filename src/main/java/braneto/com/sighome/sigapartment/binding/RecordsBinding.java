/*
 * Holds a list screen with an included toolbar, a header layout with title, total and sum texts, a
 * divider, a list, an empty-state layout and an image, plus a title that the subclass passes to
 * the toolbar. The constructor only stores the views it receives and registers the toolbar as a
 * contained binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RecordsBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ToolbarBinding toolbar;
    public final RelativeLayout emptyLayout;
    /**
     * Typed as a plain View, so this slot takes whatever view type the layout uses.
     */
    public final View divider;
    public final ListView payList;
    public final RelativeLayout titleLayout;
    public final TextView sumText;
    public final TextView titleText;
    public final TextView totalMoneyText;
    protected String title;

    protected RecordsBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView icon, ToolbarBinding toolbar, RelativeLayout emptyLayout, View divider, ListView payList, RelativeLayout titleLayout, TextView sumText, TextView titleText, TextView totalMoneyText) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.toolbar = toolbar;
        this.setContainedBinding(this.toolbar);
        this.emptyLayout = emptyLayout;
        this.divider = divider;
        this.payList = payList;
        this.titleLayout = titleLayout;
        this.sumText = sumText;
        this.titleText = titleText;
        this.totalMoneyText = totalMoneyText;
    }

}
