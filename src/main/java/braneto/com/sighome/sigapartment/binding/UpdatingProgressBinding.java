/*
 * Holds thirteen views of an include-free layout as public final fields: one button, two images,
 * two LinearLayout containers, a ProgressBar and seven text views. The constructor stores each
 * argument as given. UpdatingProgressBindingImpl supplies them in this order after casting its
 * mapped view slots. No bound value or contained binding is kept.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class UpdatingProgressBinding extends android.databinding.ViewDataBinding {

    public final Button cancelButton;
    public final ImageView downloadImage;
    public final ImageView sendImage;
    public final LinearLayout stepOneLayout;
    public final ProgressBar progressBar;
    public final TextView stepOneText;
    public final TextView stepTwoText;
    public final TextView downloadText;
    public final TextView downloadingText;
    public final TextView leftText;
    public final TextView sendText;
    /**
     * Filled by the subclass from the slot for R.id.tv_sending, cast to LinearLayout.
     */
    public final LinearLayout sendingLayout;
    public final TextView sumText;

    protected UpdatingProgressBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , ImageView downloadImage
        , ImageView sendImage
        , LinearLayout stepOneLayout
        , ProgressBar progressBar
        , TextView stepOneText
        , TextView stepTwoText
        , TextView downloadText
        , TextView downloadingText
        , TextView leftText
        , TextView sendText
        , LinearLayout sendingLayout
        , TextView sumText
    ) {
        // The subclass passes 0 as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.downloadImage = downloadImage;
        this.sendImage = sendImage;
        this.stepOneLayout = stepOneLayout;
        this.progressBar = progressBar;
        this.stepOneText = stepOneText;
        this.stepTwoText = stepTwoText;
        this.downloadText = downloadText;
        this.downloadingText = downloadingText;
        this.leftText = leftText;
        this.sendText = sendText;
        this.sendingLayout = sendingLayout;
        this.sumText = sumText;
    }

}
