package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

/**
 * Pushes propertyId into the included toolbar's title; the other views are only resolved from their ids
 * and never bound here.
 */
public class ActivityRepairListBindingImpl extends ActivityRepairListBinding {

    /**
     * The slot count 6 must match the size passed to mapBindings() below: slot 0 is the root, 1 the toolbar
     * include, 2 to 5 the ids listed next.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_repair, 2);
        sViewsWithIds.put(R.id.tv_no_repairs, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.list_repair, 5);
    }

    public ActivityRepairListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRepairListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (ListView) bindings[5]
            , (RelativeLayout) bindings[3]
        );
        // All bits start set, but invalidateAll() at the end of this constructor overwrites them with 0x4.
        this.mDirtyFlags = -1L;
        llInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        java.lang.String text = null;
        text = propertyId;

        // pass the text on to the toolbar when it changed or a full rebind was requested
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(text);
        }
        executeBindingsOn(toolbar);
    }
}
