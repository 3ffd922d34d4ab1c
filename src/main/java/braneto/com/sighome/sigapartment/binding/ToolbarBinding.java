package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for the shared toolbar layout, which other screens include. mTitle is kept here so the
 * subclass can reach it.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    /** The toolbar and its title text under the other names the including screens use. */
    public final Toolbar toolbarView;
    public final TextView title;
    public final TextView tvTitle;
    public final TextView toolbarTitle;
    protected String mTitle;

    protected ToolbarBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.toolbarView = toolbar;
        this.title = titleText;
        this.tvTitle = titleText;
        this.toolbarTitle = titleText;
    }

    /**
     * Containing screens call this to push their own title down.
     */
    public abstract void setTitle(String title);

}
