/*
 * Declares the personal edit screen's views as public final fields that a concrete subclass
 * assigns once through the protected constructor, after casting each mapped slot to these types.
 * The head image is a CircleImageView from the hdodenhof library rather than a plain ImageView,
 * and line1 is held only as a View. The included toolbar is a nested binding that the constructor
 * registers as a child, so this binding schedules its rebinds. The title field waits for the
 * subclass's binding pass to reach that toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the personal edit screen with the included toolbar; ProfileBinding fills them from
 * the mapped slots. title is the title handed to the toolbar.
 */
public abstract class AbstractProfileBinding extends android.databinding.ViewDataBinding {
    public final android.widget.Button btnLogout;
    /**
     * Typed as CircleImageView, so the mapped slot for the head image must hold that class, or the
     * subclass's cast fails when the binding is built.
     */
    public final de.hdodenhof.circleimageview.CircleImageView imgHead;
    public final ToolbarBinding toolbarLayout;
    public final android.widget.RelativeLayout layoutBirth;
    public final android.widget.RelativeLayout layoutEdittitle;
    public final android.widget.RelativeLayout layoutHeadimage;
    public final android.widget.RelativeLayout layoutInfo;
    public final android.widget.RelativeLayout layoutLogoff;
    public final android.widget.RelativeLayout layoutName;
    public final android.widget.RelativeLayout layoutSex;
    /**
     * Kept as a bare View because only its presence in the layout matters to the binding; no
     * widget-specific calls are typed here.
     */
    public final android.view.View line1;
    public final android.widget.TextView tvBirth;
    public final android.widget.TextView tvBirthValue;
    public final android.widget.TextView tvHeadimage;
    public final android.widget.TextView tvInfo;
    public final android.widget.TextView tvLogoff;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvUsername;
    public final android.widget.TextView tvSex;
    public final android.widget.TextView tvSexValue;
    public final android.widget.TextView tvShare;

    protected String title;

    /**
     * Arguments are taken by position: ten TextViews and seven RelativeLayouts share types, so
     * swapping two compiles but wires the wrong views. localFieldCount goes unchanged to the base
     * class, which sizes its tracking of observable fields from it.
     */
    protected AbstractProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnLogout
        , de.hdodenhof.circleimageview.CircleImageView imgHead
        , ToolbarBinding toolbarLayout
        , android.widget.RelativeLayout layoutBirth
        , android.widget.RelativeLayout layoutEdittitle
        , android.widget.RelativeLayout layoutHeadimage
        , android.widget.RelativeLayout layoutInfo
        , android.widget.RelativeLayout layoutLogoff
        , android.widget.RelativeLayout layoutName
        , android.widget.RelativeLayout layoutSex
        , android.view.View line1
        , android.widget.TextView tvBirth
        , android.widget.TextView tvBirthValue
        , android.widget.TextView tvHeadimage
        , android.widget.TextView tvInfo
        , android.widget.TextView tvLogoff
        , android.widget.TextView tvName
        , android.widget.TextView tvUsername
        , android.widget.TextView tvSex
        , android.widget.TextView tvSexValue
        , android.widget.TextView tvShare
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogout = btnLogout;
        this.imgHead = imgHead;
        this.toolbarLayout = toolbarLayout;
        // Registers the toolbar binding as a child right after storing it, so the toolbar's rebind
        // requests are routed through this binding instead of running on their own.
        setContainedBinding(this.toolbarLayout);
        this.layoutBirth = layoutBirth;
        this.layoutEdittitle = layoutEdittitle;
        this.layoutHeadimage = layoutHeadimage;
        this.layoutInfo = layoutInfo;
        this.layoutLogoff = layoutLogoff;
        this.layoutName = layoutName;
        this.layoutSex = layoutSex;
        this.line1 = line1;
        this.tvBirth = tvBirth;
        this.tvBirthValue = tvBirthValue;
        this.tvHeadimage = tvHeadimage;
        this.tvInfo = tvInfo;
        this.tvLogoff = tvLogoff;
        this.tvName = tvName;
        this.tvUsername = tvUsername;
        this.tvSex = tvSex;
        this.tvSexValue = tvSexValue;
        this.tvShare = tvShare;
    }
}
