/*
 * Logs a request error and, for negative ids, swaps in a locally stored message looked up by the
 * absolute value. If asked, it shows the final text as a toast.
 */
package braneto.com.sighome.sigapartment.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighomesdk.utils.ErrStringUtils;

public class ErrorHandler {

	public static void handleError(String errorId, String errorMessage, boolean showError,
								   Context context) {
		Log.e("RequestError", "errorid=" + errorId + "errormessage=" + errorMessage);
		// errorId must parse as an integer or this throws. For "-3" the lookup uses 3, and the
		// server's message is kept when that lookup is empty.
		if (Integer.valueOf(errorId) < 0) {
			if (!TextUtils.isEmpty(
					ErrStringUtils.getErrmsg(-Integer.valueOf(errorId)))) {
				errorMessage = ErrStringUtils.getErrmsg(-Integer.valueOf(errorId));
			}
		}
		// When showError is true, context must be a BaseActivity, since it is cast without a
		// check.
		if (showError && context != null) {
			((BaseActivity) context).showToast(errorMessage);
		}
	}
}
