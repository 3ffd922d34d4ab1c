/*
 * Holds typed references to the repair request page. These are an included toolbar, the goods
 * spinner, a text field, a photo grid with add and count labels, a time row, a line and a submit
 * button. Several views are stored under two field names that point to the same object, so code
 * may use either name and gets the same view. The toolbar binding is registered as contained so it
 * rebinds with this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.MyGridView;

/**
 * 报修
 */
public abstract class RepairBinding extends android.databinding.ViewDataBinding {


    public final Button btnSubmit;
    public final View imageLine;
    public final ImageView ivTime;
    public final ToolbarBinding toolbar;
    public final ToolbarBinding titleBar; // toolbar under the name its screen uses
    public final RelativeLayout rootLayout;
    public final RelativeLayout layoutTime;
    public final RelativeLayout layoutRepairTime; // layoutTime under the name its screen uses
    public final MyGridView gridPhotos;
    public final Spinner spinnerGoods;
    public final Spinner spinnerItems; // spinnerGoods under the name its screen uses
    public final EditText spinnerTime;
    public final EditText tvRepairTime; // spinnerTime under the name its screen uses
    public final TextView tvAddPhoto;
    public final TextView tvPhotoNum;
    public final EditText etRepairText;
    public final EditText etContent; // etRepairText under the name its screen uses

    /**
     * Only one argument is taken per view. The second name of each pair is filled from the first
     * inside the constructor.
     */
    protected RepairBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 Button btnSubmit, View imageLine, ImageView ivTime, ToolbarBinding toolbar,
                                 RelativeLayout rootLayout, RelativeLayout layoutTime, MyGridView gridPhotos,
                                 Spinner spinnerGoods, EditText spinnerTime, TextView tvAddPhoto, TextView tvPhotoNum,
                                 EditText etRepairText) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.imageLine = imageLine;
        this.ivTime = ivTime;
        this.toolbar = toolbar;
        // Assigned from the field, not from a parameter, so both names refer to the same object.
        // Setting the title through titleBar changes it on toolbar as well.
        this.titleBar = this.toolbar;
        // Only one contained binding is registered, because titleBar is the same object as
        // toolbar.
        setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.layoutTime = layoutTime;
        this.layoutRepairTime = this.layoutTime;
        this.gridPhotos = gridPhotos;
        this.spinnerGoods = spinnerGoods;
        this.spinnerItems = this.spinnerGoods;
        this.spinnerTime = spinnerTime;
        this.tvRepairTime = this.spinnerTime;
        // tvAddPhoto and tvPhotoNum get no second name. Only toolbar, layoutTime, spinnerGoods,
        // spinnerTime and etRepairText are aliased.
        this.tvAddPhoto = tvAddPhoto;
        this.tvPhotoNum = tvPhotoNum;
        this.etRepairText = etRepairText;
        this.etContent = this.etRepairText;
    }

    /**
     * Kept for subclasses. RepairBindingImpl shows it as the toolbar title, while this class never
     * reads it.
     */
    protected String description;
}
