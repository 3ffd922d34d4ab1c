/*
 * Holds a list screen: an included title-bar binding, a header text, a content layout, a list, an
 * icon and an action button, all set by the constructor from mapped views. Its toolbar is a
 * TitleBarBinding, unlike the ToolbarBinding of the other screens, and setTitle is left to a
 * subclass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class SimpleListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconImage;
    public final TitleBarBinding toolbar;
    public final LinearLayout contentLayout;
    public final ListView listView;
    public final TextView headerText;
    protected String title;

    protected SimpleListBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Button actionButton, ImageView iconImage, TitleBarBinding toolbar, LinearLayout contentLayout, ListView listView, TextView headerText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        // Links the title bar as a contained binding of this one.
        this.setContainedBinding(this.toolbar);
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.headerText = headerText;
    }

    public abstract void setTitle(String title);

}
