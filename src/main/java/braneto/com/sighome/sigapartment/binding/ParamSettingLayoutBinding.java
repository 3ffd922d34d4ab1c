/*
 * Abstract base for the parameter-setting screen binding. It holds a button, three edit texts,
 * three text views, eight layouts of mixed RelativeLayout and LinearLayout types, and the binding
 * of the included toolbar, plus a title for subclasses to show on the toolbar. The constructor
 * assigns every field from its matching argument and registers the toolbar binding as contained.
 * All view fields are final, so the set of views is fixed once the binding is built.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ParamSettingLayoutBinding extends ViewDataBinding {

    public final Button button;

    public final EditText edit1;

    public final EditText edit2;

    public final EditText edit3;

    public final TextView text;

    public final RelativeLayout layout1;

    public final LinearLayout layout2;

    public final RelativeLayout layout3;

    public final LinearLayout layout4;

    public final LinearLayout layout5;

    public final ToolbarBinding toolbar;

    public final RelativeLayout layout6;

    public final LinearLayout layout7;

    public final LinearLayout layout8;

    public final TextView text2;

    public final TextView text3;
    /**
     * Kept for subclasses. Assigning it changes nothing on screen by itself.
     */
    protected String title;

    /**
     * The toolbar is the eleventh view argument, after layout5 and before layout6, so a subclass
     * must pass its casts in exactly this order.
     */
    protected ParamSettingLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          Button button, EditText edit1, EditText edit2, EditText edit3, TextView text, RelativeLayout layout1, LinearLayout layout2, RelativeLayout layout3, LinearLayout layout4, LinearLayout layout5, ToolbarBinding toolbar, RelativeLayout layout6, LinearLayout layout7, LinearLayout layout8, TextView text2, TextView text3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.text = text;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.toolbar = toolbar;
        // Registered as soon as the toolbar field is set, so rebind requests from the toolbar go
        // through this binding.
        setContainedBinding(toolbar);
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.text2 = text2;
        this.text3 = text3;
    }
}
