package android.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime (not served on Maven Central): ViewDataBinding under the
 * short name some of the app's bindings extend, with b_2, its IncludedLayouts, whose a() is
 * setIncludes.
 */
public abstract class k extends ViewDataBinding {

    protected k(e bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static class b_2 extends IncludedLayouts {
        public b_2(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }
}
