/*
 * Binds the electricity-state layout. A nine-slot table puts the root in slot 0, the toolbar
 * binding in slot 1 and seven id-bearing views in slots 2 to 8, and the constructor casts those
 * slots into the inherited fields. invalidateAll() marks the title dirty, invalidates the toolbar
 * and schedules a rebind. hasPendingBindings() reports this mask or the toolbar's state.
 * executeBindings() clears the mask under the lock before using it.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ElecStateLayoutBindingImpl extends ElecStateLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Nine slots: the root, the toolbar binding and the seven views below. The same count must
        // be passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // Each id's slot must match the cast index in the constructor. For example,
        // R.id.tv_recharge goes to 8 and becomes rechargeText, while R.id.tv_state goes to 6 and
        // becomes stateText.
        viewsWithIds.put(R.id.image1, 2);
        viewsWithIds.put(R.id.image2, 3);
        viewsWithIds.put(R.id.image3, 4);
        viewsWithIds.put(R.id.elec_title, 5);
        viewsWithIds.put(R.id.tv_state, 6);
        viewsWithIds.put(R.id.tv_recover, 7);
        viewsWithIds.put(R.id.tv_recharge, 8);
    }

    public ElecStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and returns the nine-entry array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private ElecStateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count for the base class. The casts follow constructor order,
        // not slot order, so bindings[5] becomes elecTitle and bindings[8] becomes rechargeText.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ToolbarBinding) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and the binding is then attached to the
        // root through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated together with this binding, so a full refresh covers the
        // included views too. requestRebind() schedules the pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the one used by invalidateAll() and executeBindings(), so this read
            // does not see a half-finished update of the mask.
            if (dirtyFlags != 0) {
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
        long dirtyFlags;
        synchronized(this) {
            // Taking a copy and clearing the field in one locked step means a concurrent
            // invalidateAll() is seen by this pass or the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Both the initial -1L and the 0x4 set by invalidateAll() overlap mask 0x6, so the title is pushed on
        // the first pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // The toolbar's pending bindings run last, after any title change.
        executeBindingsOn(toolbar);
    }

}
