/*
 * Resolves twenty view slots for UpdateDeviceBinding, one of them the included toolbar, and keeps
 * that toolbar's title in step with boundValue. Construction runs mapBindings with the static
 * tables, casts each slot into the superclass constructor and stores the root LinearLayout from
 * slot 0. It then clears the root's tag, records this binding on the root and invalidates. Later
 * passes follow the shared dirty word: invalidateAll sets 0x4 and invalidates the toolbar,
 * executeBindings consumes the word, sets the title and runs the toolbar's bindings, and
 * hasPendingBindings checks both.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.DonutProgress;

public class UpdateDeviceBindingImpl extends UpdateDeviceBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty slots in all: slot 0 is the root, slot 1 is the layout_toolbar include declared
        // under slot 0, and slots 2 to 19 come from sViewsWithIds below.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_begin_update, 2);
        sViewsWithIds.put(R.id.image_device, 3);
        sViewsWithIds.put(R.id.tv_cur_version, 4);
        sViewsWithIds.put(R.id.tv_new_version, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.lay_update_err, 7);
        sViewsWithIds.put(R.id.image_err, 8);
        sViewsWithIds.put(R.id.tv_err_result, 9);
        sViewsWithIds.put(R.id.tv_err_msg, 10);
        sViewsWithIds.put(R.id.lay_updating, 11);
        sViewsWithIds.put(R.id.donut_progress, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(R.id.tv_state, 14);
        sViewsWithIds.put(R.id.lay_update_result, 15);
        sViewsWithIds.put(R.id.image_lock_result, 16);
        // This id and R.id.tv_new_version are distinct views: slot 17 becomes newVersionView and
        // slot 5 becomes newVersionText.
        sViewsWithIds.put(R.id.new_version, 17);
        sViewsWithIds.put(R.id.tv_already_new, 18);
        sViewsWithIds.put(R.id.btn_update, 19);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public UpdateDeviceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private UpdateDeviceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first number, 1, is the local field count. The remaining arguments follow the
        // superclass's parameter order: for example, slot 19 (btn_update) comes first as the
        // Button and slot 14 comes last as stateText.
        super(bindingComponent, root, 1
            , (Button) bindings[19]
            , (DonutProgress) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[2]
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[14]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the same lock invalidateAll uses, so a racing
        // invalidation is either picked up here or kept for the next pass.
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
        // Runs after setTitle, so the toolbar's own bindings are executed in the same pass as this
        // binding's.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
