/*
 * Holds the views of one screen as final fields filled by a subclass constructor: five ImageViews,
 * a CusSeekBar, seven TextViews, two RelativeLayouts, the root LinearLayout and an included
 * toolbar. The subclass passes each view from its bindings array and reads mText as the toolbar
 * title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.CusSeekBar;

public abstract class SignalBindingBase extends android.databinding.ViewDataBinding {

    /**
     * The source of the toolbar title for the subclass's executeBindings(); it is not assigned in
     * this class.
     */
    protected String mText;

    public final ImageView doorImage;
    public final ImageView phoneImage;
    public final ImageView signal1Image;
    public final ImageView signal2Image;
    public final ImageView signal3Image;
    public final ToolbarBinding toolbar;
    public final LinearLayout rootLayout;
    /**
     * The subclass fills barLayout and phoneLayout from the ids layout_bar and layout_phone.
     */
    public final RelativeLayout barLayout;
    public final RelativeLayout phoneLayout;
    /**
     * The subclass fills this from the view with id sb_rssi, so the field name and the id differ.
     */
    public final CusSeekBar seekBar;
    public final TextView tv0;
    public final TextView tv100;
    public final TextView tvFar;
    public final TextView tvNear;
    public final TextView tvState1;
    public final TextView tvTitle;
    public final TextView tvValue;

    protected SignalBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView doorImage
        , ImageView phoneImage
        , ImageView signal1Image
        , ImageView signal2Image
        , ImageView signal3Image
        , ToolbarBinding toolbar
        , LinearLayout rootLayout
        , RelativeLayout barLayout
        , RelativeLayout phoneLayout
        , CusSeekBar seekBar
        , TextView tv0
        , TextView tv100
        , TextView tvFar
        , TextView tvNear
        , TextView tvState1
        , TextView tvTitle
        , TextView tvValue
    ) {
            // Passes localFieldCount to ViewDataBinding before any field is set; the subclass
            // passes 1.
            super(bindingComponent, root, localFieldCount);
        this.doorImage = doorImage;
        this.phoneImage = phoneImage;
        this.signal1Image = signal1Image;
        this.signal2Image = signal2Image;
        this.signal3Image = signal3Image;
        this.toolbar = toolbar;
            // The toolbar is handed to setContainedBinding() right after assignment, before the remaining fields are
            // set.
            setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.barLayout = barLayout;
        this.phoneLayout = phoneLayout;
        this.seekBar = seekBar;
        this.tv0 = tv0;
        this.tv100 = tv100;
        this.tvFar = tvFar;
        this.tvNear = tvNear;
        this.tvState1 = tvState1;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }
}
