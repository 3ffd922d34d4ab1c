package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import braneto.com.sighome.sigapartment.R;

public class MoneyBindingImpl extends MoneyBindingBase {

    /**
     * Four slots: root 0, toolbar include 1, tv_money 2, btn_next 3; the constructor passes the
     * same 4 to mapBindings().
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }

    public MoneyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MoneyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (EditText) bindings[2]
        );
        // All bits set first; invalidateAll() at the end overwrites them with 0x4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or its toolbar still has bits set; the toolbar is asked outside this
     * lock.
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
