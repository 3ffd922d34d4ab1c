/*
 * Holds the views of one screen as final fields, so callers reach them directly instead of looking
 * them up by id. A subclass constructor passes every view in and links the included toolbar
 * binding as a contained binding. mText is the text that subclass forwards to the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.WholeEditText;

public abstract class ContactShareBindingBase extends android.databinding.ViewDataBinding {

    /**
     * Read by the subclass's executeBindings() as the toolbar title; nothing in this class sets
     * it.
     */
    protected String mText;

    public final TextView contactsButton;
    public final Button shareButton;
    public final WholeEditText phoneEdit;
    public final WholeEditText usernameEdit;
    public final ToolbarBinding toolbar;
    public final LinearLayout rootLayout;
    public final TextView endTimeText;
    public final TextView keyTimeText;
    public final TextView startTimeText;

    protected ContactShareBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView contactsButton
        , Button shareButton
        , WholeEditText phoneEdit
        , WholeEditText usernameEdit
        , ToolbarBinding toolbar
        , LinearLayout rootLayout
        , TextView endTimeText
        , TextView keyTimeText
        , TextView startTimeText
    ) {
            super(bindingComponent, root, localFieldCount);
        this.contactsButton = contactsButton;
        this.shareButton = shareButton;
        this.phoneEdit = phoneEdit;
        this.usernameEdit = usernameEdit;
        this.toolbar = toolbar;
            // Links the toolbar binding to this one as a contained binding, so the toolbar field
            // must already be assigned.
            setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.endTimeText = endTimeText;
        this.keyTimeText = keyTimeText;
        this.startTimeText = startTimeText;
    }
}
