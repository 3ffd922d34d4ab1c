/*
 * Concrete binding for a twenty-two-slot layout. Slot 0 is the RelativeLayout root, slot 1 the
 * included layout_toolbar binding, and slots 2 to 21 the twenty ids in viewsWithIds, among them a
 * CircleImageView and a plain View. The constructor passes the slots positionally to
 * AbstractProfileBinding and also keeps the root in its own field. Each binding pass forwards
 * title to the toolbar, then runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import braneto.com.sighome.sigapartment.R;

public class ProfileBinding extends AbstractProfileBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        new android.databinding.ViewDataBinding.IncludedLayouts(22);

    static {
        includedLayouts.setIncludes(0,
            new String[] { "layout_toolbar" },
            new int[] { 1 },
            new int[] { R.layout.layout_toolbar });
    }

    /**
     * Id-to-slot table read by mapBindings. Every slot number here must stay below the count of 22
     * passed to mapBindings and IncludedLayouts.
     */
    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.line1, 2);
        viewsWithIds.put(R.id.layout_edittitle, 3);
        viewsWithIds.put(R.id.tv_share, 4);
        viewsWithIds.put(R.id.layout_headimage, 5);
        viewsWithIds.put(R.id.tv_headimage, 6);
        viewsWithIds.put(R.id.image_portrait, 7);
        viewsWithIds.put(R.id.layout_name, 8);
        viewsWithIds.put(R.id.tv_name, 9);
        viewsWithIds.put(R.id.tv_name_value, 10);
        viewsWithIds.put(R.id.layout_birth, 11);
        viewsWithIds.put(R.id.tv_birth, 12);
        viewsWithIds.put(R.id.tv_birth_value, 13);
        viewsWithIds.put(R.id.layout_sex, 14);
        viewsWithIds.put(R.id.tv_sex, 15);
        viewsWithIds.put(R.id.tv_sex_value, 16);
        viewsWithIds.put(R.id.layout_info, 17);
        viewsWithIds.put(R.id.tv_info, 18);
        viewsWithIds.put(R.id.layout_logoff, 19);
        viewsWithIds.put(R.id.tv_logoff, 20);
        viewsWithIds.put(R.id.btn_logout, 21);
    }

    /**
     * Overwritten with 0x4 by the constructor's invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;


    public ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
    }

    private ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (image_portrait) is the CircleImageView and slot 2 (line1) is passed as a bare
        // View. The other non-toolbar slots are RelativeLayouts and TextViews, plus the Button in
        // slot 21.
        super(bindingComponent, root, 1
            , (Button) bindings[21]
            , (CircleImageView) bindings[7]
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[14]
            , (View) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
        );
        // Slot 0 is kept here as well as being the root. Clearing its tag and tagging root with
        // this binding lets the binding be looked up from the view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        // Taken and zeroed in one locked step, so a flag set by another thread mid-pass survives
        // for the next pass.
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
        // The included toolbar is invalidated too, so a full rebind also refreshes the views
        // inside layout_toolbar.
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
