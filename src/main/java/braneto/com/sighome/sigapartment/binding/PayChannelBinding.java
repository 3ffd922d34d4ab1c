/*
 * Holds the views of a payment panel: a close button, info and amount texts, three channel rows
 * each with a check box, two channel icons, a need-pay text and a pay button, all under a root
 * LinearLayout. There is no title field, no included binding and no setter. The constructor only
 * stores the views in the order the subclass passes them.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PayChannelBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final Button payButton;
    public final CheckBox wechatCheck;
    public final CheckBox unionPayCheck;
    public final CheckBox alipayCheck;
    public final ImageView alipayIcon;
    public final RelativeLayout wechatLayout;
    public final RelativeLayout unionPayLayout;
    public final RelativeLayout alipayLayout;
    /**
     * This field is public here, so the subclass reads this reference for the root instead of
     * keeping its own field.
     */
    public final LinearLayout rootLayout;
    public final TextView infoText;
    public final TextView moneyText;
    public final TextView needPayText;
    public final ImageView wechatIcon;

    /**
     * Takes fourteen view arguments, one per mapped slot including the root.
     */
    protected PayChannelBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageButton closeButton, Button payButton, CheckBox wechatCheck, CheckBox unionPayCheck, CheckBox alipayCheck, ImageView alipayIcon, RelativeLayout wechatLayout, RelativeLayout unionPayLayout, RelativeLayout alipayLayout, LinearLayout rootLayout, TextView infoText, TextView moneyText, TextView needPayText, ImageView wechatIcon) {
        super(bindingComponent, view, localFieldCount);
        this.closeButton = closeButton;
        this.payButton = payButton;
        this.wechatCheck = wechatCheck;
        this.unionPayCheck = unionPayCheck;
        this.alipayCheck = alipayCheck;
        this.alipayIcon = alipayIcon;
        this.wechatLayout = wechatLayout;
        this.unionPayLayout = unionPayLayout;
        this.alipayLayout = alipayLayout;
        this.rootLayout = rootLayout;
        this.infoText = infoText;
        this.moneyText = moneyText;
        this.needPayText = needPayText;
        this.wechatIcon = wechatIcon;
    }
}
