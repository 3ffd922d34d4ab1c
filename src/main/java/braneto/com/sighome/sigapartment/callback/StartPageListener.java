/*
 * Callback with a single method that receives a GetStartPageResult.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;

public interface StartPageListener {
    void onStartPage(GetStartPageResult result);
}
