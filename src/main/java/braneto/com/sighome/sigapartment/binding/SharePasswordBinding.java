/*
 * Binds a LinearLayout root holding an included toolbar, a WholeEditText, a hint text and a
 * button, mapped into five slots and handed to AbstractSharePasswordBinding. Unlike most sibling
 * bindings, it keeps no root field of its own. Slot 0 is passed to the superclass as rootLayout,
 * and its tag is cleared through that field. invalidateAll(), hasPendingBindings() and
 * executeBindings() follow the toolbar cycle, with the inherited text copied into the toolbar
 * title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class SharePasswordBinding extends AbstractSharePasswordBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the toolbar and 2 to 4 the edit field, the hint and the
        // button.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.wet_pass, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_hint, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.btn_share, 4);
    }
    // variables
    private long mDirtyFlags = -1L;

    public SharePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private SharePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as the rootLayout argument. The others follow the superclass order:
        // button (slot 4), toolbar (slot 1), hint (slot 3), edit field (slot 2).
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (ToolbarBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (braneto.com.sighome.sigapartment.widget.WholeEditText) bindings[2]
                );
        // rootLayout is the superclass field, set by the super call above from slot 0.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags is private and AbstractSharePasswordBinding declares no setter, so 0x4
            // is the only bit raised in this class.
            mDirtyFlags = 0x4L;
        }

        // Invalidating the child as well makes its next pass rebind everything.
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
        // Pending toolbar work counts, because executeBindings() runs the toolbar through
        // executeBindingsOn().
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
        // text comes from AbstractSharePasswordBinding and is read once per pass.
        java.lang.String text = this.text;

        // After invalidateAll(), 0x4 & 0x6 = 0x4, which is nonzero, so the toolbar title is set
        // from text.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
