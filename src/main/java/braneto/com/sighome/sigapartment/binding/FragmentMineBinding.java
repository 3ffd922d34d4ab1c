/*
 * Maps fourteen views of the profile screen, found by id, into slots so the base class gets typed
 * references, and keeps a dirty-flag cycle that only requests rebinds. mapBindings fills an array
 * of 15 with the root at slot 0, and the private constructor casts each slot into the super
 * constructor. invalidateAll marks 0x1 and schedules a pass. executeBindings just clears the flags
 * because nothing is bound to data.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for fragment_mine.xml: the profile header (avatar, name) and the rows that open the
 * contract, discount, help and service screens, under a plain toolbar.
 */
public class FragmentMineBinding extends AbstractProfileHeaderBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor. Slot 0 is kept for
        // the root, so the ids run from 1 to 14.
        sViewsWithIds.put(R.id.image_portrait, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
        sViewsWithIds.put(R.id.lay_person, 3);
        sViewsWithIds.put(R.id.layout_contract, 4);
        sViewsWithIds.put(R.id.layout_discount, 5);
        sViewsWithIds.put(R.id.layout_help, 6);
        sViewsWithIds.put(R.id.layout_service, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tv_first, 9);
        sViewsWithIds.put(R.id.tv_second, 10);
        sViewsWithIds.put(R.id.tv_third, 11);
        sViewsWithIds.put(R.id.tv_fourth, 12);
        sViewsWithIds.put(R.id.tv_fifth, 13);
        sViewsWithIds.put(R.id.tv_sixth, 14);
    }

    private final android.widget.LinearLayout mboundView0;
    /** One bit per variable, 0x1 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public FragmentMineBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the root plus the fourteen ids above. The includes argument is null because there
        // are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentMineBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable values are watched. A slot holding another view
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.support.v7.widget.Toolbar) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags. 0x1 alone is enough because there are no variable bits to
            // keep.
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
