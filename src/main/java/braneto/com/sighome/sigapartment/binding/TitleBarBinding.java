/*
 * Holds a toolbar and its title text, with a title field and an abstract setTitle for a subclass;
 * the constructor only stores the two views.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    /**
     * Holds the value that the subclass's setTitle stores.
     */
    protected String title;

    protected TitleBarBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);

}
