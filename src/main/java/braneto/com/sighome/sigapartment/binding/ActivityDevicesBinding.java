/*
 * Declares the view references for a device-list screen, plus a title string that the concrete
 * subclass copies into the included toolbar. The subclass finds the views and passes them to this
 * constructor.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public abstract class ActivityDevicesBinding extends android.databinding.ViewDataBinding {

  /**
   * Title text that the subclass's executeBindings reads and pushes into the toolbar.
   */
  protected String title;
  public final ExpandableListView deviceList;
  public final ImageView image;
  public final RelativeLayout imageNoDevice;
  public final ToolbarBinding toolbar;
  public final LinearLayout layoutList;

  protected ActivityDevicesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , ExpandableListView deviceList
      , ImageView image
      , RelativeLayout imageNoDevice
      , ToolbarBinding toolbar
      , LinearLayout layoutList
      ) {
    super(bindingComponent, root, localFieldCount);
    this.deviceList = deviceList;
    this.image = image;
    this.imageNoDevice = imageNoDevice;
    this.toolbar = toolbar;
    // Registers the included toolbar as a child binding, so its rebind requests run through this
    // binding.
    setContainedBinding(this.toolbar);
    this.layoutList = layoutList;
  }
}
