package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import braneto.com.sighome.sigapartment.R;

/**
 * Builds the contract-tab binding from an inflated view tree. mapBindings fills seven slots, the
 * constructor passes them to the base class, and invalidateAll starts the first pass.
 * executeBindings takes and clears the dirty bits, sets the toolbar title when bit 0x2 or 0x4 is
 * on, and then runs the toolbar's pending bindings.
 */
public class ContractTabsBinding extends ContractTabsBaseBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
      new android.databinding.ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // The toolbar is included under the root, slot 0, and its binding lands in slot 1. That makes
    // seven slots: the root, the toolbar and five views by id.
    INCLUDES
        .setIncludes(0, new String[] {"layout_toolbar"},
            new int[] {1}, new int[] {R.layout.layout_toolbar});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.group_contract, 2);
    VIEWS_WITH_IDS.put(R.id.btn_basic_info, 3);
    // The id is spelled btn_finacial. Slot 4 is passed as the second argument, which becomes
    // btnFinancial.
    VIEWS_WITH_IDS.put(R.id.btn_finacial, 4);
    VIEWS_WITH_IDS.put(R.id.btn_num, 5);
    VIEWS_WITH_IDS.put(R.id.frame_contract, 6);
  }

  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public ContractTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }
  private ContractTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2, the radio group, is passed fifth because arguments follow the base constructor's
    // order, not slot order.
    super(bindingComponent, root, 1
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[5]
        , (FrameLayout) bindings[6]
        , (RadioGroup) bindings[2]
        , (ToolbarBinding) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag used to locate the root; setRootTag then attaches this binding to the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step keeps a change raised during the pass for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // With flags 0x4 from invalidateAll, 0x4 & 0x6 = 0x4, so the title is written.
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbar.setTitle(title);
    }
    executeBindingsOn(this.toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Invalidating the toolbar as well makes a full refresh reach the included layout.
    this.toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending toolbar work keeps this binding pending.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
