package braneto.com.sighome.sigapartment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** For job tests: what a screen shows, read as the app binds it. */
public final class Screens {
    private Screens() {
    }

    /** The data binding a screen set as its content. */
    public static <T extends ViewDataBinding> T binding(Activity screen) {
        return binding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The data binding kept on a bound view. */
    public static <T extends ViewDataBinding> T binding(View root) {
        return DataBindingUtil.getBinding(root);
    }

    /** The text of the last toast, as BaseActivity.showToast shows it (a CenterToast view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
