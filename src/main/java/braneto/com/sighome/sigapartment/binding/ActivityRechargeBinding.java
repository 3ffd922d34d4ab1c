/*
 * Holds typed references to the views of the recharge page. These are six radio buttons, three
 * radio groups, a round portrait image, name and room texts, a records text, lines, layouts and an
 * included toolbar binding. A subclass finds these views in the inflated layout and passes them
 * in, and each is stored once in a final field. The toolbar binding is registered as contained so
 * it rebinds together with this binding. The amount string is the only value the class holds for
 * display.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 充值
 */
public abstract class ActivityRechargeBinding extends android.databinding.ViewDataBinding {

    /**
     * The field order here differs from the order of the ids in the layout. The subclass maps each
     * slot to its field by index, so reordering either side means rewriting that mapping.
     */
    public final RadioButton btn100;
    public final RadioButton btn1000;
    public final RadioButton btn200;
    public final RadioButton btn400;
    public final RadioButton btn500;
    public final RadioButton btnOther;
    public final RadioGroup group1;
    public final RadioGroup group2;
    public final RadioGroup iconGroupMoney;
    public final CircleImageView imagePortrait;
    public final ToolbarBinding toolbar;
    /**
     * This field holds the page's root view, and ActivityRechargeBindingImpl clears its tag through it.
     */
    public final RelativeLayout rootLayout;
    public final View line;
    public final LinearLayout llInfo;
    public final RelativeLayout rlTitle;
    public final View titleLine;
    public final TextView tvName;
    public final TextView tvRechargeRecords;
    public final TextView tvRoom;

    /**
     * The parameters match the fields one to one. A subclass must pass the views in exactly this
     * order, because several share a type and a swap would still compile.
     */
    protected ActivityRechargeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 RadioButton btn100, RadioButton btn1000, RadioButton btn200, RadioButton btn400, RadioButton btn500,
                                 RadioButton btnOther, RadioGroup group1, RadioGroup group2, RadioGroup iconGroupMoney,
                                 CircleImageView imagePortrait, ToolbarBinding toolbar, RelativeLayout rootLayout,
                                 View line, LinearLayout llInfo, RelativeLayout rlTitle, View titleLine, TextView tvName,
                                 TextView tvRechargeRecords, TextView tvRoom) {
        super(bindingComponent, root, localFieldCount);
        this.btn100 = btn100;
        this.btn1000 = btn1000;
        this.btn200 = btn200;
        this.btn400 = btn400;
        this.btn500 = btn500;
        this.btnOther = btnOther;
        this.group1 = group1;
        this.group2 = group2;
        this.iconGroupMoney = iconGroupMoney;
        this.imagePortrait = imagePortrait;
        this.toolbar = toolbar;
        // Without this call the toolbar binding would not have this binding as its container.
        setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.line = line;
        this.llInfo = llInfo;
        this.rlTitle = rlTitle;
        this.titleLine = titleLine;
        this.tvName = tvName;
        this.tvRechargeRecords = tvRechargeRecords;
        this.tvRoom = tvRoom;
    }

    /**
     * ActivityRechargeBindingImpl puts this value in the toolbar title.
     */
    protected String amount;
}
