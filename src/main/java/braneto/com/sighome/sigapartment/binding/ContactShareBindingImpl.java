package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.WholeEditText;

public class ContactShareBindingImpl extends ContactShareBindingBase {

    /**
     * Nine slots: root 0, toolbar include 1, ids 2 to 8; mapBindings() in the constructor gets the same 9.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phonenum, 2);
        sViewsWithIds.put(R.id.btn_contacts, 3);
        sViewsWithIds.put(R.id.et_username, 4);
        sViewsWithIds.put(R.id.tv_key_timet, 5);
        sViewsWithIds.put(R.id.tv_starttime, 6);
        sViewsWithIds.put(R.id.tv_endtime, 7);
        sViewsWithIds.put(R.id.btn_share, 8);
    }

    public ContactShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContactShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (Button) bindings[8]
            , (WholeEditText) bindings[2]
            , (WholeEditText) bindings[4]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
        );
        // All bits set at first; invalidateAll() at the end of this constructor overwrites them with 0x4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Requests a full rebind of this binding and of the toolbar before calling requestRebind(); bit 0x4 is the
     * one executeBindings() tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True while either this binding or the toolbar has unprocessed bits.
     */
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
        // Flags are snapshot and cleared atomically, so a bit set during this pass waits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = null;
        text = mText;

        // pass the text on to the toolbar when it changed or a full rebind was requested
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(text);
        }
        executeBindingsOn(toolbar);
    }
}
