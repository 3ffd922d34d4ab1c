/*
 * Abstract base for the phone-binding screen binding. It holds the contacts button, the confirm
 * button, the phone, SMS-code and password edit widgets, the root layout, and the binding of the
 * included toolbar, plus a title for subclasses. The root layout is a public field, so the
 * subclass keeps no separate root reference. The constructor stores each view as given and
 * registers the toolbar binding as contained.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import braneto.com.sighome.sigapartment.widget.PassEditText;
import braneto.com.sighome.sigapartment.widget.ValideEditText;
import braneto.com.sighome.sigapartment.widget.VerifyButton;
import braneto.com.sighome.sigapartment.widget.WholeEditText;

public abstract class PhoneBindLayoutBinding extends ViewDataBinding {

    public final VerifyButton contactsButton;

    public final Button sureButton;

    public final ToolbarBinding toolbar;

    /**
     * Filled by the subclass from slot 0 of the mapped array, the layout's root.
     */
    public final LinearLayout rootLayout;

    public final PassEditText passEdit;

    public final WholeEditText phoneEdit;

    public final ValideEditText smsCodeEdit;
    /**
     * Reaches the toolbar only in a subclass pass whose dirty mask overlaps 0x6.
     */
    protected String title;

    protected PhoneBindLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       VerifyButton contactsButton, Button sureButton, ToolbarBinding toolbar, LinearLayout rootLayout, PassEditText passEdit, WholeEditText phoneEdit, ValideEditText smsCodeEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsButton = contactsButton;
        this.sureButton = sureButton;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.rootLayout = rootLayout;
        this.passEdit = passEdit;
        this.phoneEdit = phoneEdit;
        this.smsCodeEdit = smsCodeEdit;
    }
}
