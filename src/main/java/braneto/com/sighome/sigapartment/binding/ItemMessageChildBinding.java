package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of a message item, alarm or reminder; the two message lists call the same views by two
 * sets of names.
 */
public abstract class ItemMessageChildBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView contentText;
    public final android.widget.TextView timeText;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView recoverTag;
    public final android.widget.TextView tvTitle; // titleText under the name its screen uses
    public final android.widget.TextView tvContent; // contentText under the name its screen uses
    public final android.widget.TextView tvTime; // timeText under the name its screen uses
    public final android.widget.ImageView ivIcon; // iconImage under the name its screen uses

    protected ItemMessageChildBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView contentText
        , android.widget.TextView timeText
        , android.widget.ImageView iconImage
        , android.widget.TextView recoverTag
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.iconImage = iconImage;
        this.recoverTag = recoverTag;
        this.tvTitle = titleText;
        this.tvContent = contentText;
        this.tvTime = timeText;
        this.ivIcon = iconImage;
    }
}
