/*
 * Resolves twelve meter-reading text views by id, hands them to the abstract holder, and keeps
 * only the minimal dirty-flag cycle. mapBindings fills a 13-slot array with the root at 0, and the
 * private constructor casts slots 1 to 12 straight into the super constructor's parameter order.
 * executeBindings clears the flags and sets nothing, so any text in these views must be set
 * through the public fields.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for fragment_num.xml, the contract's meter readings.
 */
public class FragmentNumBindingImpl extends FragmentNumBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Here slot order equals constructor order: begin, end, used and sum for electricity, then
        // hot water, then cold water.
        sViewsWithIds.put(R.id.tv_ele_begin, 1);
        sViewsWithIds.put(R.id.tv_ele_end, 2);
        sViewsWithIds.put(R.id.tv_ele_used, 3);
        sViewsWithIds.put(R.id.tv_ele_sum, 4);
        sViewsWithIds.put(R.id.tv_hwater_begin, 5);
        sViewsWithIds.put(R.id.tv_hwater_end, 6);
        sViewsWithIds.put(R.id.tv_hwater_used, 7);
        sViewsWithIds.put(R.id.tv_hwater_sum, 8);
        sViewsWithIds.put(R.id.tv_cwater_begin, 9);
        sViewsWithIds.put(R.id.tv_cwater_end, 10);
        sViewsWithIds.put(R.id.tv_cwater_used, 11);
        sViewsWithIds.put(R.id.tv_cwater_sum, 12);
    }

    private final android.widget.LinearLayout mboundView0;
    /** One bit per variable, 0x1 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public FragmentNumBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root plus twelve ids. The includes argument is null because the layout
        // includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentNumBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Until it runs, hasPendingBindings reports true.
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
            // Any nonzero value counts as pending, including the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means an invalidateAll arriving after the snapshot
        // leaves its bit set instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables: the layout binds no expressions.
    }
}
