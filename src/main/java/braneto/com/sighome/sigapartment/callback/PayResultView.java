/*
 * Receives the loaded PayResultResult, or an error message on failure.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.PayResultResult;

public interface PayResultView {
    void onPayResultLoaded(PayResultResult result);

    void onError(String msg);
}
