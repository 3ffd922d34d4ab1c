/*
 * Builds the device-list binding from an inflated view tree and keeps the toolbar title in step
 * with the title field. The constructor maps tagged views into a fixed slot array, hands the slots
 * to the base class and schedules a first pass through invalidateAll. Each pass runs
 * executeBindings. It takes and clears the dirty bits, sets the toolbar title when a relevant bit
 * is on, then runs the toolbar's own pending bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class ActivityDevicesBindingImpl extends ActivityDevicesBinding {

  /**
   * Slot 0, the root, hosts one included layout whose binding fills slot 1. That makes six slots:
   * the root, the toolbar and the four views listed below.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
      new android.databinding.ViewDataBinding.IncludedLayouts(6);
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES
        .setIncludes(0, new String[] {"layout_toolbar"},
            new int[] {1}, new int[] {R.layout.layout_toolbar});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.layout_list, 2);
    VIEWS_WITH_IDS.put(R.id.image_no_device, 3);
    VIEWS_WITH_IDS.put(R.id.image, 4);
    VIEWS_WITH_IDS.put(R.id.device_list, 5);
  }

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;

  public ActivityDevicesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }
  private ActivityDevicesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ExpandableListView) bindings[5]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[3]
        , (ToolbarBinding) bindings[1]
        , (LinearLayout) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root view; setRootTag then stores this
    // binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under one lock, so a change flagged while this pass runs is kept
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // The mask 0x6 covers bits 0x2 and 0x4. After invalidateAll the flags are 0x4, and 0x4 & 0x6 =
    // 0x4, which is nonzero, so the title is applied.
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbar.setTitle(title);
    }
    // Runs after the title is set, so the toolbar's own pass sees the new value.
    executeBindingsOn(this.toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated too, so a full refresh also redraws the toolbar.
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
    // Pending work in the toolbar counts as pending for this binding.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
