/*
 * Abstract base for the electricity-state screen binding. It holds three images, the title, state,
 * recover and recharge texts, and the binding of the included toolbar, plus a title string that
 * subclasses send to the toolbar. The constructor assigns every view and registers the toolbar
 * binding as contained, so rebind requests from the toolbar go through this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ElecStateLayoutBinding extends ViewDataBinding {

    public final TextView elecTitle;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ToolbarBinding toolbar;

    public final TextView rechargeText;

    public final TextView recoverText;

    public final TextView stateText;
    /**
     * Stored for the subclass, whose executeBindings() passes it to the toolbar when the dirty
     * mask overlaps 0x6.
     */
    protected String title;

    protected ElecStateLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       TextView elecTitle, ImageView image1, ImageView image2, ImageView image3, ToolbarBinding toolbar, TextView rechargeText, TextView recoverText, TextView stateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elecTitle = elecTitle;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.toolbar = toolbar;
        // Called right after the toolbar field is set, so the toolbar is tied to this binding
        // before construction ends.
        setContainedBinding(toolbar);
        this.rechargeText = rechargeText;
        this.recoverText = recoverText;
        this.stateText = stateText;
    }
}
