/*
 * Connects the service menu layout to AbstractServiceMenuBinding. Six layout and image pairs, a
 * share label and a RecyclerView map by id to slots 1 to 14, with a NestedScrollView root at slot
 * 0. The private constructor reorders the slots into the base class's parameter order, keeps the
 * root privately and requests a first pass. Passes only clear the one dirty flag, because no
 * variables are bound.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ServiceMenuBindingImpl extends AbstractServiceMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Without includes, mapBindings treats every slot as a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_fzjf, 1);
        sViewsWithIds.put(R.id.iv_fzjf, 2);
        sViewsWithIds.put(R.id.lay_water, 3);
        sViewsWithIds.put(R.id.iv_water, 4);
        sViewsWithIds.put(R.id.lay_repair, 5);
        sViewsWithIds.put(R.id.iv_repair, 6);
        sViewsWithIds.put(R.id.lay_device, 7);
        sViewsWithIds.put(R.id.iv_device, 8);
        sViewsWithIds.put(R.id.lay_service, 9);
        sViewsWithIds.put(R.id.iv_service, 10);
        sViewsWithIds.put(R.id.lay_community, 11);
        sViewsWithIds.put(R.id.iv_community, 12);
        sViewsWithIds.put(R.id.tv_share, 13);
        sViewsWithIds.put(R.id.recycle, 14);
    }

    /**
     * Initial all-ones value, replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root from slot 0, held here because the base class keeps only the fourteen mapped views.
     */
    private final NestedScrollView mboundView0;

    public ServiceMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots hold the root at 0 plus ids 1 to 14; R.id.recycle, for example, goes to
        // bindings[14].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ServiceMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class expects ivCommunity first, and iv_community sits at slot 12, so
        // bindings[12] is passed first. The six images come first, then the six layouts (starting
        // with bindings[11] for lay_community), then recycle and tv_share.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[3]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[13]
        );
        // The cast requires a NestedScrollView as the layout's root.
        mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);

        // Attaches the binding to the root view so it can be found from that view.
        setRootTag(root);

        // Comes after every field is set, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step. No values are bound, so nothing else
            // follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this binding uses for a pending rebind.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
