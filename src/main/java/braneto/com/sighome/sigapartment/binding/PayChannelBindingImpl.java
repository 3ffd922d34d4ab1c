/*
 * Maps a fourteen-slot payment layout into PayChannelBinding, with no includes and no bound
 * variables. The constructor casts each slot to its view type, clears the root's plain tag, tags
 * the root with this binding and invalidates. After that the flags only record whether a refresh
 * is pending, because executeBindings clears them without writing to any view.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class PayChannelBindingImpl extends PayChannelBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    public PayChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private PayChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: btn_close is slot 1 and
        // goes first, btn_pay is slot 13 and goes second, and the root in slot 0 goes tenth as
        // rootLayout.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (Button) bindings[13], (CheckBox) bindings[9], (CheckBox) bindings[11], (CheckBox) bindings[6], (ImageView) bindings[5], (RelativeLayout) bindings[7], (RelativeLayout) bindings[10], (RelativeLayout) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[12], (ImageView) bindings[8]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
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
        // Changing a slot number here requires moving the matching cast in the constructor;
        // otherwise the constructor would cast the wrong view to that type.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_close, 1);
        viewsWithIds.put(R.id.tv_info, 2);
        viewsWithIds.put(R.id.tv_money, 3);
        viewsWithIds.put(R.id.lay_zfb, 4);
        viewsWithIds.put(R.id.iv_alibaba, 5);
        viewsWithIds.put(R.id.btn_zfb, 6);
        viewsWithIds.put(R.id.lay_wechat, 7);
        viewsWithIds.put(R.id.tv_wechat, 8);
        viewsWithIds.put(R.id.btn_wechat, 9);
        viewsWithIds.put(R.id.lay_yinlian, 10);
        viewsWithIds.put(R.id.btn_yinlian, 11);
        viewsWithIds.put(R.id.tv_need_pay, 12);
        viewsWithIds.put(R.id.btn_pay, 13);
    }
}
