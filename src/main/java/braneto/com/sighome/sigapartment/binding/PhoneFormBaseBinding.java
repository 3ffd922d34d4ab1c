/*
 * Holds the view references for a form screen with a phone section: text inputs, a photo grid, a
 * submit button, phone list and layout views, several status text views and an included toolbar.
 * It also holds a title that the subclass copies into the toolbar. The subclass finds every view
 * in the inflated tree and passes them, in this constructor's parameter order, to set the final
 * fields.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.MyGridView;

public abstract class PhoneFormBaseBinding extends android.databinding.ViewDataBinding {

  /**
   * Read by the subclass's executeBindings and written into the toolbar's title when the dirty
   * bits call for it.
   */
  protected String title;
  public final Button btnSubmit;
  public final MyGridView customerPhoto;
  public final RelativeLayout frameLayout;
  public final ImageView greyLine;
  public final ImageView phoneImage;
  /**
   * Binding of the included toolbar layout, not a plain view; it has its own pending bindings,
   * which the subclass runs after setting the title.
   */
  public final ToolbarBinding toolbar;
  public final ScrollView layoutCustomer;
  public final LinearLayout layoutPhone;
  public final ListView phoneList;
  public final LinearLayout telLayout;
  public final TextView addPhotoText;
  public final TextView customNumText;
  public final TextView errNameText;
  public final TextView phoneText;
  public final TextView photoNumText;
  /**
   * The two EditText fields are the form's editable inputs; the TextView fields above them are
   * display-only views.
   */
  public final EditText repairTextEdit;
  public final EditText themeEdit;
  public final TextView villageNameText;

  /**
   * Parameters must stay in this order, because the subclass passes slots positionally. For
   * example, its slot 3 arrives as themeEdit, the seventeenth argument.
   */
  protected PhoneFormBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Button btnSubmit
      , MyGridView customerPhoto
      , RelativeLayout frameLayout
      , ImageView greyLine
      , ImageView phoneImage
      , ToolbarBinding toolbar
      , ScrollView layoutCustomer
      , LinearLayout layoutPhone
      , ListView phoneList
      , LinearLayout telLayout
      , TextView addPhotoText
      , TextView customNumText
      , TextView errNameText
      , TextView phoneText
      , TextView photoNumText
      , EditText repairTextEdit
      , EditText themeEdit
      , TextView villageNameText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.btnSubmit = btnSubmit;
    this.customerPhoto = customerPhoto;
    this.frameLayout = frameLayout;
    this.greyLine = greyLine;
    this.phoneImage = phoneImage;
    this.toolbar = toolbar;
    // Registers the toolbar as a child binding, so its rebind requests go through this binding.
    setContainedBinding(this.toolbar);
    this.layoutCustomer = layoutCustomer;
    this.layoutPhone = layoutPhone;
    this.phoneList = phoneList;
    this.telLayout = telLayout;
    this.addPhotoText = addPhotoText;
    this.customNumText = customNumText;
    this.errNameText = errNameText;
    this.phoneText = phoneText;
    this.photoNumText = photoNumText;
    this.repairTextEdit = repairTextEdit;
    this.themeEdit = themeEdit;
    this.villageNameText = villageNameText;
  }
}
