/*
 * Abstract base for the door-lock screen binding. It keeps final references to the views callers
 * read or update: the lock-status widget, the auto and manual radio buttons, the auto switch, the
 * battery, key-expiry and version texts, several layouts, and the binding of the included toolbar.
 * The title field is stored here for subclasses, which pass it to the toolbar when it is marked
 * dirty. The constructor stores each view as given and registers the toolbar binding as contained,
 * so rebind requests from the toolbar go through this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.LayoutDoorAndLock;
import braneto.com.sighome.sigapartment.widget.SwitchButton;

public abstract class DoorLockLayoutBinding extends ViewDataBinding {

    public final RelativeLayout topView;

    public final ImageView circleImage;

    public final ImageView lockModeImage;

    public final ToolbarBinding toolbar;

    public final RelativeLayout layout;

    public final LinearLayout statusLayout;

    public final LayoutDoorAndLock lockStatus;

    public final RadioButton autoRadio;

    public final RadioButton manualRadio;

    public final SwitchButton autoSwitch;

    public final TextView batteryText;

    public final RelativeLayout elecLayout;

    public final TextView elecChangeText;

    public final TextView keyExpiryText;

    public final TextView versionText;
    /**
     * Read only inside the subclass's executeBindings(), so assigning it has no visible effect
     * until a pass runs with bit 0x2 or 0x4 set.
     */
    protected String title;

    protected DoorLockLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    RelativeLayout topView, ImageView circleImage, ImageView lockModeImage, ToolbarBinding toolbar, RelativeLayout layout, LinearLayout statusLayout, LayoutDoorAndLock lockStatus, RadioButton autoRadio, RadioButton manualRadio, SwitchButton autoSwitch, TextView batteryText, RelativeLayout elecLayout, TextView elecChangeText, TextView keyExpiryText, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.circleImage = circleImage;
        this.lockModeImage = lockModeImage;
        this.toolbar = toolbar;
        // Registering here, while the toolbar field is first set, ties the toolbar to this binding
        // before any subclass code can call invalidateAll().
        setContainedBinding(toolbar);
        this.layout = layout;
        this.statusLayout = statusLayout;
        this.lockStatus = lockStatus;
        this.autoRadio = autoRadio;
        this.manualRadio = manualRadio;
        this.autoSwitch = autoSwitch;
        this.batteryText = batteryText;
        this.elecLayout = elecLayout;
        this.elecChangeText = elecChangeText;
        this.keyExpiryText = keyExpiryText;
        this.versionText = versionText;
    }
}
