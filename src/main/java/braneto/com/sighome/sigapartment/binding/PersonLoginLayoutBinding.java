/*
 * Abstract base for the person-login screen binding. It holds the portrait image, fingerprint
 * image, name and other-login texts, the person layout, the root layout and the binding of the
 * included toolbar, plus a title for subclasses. The root layout is a public field here, so the
 * subclass keeps no separate root reference. The constructor registers the toolbar binding as
 * contained.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PersonLoginLayoutBinding extends ViewDataBinding {

    public final CircleImageView portraitImage;

    public final ImageView fingerprintImage;

    public final RelativeLayout personLayout;

    public final ToolbarBinding toolbar;

    /**
     * Filled by the subclass from slot 0 of the mapped array, which is the root of the layout.
     */
    public final RelativeLayout rootLayout;

    public final TextView nameText;

    public final TextView otherLoginText;
    /**
     * Shown on the toolbar only when the subclass runs a pass whose mask overlaps 0x6.
     */
    protected String title;

    protected PersonLoginLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                         CircleImageView portraitImage, ImageView fingerprintImage, RelativeLayout personLayout, ToolbarBinding toolbar, RelativeLayout rootLayout, TextView nameText, TextView otherLoginText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.portraitImage = portraitImage;
        this.fingerprintImage = fingerprintImage;
        this.personLayout = personLayout;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.otherLoginText = otherLoginText;
    }
}
