/*
 * Holds typed references to the repair list page's views: an icon, title and bottom areas, an info
 * block, a list view and an included toolbar binding. A subclass passes each one in once and it is
 * kept in a final field. The toolbar binding is registered as contained so it rebinds with this
 * binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class ActivityRepairListBinding extends android.databinding.ViewDataBinding {

    public final ImageView ivIcon;
    public final RelativeLayout rlTitle;
    public final ToolbarBinding toolbar;
    public final LinearLayout llInfo;
    public final ListView lvItems;
    public final RelativeLayout rlBottom;

    protected ActivityRepairListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivIcon,
                        RelativeLayout rlTitle, ToolbarBinding toolbar, LinearLayout llInfo, ListView lvItems,
                        RelativeLayout rlBottom) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.rlTitle = rlTitle;
        this.toolbar = toolbar;
        // Ties the toolbar binding's rebind requests to this binding.
        setContainedBinding(this.toolbar);
        this.llInfo = llInfo;
        this.lvItems = lvItems;
        this.rlBottom = rlBottom;
    }

    /**
     * Kept for subclasses; this class itself never reads or writes it.
     */
    protected String propertyId;
}
