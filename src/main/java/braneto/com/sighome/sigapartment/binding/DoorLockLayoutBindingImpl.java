/*
 * Binds the door-lock layout. A sixteen-slot table maps the root, the included toolbar and
 * fourteen id-bearing views, and the constructor casts each slot into the matching field. Dirty
 * tracking follows one cycle. invalidateAll() sets bit 0x4, invalidates the toolbar and schedules
 * a rebind. hasPendingBindings() reports this mask or the toolbar's state. executeBindings()
 * clears the mask under the lock, pushes the title when the mask overlaps 0x6, and then runs the
 * toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.LayoutDoorAndLock;
import braneto.com.sighome.sigapartment.widget.SwitchButton;

public class DoorLockLayoutBindingImpl extends DoorLockLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Sixteen slots: 0 is the root, 1 is the toolbar binding, and 2 to 15 are the views below.
        // The same count is passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the cast indexes in the constructor. For example,
        // R.id.rb_auto goes to 13 and becomes autoRadio, while R.id.rb_manual goes to 12 and
        // becomes manualRadio. Swapping those numbers would hand each field the other button, and
        // both casts would still succeed.
        viewsWithIds.put(R.id.layout, 2);
        viewsWithIds.put(R.id.id_stickynavlayout_topview, 3);
        viewsWithIds.put(R.id.iv_circle, 4);
        viewsWithIds.put(R.id.layout_status, 5);
        viewsWithIds.put(R.id.lock_status, 6);
        viewsWithIds.put(R.id.tv_battery, 7);
        viewsWithIds.put(R.id.tv_elec, 8);
        viewsWithIds.put(R.id.tv_elec_change, 9);
        viewsWithIds.put(R.id.iv_lock_mode, 10);
        viewsWithIds.put(R.id.sb_auto, 11);
        viewsWithIds.put(R.id.rb_manual, 12);
        viewsWithIds.put(R.id.rb_auto, 13);
        viewsWithIds.put(R.id.tv_version, 14);
        viewsWithIds.put(R.id.tv_key_expiry_date, 15);
    }

    public DoorLockLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the sixteen-entry array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }
    private DoorLockLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 8 (R.id.tv_elec) is cast to RelativeLayout for elecLayout. That id must
        // sit on a RelativeLayout in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[10]
                , (ToolbarBinding) bindings[1]
                , (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[5]
                , (LayoutDoorAndLock) bindings[6]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[12]
                , (SwitchButton) bindings[11]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and the binding is then linked to the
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
        // The included toolbar is invalidated as well, so a full refresh covers its views.
        // requestRebind() only schedules the pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means work is pending. This includes the initial -1L before the
            // constructor's invalidateAll() replaces it with 0x4.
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
            // The snapshot and clear happen in one locked step, so a concurrent invalidateAll() is picked up
            // by this pass or the next and is never lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // Only a mask overlapping 0x6 pushes the title. A pass started solely by the toolbar
        // leaves this mask 0 and skips setTitle.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // Runs the toolbar binding's pending work after the title is set, so both show up in the
        // same pass.
        executeBindingsOn(toolbar);
    }

}
