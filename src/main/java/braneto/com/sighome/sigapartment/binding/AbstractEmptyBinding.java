/*
 * Base for a binding that exposes no views or fields; its constructor just forwards the component,
 * the root and the field count to ViewDataBinding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractEmptyBinding extends android.databinding.ViewDataBinding {

    protected AbstractEmptyBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
