/*
 * Binds a screen whose only bound value is mText, shown as the included toolbar's title; the
 * eleven id-mapped views are resolved and left alone. The static block fills the include and id
 * tables that mapBindings() uses, and the private constructor casts the resulting slots into the
 * base constructor. The three overrides coordinate through mDirtyFlags, with the toolbar
 * invalidated and rebound alongside this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class SettingsBindingImpl extends SettingsBindingBase {

    /**
     * 13 slots: root 0, toolbar include 1, ids 2 to 12; the constructor passes the same 13 to mapBindings().
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
    /**
     * Maps each view id to a slot from 2 to 12; these must stay unique and match the casts in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    /**
     * The root LinearLayout from slot 0, kept here because the base class has no field for it.
     */
    private final LinearLayout rootLayout;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_feedback, 2);
        sViewsWithIds.put(R.id.tv_feedback, 3);
        sViewsWithIds.put(R.id.layout_about_us, 4);
        sViewsWithIds.put(R.id.tv_about_us, 5);
        sViewsWithIds.put(R.id.layout_clear, 6);
        sViewsWithIds.put(R.id.tv_clear, 7);
        sViewsWithIds.put(R.id.layout_notify, 8);
        sViewsWithIds.put(R.id.tv_notify, 9);
        sViewsWithIds.put(R.id.tv_notify_second, 10);
        sViewsWithIds.put(R.id.layout_modify, 11);
        sViewsWithIds.put(R.id.tv_pass_change, 12);
    }

    public SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
        );
        // All bits set at first; overwritten with 0x4 by invalidateAll() at the end of this constructor.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((LinearLayout) bindings[0] );
        // Clears the root's tag; setRootTag() then tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so its own bindings rerun in the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an invalidation that arrives during binding
            // sets new flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = null;
        text = mText;

        // pass the text on to the toolbar when it changed or a full rebind was requested
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after invalidateAll() the snapshot is 0x4, and 0x4 & 0x6 = 0x4, so mText is
            // passed on.
            this.toolbar.setTitle(text);
        }
        // Runs the toolbar's pending bindings after its title is set.
        executeBindingsOn(toolbar);
    }
}
