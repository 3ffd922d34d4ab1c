package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding runtime's DataBinderMapper (not served on Maven Central): maps a
 * layout id and its tagged root view to the binding class the app's mapper knows for it.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Resource layout id for a root tag such as "layout/activity_faq_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** Other mappers to consult alongside this one. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
