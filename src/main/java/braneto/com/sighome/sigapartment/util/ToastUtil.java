package braneto.com.sighome.sigapartment.util;

import android.content.Context;

import braneto.com.sighome.sigapartment.widget.CenterToast;

/**
 * Shows a short message in the app's centred toast.
 */
public class ToastUtil {

    public static void showLoading(Context context, String message) {
        if (context == null) return;
        CenterToast toast = new CenterToast(context);
        toast.setMessage(message);
        toast.show();
    }
}
