/*
 * Holds typed references to a page made of an included toolbar binding and a web view, both set
 * once by a subclass. The toolbar is registered as contained so it rebinds with this binding, and
 * the url string is kept for subclasses.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.webkit.WebView;

public abstract class WebPolicyBinding extends android.databinding.ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final WebView webView;

    protected WebPolicyBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                       ToolbarBinding toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.webView = webView;
    }

    protected String url;
}
