/*
 * Abstract base for the FAQ screen binding. It holds a web view and the binding of the included
 * toolbar, plus a title for subclasses, and it registers the toolbar binding as contained.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

public abstract class FaqLayoutBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;

    public final WebView faqWebView;
    /**
     * Shown on the toolbar by the subclass only during a pass whose dirty mask overlaps 0x6.
     */
    protected String title;

    protected FaqLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 ToolbarBinding toolbar, WebView faqWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.faqWebView = faqWebView;
    }
}
