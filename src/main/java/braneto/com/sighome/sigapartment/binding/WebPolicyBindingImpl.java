/*
 * Finds the policy page's two views and shows the url field as the toolbar title. mapBindings
 * fills a three-slot array: slot 0 is the root LinearLayout, slot 1 the toolbar binding and slot 2
 * the web view. Construction marks the binding dirty and asks for a rebind. Each pass swaps the
 * dirty bits out under a lock, sets the title when the mask matches, and runs the toolbar's pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import braneto.com.sighome.sigapartment.R;

public class WebPolicyBindingImpl extends WebPolicyBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    static {

        // Three slots: the root, the toolbar include and the web view.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});

        viewsWithIds = new SparseIntArray();
        // The view with id wv_policy lands in slot 2.
        viewsWithIds.put(R.id.wv_policy, 2);
    }

    public WebPolicyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private WebPolicyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 1 is the toolbar binding and slot 2 the web view.
        super(bindingComponent, root, 1, (ToolbarBinding) os[1], (WebView) os[2]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) os[0];
        // The root is held privately as a LinearLayout and its tag is cleared before setRootTag
        // ties it to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The read and the clear happen under one lock, so no invalidation is lost between them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String url = this.url;
        // With the flags at 4 from invalidateAll, 4 & 6 = 4, so the toolbar title takes the url
        // string, even when it is null.
        if ((dirtyFlags & 6) != 0) {
            toolbar.setTitle(url);
        }
        // The toolbar's pass runs after its title is set.
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated too, so its own bindings rerun on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
