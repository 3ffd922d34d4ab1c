/*
 * Holds typed references to the views of the portable key details page, filled in once by a
 * subclass from the inflated layout. Each view is passed to the constructor and kept in a final
 * field, so the references stay the same for the life of the binding. The included toolbar is
 * itself a binding, and it is registered as contained so that its rebind requests go through this
 * binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 设备列表页面
 */
public abstract class ActivityPortableKeyDetailsBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout layout;
    public final ListView deviceList;
    public final ImageView ivHelp;
    public final ImageView ivKeyIcon;
    public final ImageView ivModify;
    public final ToolbarBinding toolbar;
    public final TextView tvAddNew;
    public final TextView tvDelete;
    public final TextView tvLost;
    public final TextView tvMac;
    public final TextView tvName;

    /**
     * localFieldCount goes straight to the base class. The view arguments arrive already cast by
     * the subclass, in the same order as the fields.
     */
    protected ActivityPortableKeyDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 LinearLayout layout, ListView deviceList, ImageView ivHelp, ImageView ivKeyIcon,
                                 ImageView ivModify, ToolbarBinding toolbar, TextView tvAddNew, TextView tvDelete,
                                 TextView tvLost, TextView tvMac, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.deviceList = deviceList;
        this.ivHelp = ivHelp;
        this.ivKeyIcon = ivKeyIcon;
        this.ivModify = ivModify;
        this.toolbar = toolbar;
        // This call makes this binding the container of the toolbar binding. Without it, the
        // toolbar would schedule its rebinds apart from this page's.
        setContainedBinding(this.toolbar);
        this.tvAddNew = tvAddNew;
        this.tvDelete = tvDelete;
        this.tvLost = tvLost;
        this.tvMac = tvMac;
        this.tvName = tvName;
    }

    /**
     * ActivityPortableKeyDetailsBindingImpl puts this value in the toolbar title when bindings run.
     */
    protected String deviceName;
}
