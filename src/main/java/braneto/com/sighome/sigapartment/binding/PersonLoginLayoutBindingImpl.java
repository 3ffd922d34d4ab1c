/*
 * Binds the person-login layout. A seven-slot table maps the root, the toolbar binding and five
 * id-bearing views, and the constructor casts them into the inherited fields, including the root
 * layout itself. invalidateAll() sets bit 0x4, invalidates the toolbar and schedules a rebind.
 * hasPendingBindings() checks this mask and then the toolbar. executeBindings() clears the mask
 * under the lock, pushes the title if needed, and then runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import braneto.com.sighome.sigapartment.R;

public class PersonLoginLayoutBindingImpl extends PersonLoginLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Seven slots: 0 root, 1 toolbar binding, and 2 to 6 for the views below. The same count
        // is passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // R.id.image_portrait goes to slot 3 and is cast to CircleImageView, so that id must be on
        // a view of that type, or construction throws ClassCastException.
        viewsWithIds.put(R.id.lay_person, 2);
        viewsWithIds.put(R.id.image_portrait, 3);
        viewsWithIds.put(R.id.tv_name, 4);
        viewsWithIds.put(R.id.iv_fp, 5);
        viewsWithIds.put(R.id.tv_other_login, 6);
    }

    public PersonLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the seven-entry array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private PersonLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the base class's local field count. bindings[0] goes to the inherited
        // rootLayout field, and bindings[1] becomes the toolbar binding.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[3]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[2]
                , (ToolbarBinding) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // This uses the rootLayout field the base constructor has just set. Clearing the plain tag
        // comes before setRootTag links the binding to root.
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
        // The included binding is invalidated too, and requestRebind() schedules the pass rather
        // than running it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This check uses the same lock that invalidateAll() and executeBindings() use when writing the flags.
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
            // The copy and clear happen under one lock, so a concurrent invalidateAll() is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs when bit 0x2 or 0x4 is set. Because invalidateAll() sets 0x4, every invalidateAll() leads to a
            // title push on the next executeBindings().
            this.toolbar.setTitle(title);
        }
        // The toolbar's pending bindings run after the title push.
        executeBindingsOn(toolbar);
    }

}
