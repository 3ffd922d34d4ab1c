package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.CusSeekBar;

/**
 * Binds only the toolbar title from mText; the sixteen other views are resolved once and not bound
 * here.
 */
public class SignalBindingImpl extends SignalBindingBase {

    /**
     * 17 slots: root at 0, toolbar include at 1, and ids 2 to 16 below; the same 17 must be passed
     * to mapBindings() in the constructor.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_state1, 2);
        sViewsWithIds.put(R.id.layout_phone, 3);
        sViewsWithIds.put(R.id.image_phone, 4);
        sViewsWithIds.put(R.id.image_signal1, 5);
        sViewsWithIds.put(R.id.image_signal2, 6);
        sViewsWithIds.put(R.id.image_signal3, 7);
        sViewsWithIds.put(R.id.image_door, 8);
        sViewsWithIds.put(R.id.layout_bar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_value, 11);
        sViewsWithIds.put(R.id.tv0, 12);
        sViewsWithIds.put(R.id.tv_far, 13);
        sViewsWithIds.put(R.id.sb_rssi, 14);
        sViewsWithIds.put(R.id.tv_near, 15);
        sViewsWithIds.put(R.id.tv100, 16);
    }

    public SignalBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SignalBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[3]
            , (CusSeekBar) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
        );
        // Every bit is set at first; invalidateAll() at the end of the constructor replaces this with 0x4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks a full rebind with bit 0x4, passes the request on to the included toolbar, then calls
     * requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        // Taking and clearing the flags in one locked step keeps a bit set by another thread
        // during the update for the next pass.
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
