/*
 * Binds a layout built on SimpleListBinding: a background image, a text view, an address list, a
 * confirm button and an included title bar inside a linear layout. setTitle stores the title and
 * marks bit 0x2, and invalidateAll marks bit 0x4. executeBindings copies the title into the
 * toolbar whenever either bit is set, then runs the toolbar's pending bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class AddressBinding extends SimpleListBinding {

  /**
   * The title bar is included inside slot 1, the linear layout, not the root, and its binding
   * lands in slot 2. That makes seven slots: the root, that layout, the title bar and four views
   * by id.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
      new android.databinding.ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES
        .setIncludes(1, new String[] {"layout_translet_toolbar"},
            new int[] {2}, new int[] {R.layout.layout_translet_toolbar});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.iv_image_bg, 3);
    VIEWS_WITH_IDS.put(R.id.tv_content, 4);
    VIEWS_WITH_IDS.put(R.id.lv_address, 5);
    VIEWS_WITH_IDS.put(R.id.btn_sure, 6);
  }

  private long mDirtyFlags = -1L;
  private final CoordinatorLayout rootLayout;

  public AddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }
  private AddressBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass constructor's order, not slot order. For example, slot 6,
    // mapped from R.id.btn_sure, goes first as a Button.
    super(bindingComponent, root, 1
        , (Button) bindings[6]
        , (ImageView) bindings[3]
        , (TitleBarBinding) bindings[2]
        , (LinearLayout) bindings[1]
        , (ListView) bindings[5]
        , (TextView) bindings[4]
        );
    this.contentLayout.setTag(null);
    // Slot 0 is the CoordinatorLayout root; its tag is cleared once it has been found.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      // Bit 0x2 is set before the rebind request, so the next pass treats the title as changed.
      // For example, flags of 0 become 0x2, and 0x2 & 0x6 is nonzero.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under one lock means a setTitle that races with this pass is
    // handled either now or in the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbar.setTitle(title);
    }
    executeBindingsOn(this.toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, so a pending 0x2 is replaced. The title still gets applied,
      // because 0x4 alone passes the 0x6 test.
      mDirtyFlags = 0x4L;
    }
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
    // Pending work in the included title bar also keeps this binding pending.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
