/*
 * Builds the events binding from an inflated view tree. mapBindings fills five slots, the
 * constructor hands them to the base class, and invalidateAll schedules a first pass. Each pass
 * takes and clears the dirty bits, sets the toolbar title when bit 0x2 or 0x4 is set, and then
 * runs the toolbar's pending bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class EventsBinding extends EventsBaseBinding {

  /**
   * Five slots: the root, the toolbar included under it in slot 1, and three views by id.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
      new android.databinding.ViewDataBinding.IncludedLayouts(5);
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES
        .setIncludes(0, new String[] {"layout_toolbar"},
            new int[] {1}, new int[] {R.layout.layout_toolbar});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.image_no_device, 2);
    VIEWS_WITH_IDS.put(R.id.image, 3);
    // The id lv_events gets slot 4, which is passed last and becomes eventsList.
    VIEWS_WITH_IDS.put(R.id.lv_events, 4);
  }

  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public EventsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
  }
  private EventsBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (ToolbarBinding) bindings[1]
        , (ListView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag used to find the root; setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the flags and clears them under one lock, so later invalidations start
    // fresh bits.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // With 0x4 set by invalidateAll, 0x4 & 0x6 is nonzero and the title is applied.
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
    // The included toolbar is refreshed along with this binding.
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
    // Toolbar work still pending also counts here.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
