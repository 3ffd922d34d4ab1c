/*
 * Holds the views of a list screen, including a layout shown when there is nothing to list and an
 * included toolbar, as final fields filled by a subclass constructor. The subclass reads mText as
 * the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.widget.StickyListView;

public abstract class KeyListBindingBase extends android.databinding.ViewDataBinding {

    protected String mText;

    public final ImageView image;
    public final StickyListView keyList;
    public final ToolbarBinding toolbar;
    public final RelativeLayout noKeyLayout;

    protected KeyListBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView image
        , StickyListView keyList
        , ToolbarBinding toolbar
        , RelativeLayout noKeyLayout
    ) {
            super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.keyList = keyList;
        this.toolbar = toolbar;
            // Links the toolbar binding as contained in this one, after the field is set.
            setContainedBinding(this.toolbar);
        this.noKeyLayout = noKeyLayout;
    }
}
