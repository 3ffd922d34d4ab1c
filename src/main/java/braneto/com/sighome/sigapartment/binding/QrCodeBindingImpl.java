/*
 * Builds this screen's binding from five view slots and forwards the title to the included
 * toolbar. Unlike the other screens here, it keeps two untagged roots: the FrameLayout in slot 0
 * and a RelativeLayout in slot 1 that holds the toolbar include. invalidateAll sets flag 4 and
 * invalidates the toolbar. executeBindings clears the flags, passes the title on when flag 2 or 4
 * is set and runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class QrCodeBindingImpl extends QrCodeBinding {
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final FrameLayout rootFrame;
    private final RelativeLayout rootRelative;

    public QrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private QrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (ToolbarBinding) bindings[2], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[1];
        // Slot 1 is a bound view too, so its plain tag is cleared like the root's.
        this.rootRelative.setTag(null);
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
        // The include sits inside slot 1 rather than the root, and its binding takes slot 2;
        // fl_my_container and tv_qrcode follow in slots 3 and 4.
        includes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_my_container, 3);
        viewsWithIds.put(R.id.tv_qrcode, 4);
    }
}
