/*
 * Resolves five view slots for WaterBillBinding: the root LinearLayout at 0, the toolbar include
 * at 1, then the no-bill layout, the image and the list. The constructor casts them into the
 * superclass and keeps the root itself, then clears the root's tag, records this binding on the
 * root and invalidates. invalidateAll, executeBindings and hasPendingBindings share the dirty
 * word; executeBindings sets the toolbar title from boundValue and then runs the toolbar's
 * bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class WaterBillBindingImpl extends WaterBillBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_bill, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.list_water_bill, 4);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public WaterBillBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WaterBillBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, registered under R.id.tv_no_bill, is cast to RelativeLayout for noBillLayout, so
        // the view with that id must be a RelativeLayout.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (ToolbarBinding) bindings[1]
            , (ListView) bindings[4]
            , (RelativeLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String boundValue = this.boundValue;
        // pass the bound value on to the included toolbar
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setTitle(boundValue);
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside executeBindings' 0x6 mask, so the next pass always sets the title.
            // Invalidating the toolbar as well makes it redo its own bindings.
            mDirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
