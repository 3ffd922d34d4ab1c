/*
 * Holds the view references for a comment form: three rating bars, a text field, a photo grid, a
 * button, a root layout and an included toolbar. It also holds a title that the subclass pushes
 * into the toolbar. Four fields are second names assigned the same object as another field, so
 * either name reaches the same view or binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import braneto.com.sighome.sigapartment.widget.MyGridView;

public abstract class CommentBaseBinding extends android.databinding.ViewDataBinding {

  /**
   * Read by the subclass's executeBindings and copied into the toolbar when its dirty bits call
   * for it.
   */
  protected String title;
  public final Button btnComment;
  public final Button btnSubmit; // btnComment under the name its screen uses
  public final MyGridView customerPhoto;
  public final MyGridView gridPhotos; // customerPhoto under the name its screen uses
  public final EditText etComment;
  public final ToolbarBinding toolbar;
  public final ToolbarBinding titleBar; // toolbar under the name its screen uses
  public final LinearLayout rootLayout;
  public final RatingBar ratingAttitude;
  public final RatingBar ratingQuantity;
  public final RatingBar ratingQuality; // ratingQuantity under the name its screen uses
  public final RatingBar ratingSpeed;

  protected CommentBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , Button btnComment
      , MyGridView customerPhoto
      , EditText etComment
      , ToolbarBinding toolbar
      , LinearLayout rootLayout
      , RatingBar ratingAttitude
      , RatingBar ratingQuantity
      , RatingBar ratingSpeed
      ) {
    super(bindingComponent, root, localFieldCount);
    this.btnComment = btnComment;
    // Copied from the field just set, so both names always hold the same Button. The same pattern
    // gives gridPhotos, titleBar and ratingQuality.
    this.btnSubmit = this.btnComment;
    this.customerPhoto = customerPhoto;
    this.gridPhotos = this.customerPhoto;
    this.etComment = etComment;
    this.toolbar = toolbar;
    this.titleBar = this.toolbar;
    // Registers the included toolbar as a child binding, so its rebinds go through this binding.
    setContainedBinding(this.toolbar);
    this.rootLayout = rootLayout;
    this.ratingAttitude = ratingAttitude;
    this.ratingQuantity = ratingQuantity;
    this.ratingQuality = this.ratingQuantity;
    this.ratingSpeed = ratingSpeed;
  }
}
