/*
 * Maps fourteen view slots of an include-free layout onto UpdatingProgressBinding and keeps the
 * root LinearLayout in its own field. The constructor has mapBindings resolve slots 1 to 13 from
 * the id table and casts them into the superclass by position. It then clears the root's tag,
 * records this binding on the root and invalidates. No expressions are bound, so executeBindings
 * only clears the dirty word that invalidateAll sets and hasPendingBindings reads.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class UpdatingProgressBindingImpl extends UpdatingProgressBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_step1, 1);
        sViewsWithIds.put(R.id.image_download, 2);
        sViewsWithIds.put(R.id.tv_1, 3);
        sViewsWithIds.put(R.id.tv_download, 4);
        sViewsWithIds.put(R.id.image_send, 5);
        sViewsWithIds.put(R.id.tv_2, 6);
        sViewsWithIds.put(R.id.tv_send, 7);
        sViewsWithIds.put(R.id.tv_downloading, 8);
        sViewsWithIds.put(R.id.tv_sending, 9);
        sViewsWithIds.put(R.id.progress_updating, 10);
        sViewsWithIds.put(R.id.tv_sum, 11);
        sViewsWithIds.put(R.id.tv_left, 12);
        sViewsWithIds.put(R.id.btn_cancel_update, 13);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public UpdatingProgressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 14 is the root slot plus the 13 ids registered above, and it must stay equal
        // to that sum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private UpdatingProgressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slot numbers. Slot 9 (R.id.tv_sending)
        // is cast to LinearLayout for sendingLayout, so that view must be a LinearLayout in the
        // layout or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]);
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
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding sets. Any nonzero value makes hasPendingBindings
            // return true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
