/*
 * Builds the comment-form binding from an inflated view tree. mapBindings fills eight slots, the
 * constructor hands them to the base class, and invalidateAll triggers a first pass. Each pass
 * takes and clears the dirty bits, copies the title into the included toolbar when bit 0x2 or 0x4
 * is set, and then runs the toolbar's pending bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.MyGridView;

public class CommentBinding extends CommentBaseBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
      new android.databinding.ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // The toolbar layout is included directly under the root, slot 0, and its binding fills slot
    // 1.
    INCLUDES
        .setIncludes(0, new String[] {"layout_toolbar"},
            new int[] {1}, new int[] {R.layout.layout_toolbar});
    VIEWS_WITH_IDS = new SparseIntArray();
    // Slot numbers differ from argument order. rating_speed is slot 2 but is passed last as
    // ratingSpeed, slot 3 becomes ratingAttitude, and slot 4 becomes ratingQuantity.
    VIEWS_WITH_IDS.put(R.id.rating_speed, 2);
    VIEWS_WITH_IDS.put(R.id.rating_attitude, 3);
    VIEWS_WITH_IDS.put(R.id.rating_quantity, 4);
    VIEWS_WITH_IDS.put(R.id.et_comment, 5);
    VIEWS_WITH_IDS.put(R.id.customer_photo, 6);
    VIEWS_WITH_IDS.put(R.id.btn_comment, 7);
  }

  private long mDirtyFlags = -1L;

  public CommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
  }
  private CommentBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (Button) bindings[7]
        , (MyGridView) bindings[6]
        , (EditText) bindings[5]
        , (ToolbarBinding) bindings[1]
        , (LinearLayout) bindings[0]
        , (RatingBar) bindings[3]
        , (RatingBar) bindings[4]
        , (RatingBar) bindings[2]
        );
    // This class keeps no root field of its own. The base rootLayout already holds slot 0, so its
    // tag is cleared after the base constructor has stored it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together under the lock, so a concurrent invalidation is not
      // lost between them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // After the constructor's invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so the
    // first pass always sets the title.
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
    // Also refreshes the toolbar, so a full invalidation covers both bindings.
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
    // An outstanding toolbar update counts as pending here as well.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
