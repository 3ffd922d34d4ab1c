/*
 * Holds typed references to the repair detail page. These are an included toolbar, the root layout
 * and four row layouts (submit, repair, comment and complete), each with its own text. There are
 * also texts for the repair kind, the repair time, the time detail and the repair text. A subclass
 * passes every view once, and each is kept in a final field. The toolbar binding is registered as
 * contained so it rebinds with this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 维修明细详情
 */
public abstract class RepairDetailBinding extends android.databinding.ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final LinearLayout rootLayout;
    public final RelativeLayout layoutComment;
    public final RelativeLayout layoutComplete;
    public final RelativeLayout layoutRepair;
    public final RelativeLayout layoutSubmit;
    public final TextView tvComment;
    public final TextView tvComplete;
    public final TextView tvRepair;
    public final TextView tvRepairKind;
    public final TextView tvRepairText;
    public final TextView tvRepairTime;
    public final TextView tvRepairTimeDetail;
    public final TextView tvSubmit;

    /**
     * Eight TextView and four RelativeLayout parameters sit side by side. A subclass must pass
     * them in the listed order, because a swap compiles and only shows at run time.
     */
    protected RepairDetailBinding(android.databinding.DataBindingComponent bindingComponent, View rootView, int localFieldCount,
                           ToolbarBinding toolbar, LinearLayout rootLayout, RelativeLayout layoutComment,
                           RelativeLayout layoutComplete, RelativeLayout layoutRepair, RelativeLayout layoutSubmit,
                           TextView tvComment, TextView tvComplete, TextView tvRepair, TextView tvRepairKind,
                           TextView tvRepairText, TextView tvRepairTime, TextView tvRepairTimeDetail, TextView tvSubmit) {
        super(bindingComponent, rootView, localFieldCount);
        this.toolbar = toolbar;
        // Makes this binding the container of the toolbar binding before the other fields are set.
        setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.layoutComment = layoutComment;
        this.layoutComplete = layoutComplete;
        this.layoutRepair = layoutRepair;
        this.layoutSubmit = layoutSubmit;
        this.tvComment = tvComment;
        this.tvComplete = tvComplete;
        this.tvRepair = tvRepair;
        this.tvRepairKind = tvRepairKind;
        this.tvRepairText = tvRepairText;
        this.tvRepairTime = tvRepairTime;
        this.tvRepairTimeDetail = tvRepairTimeDetail;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Kept for subclasses. RepairDetailBindingImpl shows it as the toolbar title.
     */
    protected String repairId;
}
