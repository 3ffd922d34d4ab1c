/*
 * Base binding for a settings screen that holds an included toolbar binding plus seven
 * RelativeLayouts, seven SwitchButtons and seven TextViews. The concrete subclass finds the views
 * by slot number and hands them to the constructor, which stores them in final fields and links
 * the toolbar as a contained binding. The subclass reads the title field during each binding pass
 * and forwards it to the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class AbstractSettingsBinding extends android.databinding.ViewDataBinding {

    public final ToolbarBinding toolbarLayout;
    public final RelativeLayout brokenLockLayout;
    public final RelativeLayout codeErrorsLayout;
    public final RelativeLayout fingerErrorsLayout;
    public final RelativeLayout iccardErrorsLayout;
    public final RelativeLayout longOpenLayout;
    public final RelativeLayout lowerPowerLayout;
    public final RelativeLayout xuClosedLayout;
    public final SwitchButton brokenLockSwitch;
    public final SwitchButton codeErrorsSwitch;
    public final SwitchButton fingerErrorsSwitch;
    public final SwitchButton iccardErrorsSwitch;
    public final SwitchButton longOpenSwitch;
    public final SwitchButton lowerPowerSwitch;
    public final SwitchButton xuClosedSwitch;
    public final TextView aboutUsText;
    public final TextView clearText;
    public final TextView codeErrorsText;
    public final TextView feedbackText;
    public final TextView iccardText;
    public final TextView passChangeText;
    public final TextView xuClosedText;

    /**
     * Not bound here. The subclass's executeBindings reads it and passes it to toolbarLayout when
     * bit 0x2 or 0x4 of its dirty flags is set.
     */
    protected String title;

    /**
     * The arguments are positional, so the subclass must pass them in exactly this order. Many
     * share a type, so swapping two of the same type still compiles but wires the wrong view to
     * the field.
     */
    protected AbstractSettingsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding toolbarLayout
        , RelativeLayout brokenLockLayout
        , RelativeLayout codeErrorsLayout
        , RelativeLayout fingerErrorsLayout
        , RelativeLayout iccardErrorsLayout
        , RelativeLayout longOpenLayout
        , RelativeLayout lowerPowerLayout
        , RelativeLayout xuClosedLayout
        , SwitchButton brokenLockSwitch
        , SwitchButton codeErrorsSwitch
        , SwitchButton fingerErrorsSwitch
        , SwitchButton iccardErrorsSwitch
        , SwitchButton longOpenSwitch
        , SwitchButton lowerPowerSwitch
        , SwitchButton xuClosedSwitch
        , TextView aboutUsText
        , TextView clearText
        , TextView codeErrorsText
        , TextView feedbackText
        , TextView iccardText
        , TextView passChangeText
        , TextView xuClosedText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        // Done right after storing the toolbar, so the included binding forwards its rebind
        // requests to this one.
        setContainedBinding(this.toolbarLayout);
        this.brokenLockLayout = brokenLockLayout;
        this.codeErrorsLayout = codeErrorsLayout;
        this.fingerErrorsLayout = fingerErrorsLayout;
        this.iccardErrorsLayout = iccardErrorsLayout;
        this.longOpenLayout = longOpenLayout;
        this.lowerPowerLayout = lowerPowerLayout;
        this.xuClosedLayout = xuClosedLayout;
        this.brokenLockSwitch = brokenLockSwitch;
        this.codeErrorsSwitch = codeErrorsSwitch;
        this.fingerErrorsSwitch = fingerErrorsSwitch;
        this.iccardErrorsSwitch = iccardErrorsSwitch;
        this.longOpenSwitch = longOpenSwitch;
        this.lowerPowerSwitch = lowerPowerSwitch;
        this.xuClosedSwitch = xuClosedSwitch;
        this.aboutUsText = aboutUsText;
        this.clearText = clearText;
        this.codeErrorsText = codeErrorsText;
        this.feedbackText = feedbackText;
        this.iccardText = iccardText;
        this.passChangeText = passChangeText;
        this.xuClosedText = xuClosedText;
    }

}
