/*
 * Exposes final references to three LinearLayout rows and ten text labels of a detail screen. A
 * subclass fills them once through the protected constructor and can never reassign them. No
 * variables or update logic live here, only typed access to views that the subclass has already
 * located.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AbstractRentDetailBinding extends ViewDataBinding {

    public final LinearLayout layoutCold;
    public final LinearLayout layoutElc;
    public final LinearLayout layoutHot;
    public final TextView tvBeginTime;
    public final TextView tvColdPre;
    public final TextView tvElcPre;
    public final TextView tvEndTime;
    public final TextView tvGuarantee;
    public final TextView tvHotPre;
    public final TextView tvRemark;
    public final TextView tvRentMoney;
    public final TextView tvRoom;
    public final TextView tvVillage;

    /**
     * Arguments follow alphabetical field order: layoutCold, layoutElc and layoutHot first, then
     * tvBeginTime through tvVillage. Ten parameters share the TextView type, so a misordered call
     * compiles silently and attaches the wrong view.
     */
    protected AbstractRentDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout layoutCold, LinearLayout layoutElc, LinearLayout layoutHot, TextView tvBeginTime, TextView tvColdPre, TextView tvElcPre, TextView tvEndTime, TextView tvGuarantee, TextView tvHotPre, TextView tvRemark, TextView tvRentMoney, TextView tvRoom, TextView tvVillage) {
        super(bindingComponent, root, localFieldCount);
        this.layoutCold = layoutCold;
        this.layoutElc = layoutElc;
        this.layoutHot = layoutHot;
        this.tvBeginTime = tvBeginTime;
        this.tvColdPre = tvColdPre;
        this.tvElcPre = tvElcPre;
        this.tvEndTime = tvEndTime;
        this.tvGuarantee = tvGuarantee;
        this.tvHotPre = tvHotPre;
        this.tvRemark = tvRemark;
        this.tvRentMoney = tvRentMoney;
        this.tvRoom = tvRoom;
        this.tvVillage = tvVillage;
    }

}
