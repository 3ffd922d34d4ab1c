/*
 * Gets an AlibabaPayResult from onAlipayResult, or the cause when paying fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.AlibabaPayResult;

public interface AlibabaPayView {
    void onAlipayResult(AlibabaPayResult result);

    void onPayError(String cause);
}
