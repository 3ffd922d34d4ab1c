/*
 * Builds the image-hint screen binding from five view slots and forwards the title to the included
 * toolbar. invalidateAll sets flag 4 and invalidates the toolbar. executeBindings snapshots and
 * clears the flags, calls the toolbar's setTitle when flag 2 or 4 is set, then runs the toolbar's
 * bindings in the same pass. hasPendingBindings is true while either binding has flags set.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ImageHintBindingImpl extends ImageHintBinding {
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public ImageHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ImageHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar include is slot 1, layout is slot 2, iv_image is slot 3 and tv_text_hint is
        // slot 4.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ToolbarBinding) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        // With flags 4 from invalidateAll, 4 & 6 is 4, so the toolbar gets the title even when it
        // is null, and ToolbarBindingImpl then leaves its text as it was.
        if((dirtyFlags & 6) != 0) {
            this.toolbar.setTitle(title);
        }

        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout, 2);
        viewsWithIds.put(R.id.iv_image, 3);
        viewsWithIds.put(R.id.tv_text_hint, 4);
    }
}
