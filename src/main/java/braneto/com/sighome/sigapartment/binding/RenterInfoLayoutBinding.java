package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * The renter info form (ParamSettingLayoutBinding) under the names its screen uses: the submit
 * button, the id card, name and phone fields, the room text with the room row as the room
 * picker's anchor, and the point hint.
 */
public abstract class RenterInfoLayoutBinding extends ParamSettingLayoutBinding {
    public final android.widget.Button btnSubmit; // button under the name its screen uses
    public final android.widget.EditText etCard; // edit1 under the name its screen uses
    public final android.widget.EditText etName; // edit2 under the name its screen uses
    public final android.widget.EditText etPhone; // edit3 under the name its screen uses
    public final android.widget.TextView tvRoom; // text under the name its screen uses
    public final android.widget.TextView tvPointHint; // text2 under the name its screen uses
    public final View roomAnchor; // layout5 under the name its screen uses

    protected RenterInfoLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button button
        , android.widget.EditText edit1
        , android.widget.EditText edit2
        , android.widget.EditText edit3
        , android.widget.TextView text
        , android.widget.RelativeLayout layout1
        , android.widget.LinearLayout layout2
        , android.widget.RelativeLayout layout3
        , android.widget.LinearLayout layout4
        , android.widget.LinearLayout layout5
        , ToolbarBinding toolbar
        , android.widget.RelativeLayout layout6
        , android.widget.LinearLayout layout7
        , android.widget.LinearLayout layout8
        , android.widget.TextView text2
        , android.widget.TextView text3
    ) {
        super(bindingComponent, root, localFieldCount, button, edit1, edit2, edit3, text, layout1, layout2, layout3, layout4, layout5, toolbar, layout6, layout7, layout8, text2, text3);
        this.btnSubmit = button;
        this.etCard = edit1;
        this.etName = edit2;
        this.etPhone = edit3;
        this.tvRoom = text;
        this.tvPointHint = text2;
        this.roomAnchor = layout5;
    }
}
