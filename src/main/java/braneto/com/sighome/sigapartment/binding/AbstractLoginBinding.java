/*
 * Base for a binding with no included layout and no variables. It only stores final references to
 * a button, two images, the root RelativeLayout, three texts, a divider view and two custom edit
 * fields. A subclass maps the inflated tree and passes each view to the constructor in parameter
 * order.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractLoginBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.Button btnLogin;
    public final android.widget.ImageView ivClose;
    public final android.widget.ImageView ivTitle;
    /**
     * Filled from the constructor parameter root1, because the name root is already taken by the
     * View argument that goes to ViewDataBinding.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvFindPass;
    public final android.widget.TextView tvRegister;
    public final android.widget.TextView tvServerChoose;
    public final android.view.View viewLine;
    public final braneto.com.sighome.sigapartment.widget.PassEditText wetPass;
    public final braneto.com.sighome.sigapartment.widget.WholeEditText wetUser;

    /**
     * Three TextViews and two ImageViews share a type, so a swapped pair of arguments compiles but
     * binds the wrong view.
     */
    protected AbstractLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnLogin
        , android.widget.ImageView ivClose
        , android.widget.ImageView ivTitle
        , android.widget.RelativeLayout root1
        , android.widget.TextView tvFindPass
        , android.widget.TextView tvRegister
        , android.widget.TextView tvServerChoose
        , android.view.View viewLine
        , braneto.com.sighome.sigapartment.widget.PassEditText wetPass
        , braneto.com.sighome.sigapartment.widget.WholeEditText wetUser
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        // The renamed parameter is stored here, and subclasses reach the root RelativeLayout
        // through rootLayout.
        this.rootLayout = root1;
        this.tvFindPass = tvFindPass;
        this.tvRegister = tvRegister;
        this.tvServerChoose = tvServerChoose;
        this.viewLine = viewLine;
        this.wetPass = wetPass;
        this.wetUser = wetUser;
    }
}
