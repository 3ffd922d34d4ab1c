/*
 * Holds a sharing form: an included toolbar, a phone text, a username edit field, key-time,
 * start-time and end-time texts, and a share button under a root LinearLayout. The root is a
 * public field here, so the subclass reuses it rather than keeping its own. The subclass passes
 * the title field to the toolbar on rebind.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.WholeEditText;

public abstract class ShareBinding extends ViewDataBinding {
    public final Button shareButton;
    public final WholeEditText usernameEdit;
    public final ToolbarBinding toolbar;
    public final LinearLayout rootLayout;
    public final TextView endTimeText;
    public final TextView keyTimeText;
    public final TextView phoneText;
    public final TextView startTimeText;
    protected String title;

    protected ShareBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Button shareButton, WholeEditText usernameEdit, ToolbarBinding toolbar, LinearLayout rootLayout, TextView endTimeText, TextView keyTimeText, TextView phoneText, TextView startTimeText) {
        super(bindingComponent, view, localFieldCount);
        this.shareButton = shareButton;
        this.usernameEdit = usernameEdit;
        this.toolbar = toolbar;
        // Registers the included toolbar as contained in this binding.
        this.setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.endTimeText = endTimeText;
        this.keyTimeText = keyTimeText;
        this.phoneText = phoneText;
        this.startTimeText = startTimeText;
    }

}
