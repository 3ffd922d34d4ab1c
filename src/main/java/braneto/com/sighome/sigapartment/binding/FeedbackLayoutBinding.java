/*
 * Abstract base for the feedback screen binding. It holds the submit button, the feedback edit
 * text and the binding of the included toolbar, plus a title for subclasses. The constructor
 * registers the toolbar binding as contained, so its rebind requests go through this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class FeedbackLayoutBinding extends ViewDataBinding {

    public final Button submitButton;

    public final ToolbarBinding toolbar;

    public final EditText feedbackEdit;
    /**
     * Pushed to the toolbar by the subclass only when its dirty mask overlaps 0x6.
     */
    protected String title;

    protected FeedbackLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      Button submitButton, ToolbarBinding toolbar, EditText feedbackEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.feedbackEdit = feedbackEdit;
    }
}
