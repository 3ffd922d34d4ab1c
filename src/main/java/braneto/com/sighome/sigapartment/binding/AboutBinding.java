/*
 * Binds an inflated tree whose LinearLayout root includes a toolbar and carries seventeen id'd
 * views. The static include table and id map tell mapBindings where to put each view, and the
 * private constructor hands the resulting array slot by slot to AboutUsBinding. invalidateAll()
 * marks a full rebind of this binding and its toolbar, and requestRebind() leads the data-binding
 * framework to executeBindings(). That pass copies the inherited text value into the toolbar title
 * and then runs the toolbar's pending bindings. mDirtyFlags is the state these methods share, and
 * every method reads or writes it inside synchronized(this).
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class AboutBinding extends AboutUsBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 19 is the slot count: slot 0 is the root, slot 1 the included toolbar and slots 2 to
        // 18 the views in sViewsWithIds. It must equal the 19 passed to mapBindings in the public
        // constructor.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // The root, slot 0, includes layout_toolbar, so the toolbar's binding lands in slot 1 of
        // the array that mapBindings returns.
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        // Maps each view id to its slot in the bindings array. An id left out here is not looked
        // up, so its slot stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.ll_version, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_app_version, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.image_line, 4);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.ll_net, 5);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_net_title, 6);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_net, 7);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_tel, 8);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_phone_title, 9);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_tel, 10);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.ll_qq, 11);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_qq_title, 12);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_qq, 13);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_wechart, 14);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.image_line1, 15);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_agreement, 16);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_privacy, 17);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_address, 18);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 19-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, sViewsWithIds));
    }
    private AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order. For example, slot 4 is
        // passed first and slot 2 seventh, so each index must sit at the position whose type
        // matches its cast.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[15]
                , (ToolbarBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                );
        // Slot 0 is the root LinearLayout, which this class keeps for itself because the
        // superclass receives only the inner views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Starts the first bind: mDirtyFlags goes from its initial -1 to 0x4, and a rebind is
        // requested.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so any other pending bit is replaced. 0x4
            // alone still passes the 0x6 test in executeBindings().
            mDirtyFlags = 0x4L;
        }

        // Also forces the included toolbar to rebind all of its own expressions.
        toolbar.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag word means this binding itself still owes a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar counts as well, because executeBindings() runs it through
        // executeBindingsOn().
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
        // text is not declared in this class, so it is inherited. It is read once into a local so
        // the whole pass uses a single value.
        java.lang.String text = this.text;

        // 0x6 is bit 0x2 plus the full-rebind bit 0x4. After invalidateAll(), 0x4 & 0x6 = 0x4,
        // which is nonzero, so the title is set.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
