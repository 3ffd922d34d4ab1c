/*
 * Holds the view references for a tabbed contract screen: a radio group with three buttons, a
 * frame for tab content and an included toolbar. It also holds a title that the subclass applies
 * to the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class ContractTabsBaseBinding extends android.databinding.ViewDataBinding {

  /**
   * Read by the subclass's executeBindings when the toolbar title needs updating.
   */
  protected String title;
  public final RadioButton btnBasicInfo;
  public final RadioButton btnFinancial;
  public final RadioButton btnNum;
  public final FrameLayout frameContract;
  public final RadioGroup groupContract;
  public final ToolbarBinding toolbar;

  protected ContractTabsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , RadioButton btnBasicInfo
      , RadioButton btnFinancial
      , RadioButton btnNum
      , FrameLayout frameContract
      , RadioGroup groupContract
      , ToolbarBinding toolbar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.btnBasicInfo = btnBasicInfo;
    this.btnFinancial = btnFinancial;
    this.btnNum = btnNum;
    this.frameContract = frameContract;
    this.groupContract = groupContract;
    this.toolbar = toolbar;
    // Registers the toolbar as a child binding, so its rebinds are driven through this one.
    setContainedBinding(this.toolbar);
  }
}
