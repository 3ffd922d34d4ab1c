/*
 * Binds a RelativeLayout root holding an included toolbar, a text and a button, mapped into four
 * slots and handed to AbstractSureBinding. invalidateAll() sets bit 0x4 and invalidates the
 * toolbar, and requestRebind() leads to executeBindings(). That pass copies the inherited text
 * into the toolbar title and runs the toolbar's bindings. hasPendingBindings() reports work
 * pending either here or in the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class LostHintBinding extends AbstractSureBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the toolbar, and 2 and 3 the text and button. The count
        // must match the 4 given to mapBindings.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_lost_hint, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.btn_sure, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public LostHintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private LostHintBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow AbstractSureBinding's order: the button (slot 3), then the toolbar
        // (slot 1), then the text (slot 2).
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Neither this class nor AbstractSureBinding has a setter for text, and mDirtyFlags is
            // private, so 0x4 is the only bit raised here. A changed text reaches the title only
            // after invalidateAll().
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
        // The toolbar's own dirty state is checked after the local flags, because
        // executeBindings() also runs the toolbar's pass.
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
        // Read once, so the title receives a single consistent value during this pass.
        java.lang.String text = this.text;

        // With 0x4 as the only bit ever set, this block runs on every pass that follows
        // invalidateAll().
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
