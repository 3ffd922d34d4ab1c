/*
 * Concrete binding for a LinearLayout root holding an included toolbar and two image views.
 * setText() stores the title and flags bit 0x2, while invalidateAll() sets the full-rebind bit
 * 0x4. Either way, requestRebind() leads the framework to executeBindings(). That pass copies text
 * into the toolbar title when 0x2 or 0x4 is set, then runs the toolbar's pending bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class BlueBinding extends AbstractBlueBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the toolbar, and 2 and 3 the image views. This must match
        // the 4 given to mapBindings.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.iv_bn_net, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.iv_blue, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public BlueBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private BlueBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to ivBlue and slot 2 to ivBnNet, following the superclass parameter order
        // rather than slot order.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (ToolbarBinding) bindings[1]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setText(java.lang.String text) {
        // The text is stored before the flag is raised. An executeBindings() pass that sees bit 0x2 therefore
        // reads the new value.
        this.text = text;
        synchronized(this) {
            // The OR keeps bits already pending. For example, 0x4 | 0x2 = 0x6, so a queued full
            // rebind survives a text change.
            mDirtyFlags |= 0x2L;
        }
        // Raises a property-change notification with id 4 for listeners on this binding before the
        // rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x2 is dropped. 0x4 alone still passes
            // the 0x6 test.
            mDirtyFlags = 0x4L;
        }

        toolbar.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null text is passed straight to setTitle, with no check in this class.
        java.lang.String text = this.text;

        // After setText alone, 0x2 & 0x6 = 0x2, so the title is set. After invalidateAll, 0x4 &
        // 0x6 = 0x4, so it is set too. A pass with no flags skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
