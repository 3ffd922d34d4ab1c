/*
 * Binds a RelativeLayout root with an included toolbar in slot 1 and twelve id'd views in slots 2
 * to 13. These are four LinearLayouts, a RelativeLayout, an image, two MyListView lists and four
 * texts, mapped by one mapBindings call and passed to AbstractMessageBinding. invalidateAll() sets
 * the full-rebind bit 0x4 and invalidates the toolbar. executeBindings() then snapshots and clears
 * the flags, copies the inherited text into the toolbar title, and runs the toolbar's pending
 * bindings. mDirtyFlags is read and written only inside synchronized(this) in these methods.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class MessageListBinding extends AbstractMessageBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is the root, 1 the toolbar and 2 to 13 the ids below. The count must
        // equal the 14 passed to mapBindings.
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(
                0,
                new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {braneto.com.sighome.sigapartment.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts, not the superclass parameter order. layout
        // lands in slot 2, which the constructor passes as layContent.
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_no_message, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.image, 4);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_message, 5);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_fee_msg, 6);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_new_message, 7);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.list_feemessage, 8);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_more_fee_msg, 9);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.layout_device_msg, 10);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_device_message, 11);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.list_alarmmessage, 12);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_more_device_msg, 13);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public MessageListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
    }
    private MessageListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[12] (list_alarmmessage) goes to listAlarmMessage and bindings[8]
        // (list_feemessage) to listFeeMessage. Both are MyListView, so swapping them would compile
        // and bind the wrong list. The same risk applies to the four TextView slots 11, 13, 9 and
        // 7.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (ToolbarBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (braneto.com.sighome.sigapartment.widget.MyListView) bindings[12]
                , (braneto.com.sighome.sigapartment.widget.MyListView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                );
        // Slot 0 is the root RelativeLayout, kept here because the superclass receives only the
        // inner views.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Runs the first full bind, replacing the initial -1 with 0x4 and invalidating the
        // toolbar.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // AbstractMessageBinding declares no setter for text and this field is private, so
            // invalidateAll() is the only place in this class that raises a bit.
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
        // The toolbar's pending work counts as well, since executeBindings() runs it through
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
        // text is inherited from AbstractMessageBinding and read once per pass.
        java.lang.String text = this.text;

        // After invalidateAll(), 0x4 & 0x6 = 0x4, which is nonzero, so the title is set. A pass
        // with no flags leaves it alone.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbar.setTitle(text);
        }
        // run the bindings of the included toolbar
        executeBindingsOn(toolbar);
    }
}
