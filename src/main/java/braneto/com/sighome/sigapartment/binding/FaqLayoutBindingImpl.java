/*
 * Binds the FAQ layout. A three-slot table maps the root, the toolbar binding and the web view,
 * and the constructor casts them into the inherited fields. invalidateAll() sets bit 0x4,
 * invalidates the toolbar and schedules a rebind. hasPendingBindings() checks this mask, then the
 * toolbar. executeBindings() clears the mask under the lock, pushes the title if needed, and runs
 * the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import braneto.com.sighome.sigapartment.R;

public class FaqLayoutBindingImpl extends FaqLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Three slots: 0 root, 1 toolbar binding, and 2 web view. The same count is passed to
        // mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // R.id.wv_faq goes to slot 2, which the constructor casts to WebView for faqWebView.
        viewsWithIds.put(R.id.wv_faq, 2);
    }

    public FaqLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the three-entry array unpacked by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private FaqLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ToolbarBinding) bindings[1]
                , (WebView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // Invalidating the included binding too means one full invalidation refreshes the toolbar
        // as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending. Only a clean mask defers to the toolbar binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and cleared in one locked step, so a concurrent invalidateAll() is
            // seen either by this pass or by the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Bit 0x2 or 0x4 triggers the push. With the 0x4 set by invalidateAll(), the title is
        // always sent on the following pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // The toolbar's pending bindings run after the title is set.
        executeBindingsOn(toolbar);
    }

}
