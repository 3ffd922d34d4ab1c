/*
 * Binds the shared toolbar layout from three slots (root, toolbar and title text) and writes a
 * title pushed by the including screens. setTitle stores the title, sets flag 1 and requests a
 * rebind, and invalidateAll sets flag 2. executeBindings takes and clears the flags under the lock
 * and, when flag 1 or 2 is set and the title is not null, writes it into the tv_title view. The
 * including screens call setTitle and then executeBindingsOn, so the text is applied in their
 * pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ToolbarBindingImpl extends ToolbarBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        // Stores the value, marks the title dirty and requests a rebind.
        this.mTitle = title;
        synchronized(this) {
            // OR keeps a pending flag 2 from invalidateAll.
            this.dirtyFlags |= 1;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 below covers flags 1 and 2: after setTitle the flags are 1, and 1 & 3 = 1, so a
        // non-null title is written; the text view is looked up under the root by id on each pass.
        String title = this.mTitle;
        // A null title (none given by the containing screen) leaves the text the screen set itself.
        if ((dirtyFlags & 3) != 0 && title != null) {
            ((TextView) this.rootLayout.findViewById(R.id.tv_title)).setText(title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces flag 1, but a pending title is still written because mask 3
            // covers flag 2.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.tv_title, 2);
    }
}
