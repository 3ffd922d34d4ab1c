/*
 * Binds a layout whose include sits one level below the root. Slot 0 is the outer RelativeLayout,
 * and slot 1 is a LinearLayout that includes the toolbar, which lands in slot 2. Slots 3 to 15
 * hold thirteen id'd views, among them three EditTexts and a button. The private constructor
 * passes all sixteen slots to RenterInfoLayoutBinding, then clears the tags of two inherited
 * views, registers the root and triggers a full bind. executeBindings() reads the inherited title
 * value, sets it on the toolbar when bit 0x2 or 0x4 is set, then runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class RegisterInfoBinding extends RenterInfoLayoutBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots. Unlike the sibling bindings, the include belongs to slot 1 rather than
        // the root, so the toolbar binding is slot 2.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        // The first argument, 1, names the parent view holding the include. The toolbar's slot, 2,
        // must match the (ToolbarBinding) bindings[2] cast in the constructor.
        includedLayouts.setIncludes(
                1,
                new String[] {"layout_toolbar"},
                new int[] {2},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        // The ids start at slot 3, because slots 0 to 2 are taken by the root, the include parent
        // and the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_edittitle, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_share, 4);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.lay_content, 5);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.lay_name, 6);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.et_name, 7);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_phone, 8);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.et_phonenum, 9);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_id, 10);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.et_id, 11);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.lay_room, 12);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.et_room, 13);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_point_hint, 14);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.btn_register, 15);
    }

    // variables
    private long mDirtyFlags = -1L;

    public RegisterInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sViewsWithIds));
    }
    private RegisterInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 go in as ordinary arguments, in the superclass's order: slot 1, the
        // LinearLayout, precedes slot 0, the RelativeLayout. The three EditText slots 11, 7 and 9
        // share a type, so their order is not checked by the compiler.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[15]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[13]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
                , (ToolbarBinding) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[4]
                );
        // layout2 and layout3 are not declared in this class, so they are inherited. They must
        // already be set by the superclass constructor, or these calls throw NullPointerException.
        this.layout2.setTag(null);
        this.layout3.setTag(null);

        // Stores this binding on the root view, after the tag clearing above.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags is private and set only here and in executeBindings(), so 0x4 is the
            // only bit this class raises.
            mDirtyFlags = 0x4L;
        }

        // Also resets the toolbar, so its next pass rebinds all of its expressions.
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
        // The toolbar's pending work keeps this binding reported as pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. A change flagged while the rest of executeBindings()
        // runs sets new bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value comes from the inherited title field. Only the local is named text.
        java.lang.String text = this.title;

        // After invalidateAll(), 0x4 & 0x6 = 0x4, so title is copied into the toolbar. A null
        // title goes through unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
