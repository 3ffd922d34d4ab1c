/*
 * Holds a WebView and an included toolbar binding as final fields set by a subclass constructor,
 * which forwards mText to the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.webkit.WebView;

public abstract class WebBindingBase extends android.databinding.ViewDataBinding {

    protected String mText;

    public final ToolbarBinding toolbar;
    public final WebView webView;

    protected WebBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ToolbarBinding toolbar
        , WebView webView
    ) {
            super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
            // Links the toolbar as a contained binding after it is assigned.
            setContainedBinding(this.toolbar);
        this.webView = webView;
    }
}
