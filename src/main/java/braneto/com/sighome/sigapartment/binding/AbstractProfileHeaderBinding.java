/*
 * Holds final references to a header built from a circular avatar (a CircleImageView), an arrow
 * image, five row layouts, a toolbar and six text labels. A subclass builds it by passing every
 * view once to the protected constructor, which also forwards the binding component, root view and
 * local field count to ViewDataBinding. The class declares no bound variables and no binding
 * logic, so any update behaviour has to come from subclasses.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractProfileHeaderBinding extends ViewDataBinding {

    public final CircleImageView civAvatar;
    public final ImageView ivArrow;
    public final RelativeLayout layoutFirst;
    public final RelativeLayout layoutSecond;
    public final RelativeLayout layoutThird;
    public final RelativeLayout layoutFourth;
    public final RelativeLayout layoutFifth;
    public final Toolbar toolbar;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;
    public final TextView tvSixth;

    /**
     * Parameter order is the contract with subclasses: the five RelativeLayouts come before the
     * Toolbar and the six TextViews come after it. Swapping two arguments of the same type would
     * compile yet attach the wrong view.
     */
    protected AbstractProfileHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CircleImageView civAvatar, ImageView ivArrow, RelativeLayout layoutFirst, RelativeLayout layoutSecond, RelativeLayout layoutThird, RelativeLayout layoutFourth, RelativeLayout layoutFifth, Toolbar toolbar, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth, TextView tvFifth, TextView tvSixth) {
        super(bindingComponent, root, localFieldCount);
        this.civAvatar = civAvatar;
        this.ivArrow = ivArrow;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.toolbar = toolbar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
    }


}
