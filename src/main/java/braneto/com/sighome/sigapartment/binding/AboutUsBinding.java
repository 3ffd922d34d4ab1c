/*
 * Declares the about screen's views as public final fields that a concrete subclass sets once
 * through the protected constructor. That subclass maps the layout into slots, casts each slot to
 * the type declared here and passes the views in parameter order, so screens can then read the
 * fields directly. The toolbar is held as a nested binding rather than a view, and the text field
 * waits for the subclass's binding pass to push it into that toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the about screen with the included toolbar; AboutBinding fills them from the
 * mapped slots. text is the title handed to the toolbar.
 */
public abstract class AboutUsBinding extends android.databinding.ViewDataBinding {
    public final android.widget.ImageView imageLine;
    public final android.widget.ImageView imageLine1;
    /**
     * A ToolbarBinding, not a view: callers reach the toolbar's own views through this field, and
     * it is the one field registered as a contained binding.
     */
    public final ToolbarBinding toolbar;
    public final android.widget.RelativeLayout layoutTel;
    public final android.widget.RelativeLayout llNet;
    public final android.widget.RelativeLayout llQq;
    public final android.widget.RelativeLayout llVersion;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvAppVersion;
    public final android.widget.TextView tvNet;
    public final android.widget.TextView tvNetTitle;
    public final android.widget.TextView tvPhoneTitle;
    public final android.widget.TextView tvPrivacy;
    public final android.widget.TextView tvQq;
    public final android.widget.TextView tvQqTitle;
    public final android.widget.TextView tvTel;
    public final android.widget.TextView tvWechart;

    protected String text;

    /**
     * Arguments are matched by position only, so a subclass that swaps two views of the same type,
     * such as two TextViews, compiles but binds the wrong views; localFieldCount goes straight to
     * the base class as the number of observable slots to track.
     */
    protected AboutUsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageLine
        , android.widget.ImageView imageLine1
        , ToolbarBinding toolbar
        , android.widget.RelativeLayout layoutTel
        , android.widget.RelativeLayout llNet
        , android.widget.RelativeLayout llQq
        , android.widget.RelativeLayout llVersion
        , android.widget.TextView tvAddress
        , android.widget.TextView tvAgreement
        , android.widget.TextView tvAppVersion
        , android.widget.TextView tvNet
        , android.widget.TextView tvNetTitle
        , android.widget.TextView tvPhoneTitle
        , android.widget.TextView tvPrivacy
        , android.widget.TextView tvQq
        , android.widget.TextView tvQqTitle
        , android.widget.TextView tvTel
        , android.widget.TextView tvWechart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageLine = imageLine;
        this.imageLine1 = imageLine1;
        this.toolbar = toolbar;
        // Runs right after the toolbar field is set, so the child is never null here; this binding
        // becomes the toolbar's container, and the toolbar's rebinds are then scheduled through
        // this binding.
        setContainedBinding(this.toolbar);
        this.layoutTel = layoutTel;
        this.llNet = llNet;
        this.llQq = llQq;
        this.llVersion = llVersion;
        this.tvAddress = tvAddress;
        this.tvAgreement = tvAgreement;
        this.tvAppVersion = tvAppVersion;
        this.tvNet = tvNet;
        this.tvNetTitle = tvNetTitle;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvPrivacy = tvPrivacy;
        this.tvQq = tvQq;
        this.tvQqTitle = tvQqTitle;
        this.tvTel = tvTel;
        this.tvWechart = tvWechart;
    }
}
