/*
 * Keeps final references to a divider view, a toolbar and a title label, set once by a subclass
 * through the protected constructor. It binds no variables, so it only offers typed access to
 * those views.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractToolbarTitleBinding extends ViewDataBinding {

    public final View line;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    protected AbstractToolbarTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View line, Toolbar toolbar, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }


}
