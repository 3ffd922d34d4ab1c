/*
 * Holds an image, a list view, a relative layout and an included toolbar binding as public final
 * fields. The constructor sets them once from WaterBillBindingImpl's mapped slots. boundValue is
 * the string that the subclass forwards to the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class WaterBillBinding extends android.databinding.ViewDataBinding {

    public final ImageView listImage;
    public final ToolbarBinding toolbarBinding;
    public final ListView billList;
    public final RelativeLayout noBillLayout;
    protected String boundValue;

    protected WaterBillBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView listImage
        , ToolbarBinding toolbarBinding
        , ListView billList
        , RelativeLayout noBillLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listImage = listImage;
        this.toolbarBinding = toolbarBinding;
        // Marks the toolbar binding as contained by this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.toolbarBinding);
        this.billList = billList;
        this.noBillLayout = noBillLayout;
    }

}
