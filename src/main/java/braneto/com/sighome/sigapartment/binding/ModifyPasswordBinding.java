/*
 * Binds a LinearLayout root with an included toolbar, two WholeEditText fields and a button,
 * mapped into five slots. Through AbstractModifyPasswordBinding, each of the three views is
 * reachable under two field names. invalidateAll() flags a full rebind and invalidates the
 * toolbar. executeBindings() sets the toolbar title from the inherited text and runs the toolbar's
 * bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class ModifyPasswordBinding extends AbstractModifyPasswordBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the toolbar and 2 to 4 the two edit fields and the button.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.wet_new_pass, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.wet_new_pass_again, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.btn_modify, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ModifyPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private ModifyPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only four views go to the superclass, which derives btnSubmit, etNewPass and
        // etConfirmPass from them. Slot 2 must be wet_new_pass and slot 3 wet_new_pass_again,
        // since both have the same type and a swap would still compile.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (ToolbarBinding) bindings[1]
                , (braneto.com.sighome.sigapartment.widget.WholeEditText) bindings[2]
                , (braneto.com.sighome.sigapartment.widget.WholeEditText) bindings[3]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags is private and this class has no setter, so 0x4 is the only bit it
            // raises.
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
        // text comes from AbstractModifyPasswordBinding and is read once per pass.
        java.lang.String text = this.text;

        // 0x4 & 0x6 = 0x4 after invalidateAll(), so the title is pushed on the pass that follows
        // it.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
