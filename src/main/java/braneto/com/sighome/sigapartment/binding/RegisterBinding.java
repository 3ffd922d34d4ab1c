/*
 * Holds typed references to the register page's views. These are a submit button, a verify button,
 * close and title images, a phone block, the user agreement text, a divider line and three custom
 * input fields for phone, SMS code and password. A subclass finds the views and passes them to the
 * constructor, which stores each in a final field. No toolbar is included and no value is held for
 * display, so the binding only gives typed access to views.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.PassEditText;
import braneto.com.sighome.sigapartment.widget.ValideEditText;
import braneto.com.sighome.sigapartment.widget.VerifyButton;
import braneto.com.sighome.sigapartment.widget.WholeEditText;

/**
 * 注册页面
 */
public abstract class RegisterBinding extends android.databinding.ViewDataBinding {

    public final Button btnSubmit;
    public final VerifyButton btnVerify;
    public final ImageView ivClose;
    public final ImageView ivTitle;
    public final LinearLayout layoutPhone;
    public final TextView tvUserAgreement;
    public final View viewLine;
    public final PassEditText wetPass;
    public final WholeEditText wetPhone;
    public final ValideEditText wetSmsCode;

    /**
     * A subclass must pass the views in this parameter order. The two ImageViews are easy to swap
     * without the compiler noticing.
     */
    protected RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                              Button btnSubmit, VerifyButton btnVerify, ImageView ivClose, ImageView ivTitle,
                              LinearLayout layoutPhone, TextView tvUserAgreement, View viewLine, PassEditText wetPass,
                              WholeEditText wetPhone, ValideEditText wetSmsCode) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.btnVerify = btnVerify;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.layoutPhone = layoutPhone;
        this.tvUserAgreement = tvUserAgreement;
        this.viewLine = viewLine;
        this.wetPass = wetPass;
        this.wetPhone = wetPhone;
        this.wetSmsCode = wetSmsCode;
    }

}
