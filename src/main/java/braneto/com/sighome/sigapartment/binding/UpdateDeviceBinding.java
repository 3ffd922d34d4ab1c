/*
 * Holds the views of a layout as nineteen public final fields: one button, a DonutProgress, three
 * images, one LinearLayout, three RelativeLayout containers, nine text views and an included
 * toolbar binding. The constructor stores each argument under its matching field.
 * UpdateDeviceBindingImpl supplies the arguments in exactly this order after casting its mapped
 * slots. boundValue is the string that the subclass forwards to the toolbar title during
 * executeBindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.DonutProgress;

public abstract class UpdateDeviceBinding extends android.databinding.ViewDataBinding {

    public final Button updateButton;
    public final DonutProgress donutProgress;
    public final ImageView deviceImage;
    public final ImageView errorImage;
    public final ImageView lockResultImage;
    public final LinearLayout beginUpdateLayout;
    public final ToolbarBinding toolbarBinding;
    public final RelativeLayout updateErrorLayout;
    public final RelativeLayout updateResultLayout;
    public final RelativeLayout updatingLayout;
    public final TextView newVersionView;
    public final TextView alreadyNewText;
    public final TextView currentVersionText;
    public final TextView errorMessageText;
    public final TextView errorResultText;
    public final TextView hintText;
    public final TextView infoText;
    public final TextView newVersionText;
    public final TextView stateText;
    /**
     * Read by UpdateDeviceBindingImpl.executeBindings and passed to toolbarBinding.setTitle when
     * dirty bit 0x2 or 0x4 is set. A null value is forwarded as null.
     */
    protected String boundValue;

    protected UpdateDeviceBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button updateButton
        , DonutProgress donutProgress
        , ImageView deviceImage
        , ImageView errorImage
        , ImageView lockResultImage
        , LinearLayout beginUpdateLayout
        , ToolbarBinding toolbarBinding
        , RelativeLayout updateErrorLayout
        , RelativeLayout updateResultLayout
        , RelativeLayout updatingLayout
        , TextView newVersionView
        , TextView alreadyNewText
        , TextView currentVersionText
        , TextView errorMessageText
        , TextView errorResultText
        , TextView hintText
        , TextView infoText
        , TextView newVersionText
        , TextView stateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateButton = updateButton;
        this.donutProgress = donutProgress;
        this.deviceImage = deviceImage;
        this.errorImage = errorImage;
        this.lockResultImage = lockResultImage;
        this.beginUpdateLayout = beginUpdateLayout;
        this.toolbarBinding = toolbarBinding;
        // Registers the include as contained by this binding, so its rebind requests are routed
        // through this one rather than being scheduled on their own.
        setContainedBinding(this.toolbarBinding);
        this.updateErrorLayout = updateErrorLayout;
        this.updateResultLayout = updateResultLayout;
        this.updatingLayout = updatingLayout;
        this.newVersionView = newVersionView;
        this.alreadyNewText = alreadyNewText;
        this.currentVersionText = currentVersionText;
        this.errorMessageText = errorMessageText;
        this.errorResultText = errorResultText;
        this.hintText = hintText;
        this.infoText = infoText;
        this.newVersionText = newVersionText;
        this.stateText = stateText;
    }

}
