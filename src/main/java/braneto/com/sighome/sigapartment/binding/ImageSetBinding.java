/*
 * Binds a LinearLayout root holding an included toolbar, a RelativeLayout container with two image
 * views, a hint text and a button. The constructor unpacks the seven slots filled by mapBindings
 * into AbstractImageBinding's fields. It then calls invalidateAll(), which flags a full rebind for
 * this binding and its toolbar. executeBindings() later snapshots and clears the flags, sends the
 * inherited imagePath value to the toolbar's setTitle, and runs the toolbar's own pending
 * bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class ImageSetBinding extends AbstractImageBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the toolbar and 2 to 6 the views mapped below.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.lay_image, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.iv_bg, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.iv_image, 4);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_show_hint, 5);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.btn_set, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ImageSetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    private ImageSetBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. Slot 6 (btn_set) comes first and slots 3 and 4
        // follow, so each index must stay at the parameter whose type matches its cast.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (ToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[5]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags is private and is set only here and in executeBindings(), so 0x4 is the
            // only bit this class ever raises.
            mDirtyFlags = 0x4L;
        }

        // Invalidating the toolbar makes its next pass rebind everything, not only what changed.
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
        // The toolbar's pending work counts, because executeBindings() runs it too.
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
        // imagePath comes from AbstractImageBinding, which declares no setter. It is read once per
        // pass into this local.
        java.lang.String imagePath = this.imagePath;

        // The full-rebind bit 0x4 set in invalidateAll() is enough on its own to enter this block.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(imagePath);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
