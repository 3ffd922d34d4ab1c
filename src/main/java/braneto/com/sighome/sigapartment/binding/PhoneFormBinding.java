/*
 * Builds the phone-form binding from an inflated view tree. mapBindings fills nineteen slots, and
 * the constructor casts each slot to its view type and passes them to the base class.
 * invalidateAll then schedules a first pass. Each pass takes and clears the dirty bits, sets the
 * toolbar title when bit 0x2 or 0x4 is on, and then runs the toolbar's pending bindings. The only
 * state shared between methods is mDirtyFlags, which is guarded by the binding's own lock.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.MyGridView;

public class PhoneFormBinding extends PhoneFormBaseBinding {

  /**
   * The count is 19: root slot 0, toolbar slot 1, and seventeen views by id in slots 2 to 18. This
   * number must match the mapBindings count below.
   */
  private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
      new android.databinding.ViewDataBinding.IncludedLayouts(19);
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // The toolbar layout is included under the root, slot 0, and its binding is placed in slot 1.
    INCLUDES
        .setIncludes(0, new String[] {"layout_toolbar"},
            new int[] {1}, new int[] {R.layout.layout_toolbar});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.layout_customer, 2);
    // Id names differ from field names. tv_theme gets slot 3, which becomes themeEdit, and
    // tv_repair_text gets slot 4, which becomes repairTextEdit.
    VIEWS_WITH_IDS.put(R.id.tv_theme, 3);
    VIEWS_WITH_IDS.put(R.id.tv_repair_text, 4);
    VIEWS_WITH_IDS.put(R.id.tv_add_photo, 5);
    VIEWS_WITH_IDS.put(R.id.tv_photo_num, 6);
    VIEWS_WITH_IDS.put(R.id.customer_photo, 7);
    VIEWS_WITH_IDS.put(R.id.grey_line, 8);
    VIEWS_WITH_IDS.put(R.id.btn_submit, 9);
    VIEWS_WITH_IDS.put(R.id.tv_village_name, 10);
    VIEWS_WITH_IDS.put(R.id.tv_phone, 11);
    VIEWS_WITH_IDS.put(R.id.framelayout, 12);
    // The id tel gets slot 13, which is passed as telLayout. framelayout, slot 12, becomes
    // frameLayout.
    VIEWS_WITH_IDS.put(R.id.tel, 13);
    VIEWS_WITH_IDS.put(R.id.image_phone, 14);
    VIEWS_WITH_IDS.put(R.id.layout_phone, 15);
    VIEWS_WITH_IDS.put(R.id.tv_err_name, 16);
    VIEWS_WITH_IDS.put(R.id.tv_custom_num, 17);
    // The id list_phone gets slot 18, which is passed as phoneList.
    VIEWS_WITH_IDS.put(R.id.list_phone, 18);
  }

  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;

  public PhoneFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
  }
  private PhoneFormBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, slot 9, the
    // submit button, comes first, and slot 7, the photo grid, comes second.
    super(bindingComponent, root, 1
        , (Button) bindings[9]
        , (MyGridView) bindings[7]
        , (RelativeLayout) bindings[12]
        , (ImageView) bindings[8]
        , (ImageView) bindings[14]
        , (ToolbarBinding) bindings[1]
        , (ScrollView) bindings[2]
        , (LinearLayout) bindings[15]
        , (ListView) bindings[18]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[5]
        , (TextView) bindings[17]
        , (TextView) bindings[16]
        , (TextView) bindings[11]
        , (TextView) bindings[6]
        , (EditText) bindings[4]
        , (EditText) bindings[3]
        , (TextView) bindings[10]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root; setRootTag then attaches this binding
    // to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under one lock, so a change flagged during the pass survives
    // into the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // After invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the title is copied into the
    // toolbar.
    if ((dirtyFlags & 0x6L) != 0) {
      this.toolbar.setTitle(title);
    }
    // Runs the toolbar's pass after its title is set, so both update together.
    executeBindingsOn(this.toolbar);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // A full refresh also invalidates the included toolbar.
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
    // Pending toolbar work makes this binding report pending too.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

}
