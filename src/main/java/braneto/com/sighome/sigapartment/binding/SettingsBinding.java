/*
 * Concrete binding for a twenty-three-slot layout. Slot 0 is the LinearLayout root, slot 1 the
 * included layout_toolbar binding, and slots 2 to 22 the twenty-one ids in viewsWithIds. These
 * cover the seven RelativeLayouts, seven SwitchButtons and seven TextViews of
 * AbstractSettingsBinding. The constructor casts each slot and passes it in the base constructor's
 * order. Each pass forwards title to the toolbar and then runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import braneto.com.sighome.sigapartment.R;

public class SettingsBinding extends AbstractSettingsBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        new android.databinding.ViewDataBinding.IncludedLayouts(23);

    static {
        includedLayouts.setIncludes(0,
            new String[] { "layout_toolbar" },
            new int[] { 1 },
            new int[] { R.layout.layout_toolbar });
    }

    /**
     * Slots interleave layouts, texts and switches; for example, layout_lower_power is 2,
     * tv_feedback 3 and switch_lower_power 4. The constructor therefore picks them out of order by
     * slot number.
     */
    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_lower_power, 2);
        viewsWithIds.put(R.id.tv_feedback, 3);
        viewsWithIds.put(R.id.switch_lower_power, 4);
        viewsWithIds.put(R.id.layout_broken_lock, 5);
        viewsWithIds.put(R.id.tv_about_us, 6);
        viewsWithIds.put(R.id.switch_broken_lock, 7);
        viewsWithIds.put(R.id.layout_long_open, 8);
        viewsWithIds.put(R.id.tv_clear, 9);
        viewsWithIds.put(R.id.switch_long_open, 10);
        viewsWithIds.put(R.id.layout_xu_closed, 11);
        viewsWithIds.put(R.id.tv_xu_closed, 12);
        viewsWithIds.put(R.id.switch_xu_closed, 13);
        viewsWithIds.put(R.id.layout_code_errors, 14);
        viewsWithIds.put(R.id.tv_code_errors, 15);
        viewsWithIds.put(R.id.switch_code_errors, 16);
        viewsWithIds.put(R.id.layout_finger_errors, 17);
        viewsWithIds.put(R.id.tv_pass_change, 18);
        viewsWithIds.put(R.id.switch_finger_errors, 19);
        viewsWithIds.put(R.id.layout_iccard_errors, 20);
        viewsWithIds.put(R.id.tv_iccard, 21);
        viewsWithIds.put(R.id.switch_iccard_errors, 22);
    }

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;


    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewsWithIds));
    }

    private SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Layouts go out as slots 5, 14, 17, 20, 8, 2, 11 to match brokenLock, codeErrors,
        // fingerErrors, iccardErrors, longOpen, lowerPower and xuClosed. Switches follow as 7, 16,
        // 19, 22, 10, 4, 13 in that same order.
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[11]
            , (SwitchButton) bindings[7]
            , (SwitchButton) bindings[16]
            , (SwitchButton) bindings[19]
            , (SwitchButton) bindings[22]
            , (SwitchButton) bindings[10]
            , (SwitchButton) bindings[4]
            , (SwitchButton) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
        );
        // The root is also kept in this class. Its tag is cleared and root is tagged with this
        // binding, so the binding can be fetched from the view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        // Flags are swapped for zero inside the lock, so bits raised during the pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        // forward the title to the included toolbar
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarLayout.setTitle(title);
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the toolbar too makes a full rebind reach the views of the included layout.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
