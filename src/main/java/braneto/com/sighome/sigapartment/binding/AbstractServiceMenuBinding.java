/*
 * Gives typed access to a menu of six image and layout pairs, a RecyclerView and a share label.
 * Each pair uses matching suffixes, for example ivWater with layWater. A subclass supplies every
 * view once through the protected constructor, which forwards the binding component, root and
 * local field count to ViewDataBinding. No variables are bound, so the class only stores
 * references.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AbstractServiceMenuBinding extends ViewDataBinding {

    public final ImageView ivCommunity;
    public final ImageView ivDevice;
    public final ImageView ivFzjf;
    public final ImageView ivRepair;
    public final ImageView ivService;
    public final ImageView ivWater;
    public final RelativeLayout layCommunity;
    public final RelativeLayout layDevice;
    public final RelativeLayout layFzjf;
    public final RelativeLayout layRepair;
    public final RelativeLayout layService;
    public final RelativeLayout layWater;
    public final RecyclerView recycle;
    public final TextView tvShare;

    /**
     * Order is alphabetical by field name: all six ImageViews, then all six RelativeLayouts, then
     * recycle and tvShare. Callers must match it because most of the parameters share a type.
     */
    protected AbstractServiceMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivCommunity, ImageView ivDevice, ImageView ivFzjf, ImageView ivRepair, ImageView ivService, ImageView ivWater, RelativeLayout layCommunity, RelativeLayout layDevice, RelativeLayout layFzjf, RelativeLayout layRepair, RelativeLayout layService, RelativeLayout layWater, RecyclerView recycle, TextView tvShare) {
        super(bindingComponent, root, localFieldCount);
        this.ivCommunity = ivCommunity;
        this.ivDevice = ivDevice;
        this.ivFzjf = ivFzjf;
        this.ivRepair = ivRepair;
        this.ivService = ivService;
        this.ivWater = ivWater;
        this.layCommunity = layCommunity;
        this.layDevice = layDevice;
        this.layFzjf = layFzjf;
        this.layRepair = layRepair;
        this.layService = layService;
        this.layWater = layWater;
        this.recycle = recycle;
        this.tvShare = tvShare;
    }

}
