/*
 * Builds the ItemEventBinding for item_event. mapBindings collects the root and the eight views
 * with ids, and slots 1 to 8 are cast and passed to the base constructor in order. The root's tag
 * is cleared, the root is linked to this binding, and one pass is requested. That pass only resets
 * the dirty flags, because the layout binds no variables.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_event.xml, a community event, or the load-more row.
 */
public class ItemEventBindingImpl extends ItemEventBinding {
    /**
     * Slot numbers 1 to 8 follow the argument order of the ItemEventBinding constructor.
     * Renumbering here without reordering the casts below puts views in the wrong fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.tv_event_title, 2);
        sViewsWithIds.put(R.id.tv_summary, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.unread_mark, 5);
        sViewsWithIds.put(R.id.layout_load_more, 6);
        sViewsWithIds.put(R.id.tv_load_more, 7);
        sViewsWithIds.put(R.id.progress_loading, 8);
    }

    private final android.widget.LinearLayout mboundView0;
    /** One bit per variable, 0x1 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[8]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so the tag is free again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, so a pass stays pending until executeBindings zeroes them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables: the layout binds no expressions.
    }
}
