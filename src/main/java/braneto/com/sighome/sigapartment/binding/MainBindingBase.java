/*
 * Holds a bottom navigation bar and a content frame as final fields set by a subclass constructor.
 * It has no toolbar binding and no text field.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public abstract class MainBindingBase extends android.databinding.ViewDataBinding {

    public final BottomNavigationBar bottomNavigationBar;
    public final FrameLayout contentLayout;

    protected MainBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , BottomNavigationBar bottomNavigationBar
        , FrameLayout contentLayout
    ) {
            super(bindingComponent, root, localFieldCount);
        this.bottomNavigationBar = bottomNavigationBar;
        this.contentLayout = contentLayout;
    }
}
