/*
 * Binds the feedback layout. A four-slot table maps the root, the toolbar binding, the edit text
 * and the button, and the constructor casts them into the inherited fields. invalidateAll() sets
 * bit 0x4, invalidates the toolbar and schedules a rebind. executeBindings() clears the mask under
 * the lock, pushes the title, and runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import braneto.com.sighome.sigapartment.R;

public class FeedbackLayoutBindingImpl extends FeedbackLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Four slots: 0 root, 1 toolbar binding, and 2 to 3 for the views below. The same count is
        // passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // R.id.text_feedback goes to slot 2 and becomes feedbackEdit, and R.id.btn_submit goes to
        // 3 and becomes submitButton. These numbers must match the constructor's cast indexes.
        viewsWithIds.put(R.id.text_feedback, 2);
        viewsWithIds.put(R.id.btn_submit, 3);
    }

    public FeedbackLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the four-entry array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private FeedbackLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the base class's local field count. The casts follow constructor order, so
        // bindings[3] comes first as submitButton.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (ToolbarBinding) bindings[1]
                , (EditText) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and the binding is then attached through
        // setRootTag.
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
        // The toolbar is invalidated as well, and requestRebind() schedules executeBindings().
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask, including the initial -1L, means pending work. Otherwise the answer
            // comes from the toolbar binding.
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
            // The copy and clear happen together under the lock, so an invalidateAll() from
            // another thread is seen in this pass or the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x6L) != 0) {
            // Only bits 0x2 and 0x4 lead to a title update. With the 0x4 set by invalidateAll(), 0x4 & 0x6
            // gives 0x4.
            this.toolbar.setTitle(title);
        }
        // The toolbar's own pending work runs after the title update.
        executeBindingsOn(toolbar);
    }

}
