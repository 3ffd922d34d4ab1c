/*
 * Holds five RelativeLayouts, six TextViews and an included toolbar of one screen as final fields
 * filled by a subclass constructor. The subclass passes them in this constructor's parameter
 * order, which differs from the order of its id table. It reads mText as the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SettingsBindingBase extends android.databinding.ViewDataBinding {

    /**
     * This is the text the subclass's executeBindings() passes to the toolbar title; it is not set
     * in this class.
     */
    protected String mText;

    public final ToolbarBinding toolbar;
    public final RelativeLayout aboutUsLayout;
    public final RelativeLayout clearLayout;
    public final RelativeLayout feedbackLayout;
    public final RelativeLayout modifyLayout;
    public final RelativeLayout notifyLayout;
    public final TextView aboutUsText;
    public final TextView clearText;
    public final TextView feedbackText;
    public final TextView notifyText;
    public final TextView notifySecondText;
    public final TextView passChangeText;

    protected SettingsBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ToolbarBinding toolbar
        , RelativeLayout aboutUsLayout
        , RelativeLayout clearLayout
        , RelativeLayout feedbackLayout
        , RelativeLayout modifyLayout
        , RelativeLayout notifyLayout
        , TextView aboutUsText
        , TextView clearText
        , TextView feedbackText
        , TextView notifyText
        , TextView notifySecondText
        , TextView passChangeText
    ) {
            super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
            // Links the toolbar binding to this one as contained, so the toolbar field must be
            // assigned first.
            setContainedBinding(this.toolbar);
        this.aboutUsLayout = aboutUsLayout;
        this.clearLayout = clearLayout;
        this.feedbackLayout = feedbackLayout;
        this.modifyLayout = modifyLayout;
        this.notifyLayout = notifyLayout;
        this.aboutUsText = aboutUsText;
        this.clearText = clearText;
        this.feedbackText = feedbackText;
        this.notifyText = notifyText;
        this.notifySecondText = notifySecondText;
        this.passChangeText = passChangeText;
    }
}
