/*
 * Callback that receives a GetPortraitResult, or an error message string instead.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;

public interface PortraitListener {
    void onPortrait(GetPortraitResult result);
    void onError(String message);
}
