package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.StickyListView;

public class KeyListBindingImpl extends KeyListBindingBase {

    /**
     * Five slots: root 0, toolbar include 1, ids 2 to 4; the constructor passes the same 5 to mapBindings().
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    /**
     * The root here is a RelativeLayout, not the LinearLayout used by most sibling bindings, so
     * the cast at slot 0 must follow the layout.
     */
    private final RelativeLayout rootLayout;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.key_list, 2);
        sViewsWithIds.put(R.id.layout_no_key, 3);
        sViewsWithIds.put(R.id.image, 4);
    }

    public KeyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KeyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (StickyListView) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[3]
        );
        // Every bit set first; invalidateAll() at the end of the constructor leaves only 0x4.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((RelativeLayout) bindings[0] );
        this.rootLayout.setTag(null);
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
        text = mText;

        // pass the text on to the toolbar when it changed or a full rebind was requested
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(text);
        }
        executeBindingsOn(toolbar);
    }
}
