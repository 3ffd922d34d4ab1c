/*
 * Holds the view references for an events screen: an events list, a placeholder image block and an
 * included toolbar. It also holds a title that the subclass copies into the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class EventsBaseBinding extends android.databinding.ViewDataBinding {

  /**
   * Read by the subclass when it updates the toolbar title.
   */
  protected String title;
  public final ImageView image;
  public final RelativeLayout imageNoDevice;
  public final ToolbarBinding toolbar;
  public final ListView eventsList;

  protected EventsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView image
      , RelativeLayout imageNoDevice
      , ToolbarBinding toolbar
      , ListView eventsList
      ) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.imageNoDevice = imageNoDevice;
    this.toolbar = toolbar;
    // Makes the toolbar a child binding, so its rebind requests go through this binding.
    setContainedBinding(this.toolbar);
    this.eventsList = eventsList;
  }
}
