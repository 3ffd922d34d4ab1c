/*
 * Binding for a six-slot layout with no includes. Slot 0 is the LinearLayout root, and slots 1 to
 * 5 are the toolbar, title, state, loading image and update-state views found by id. With a field
 * count of 0 and no expressions, executeBindings only clears the dirty bits and never changes a
 * view.
 */
package braneto.com.sighome.sigapartment.binding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class TitleStateBinding extends AbstractTitleStateBinding {

    /**
     * There are no included layouts, so slot 1 is a Toolbar view found through R.id.toolbar rather
     * than a nested binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.tv_state, 3);
        viewsWithIds.put(R.id.image_loading, 4);
        viewsWithIds.put(R.id.tv_update_state, 5);
    }

    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;


    public TitleStateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private TitleStateBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 1, 3, 2 and 5 feed imageLoading, toolbar, stateText, titleText and
        // updateStateText, in that order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings clears it. No
            // bit is tested anywhere else in this class.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
