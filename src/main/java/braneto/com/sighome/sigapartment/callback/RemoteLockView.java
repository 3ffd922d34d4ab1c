/*
 * Takes a SimpleResult, error text, and a no-argument call that plays the open sound.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;

public interface RemoteLockView {
    void onSimpleResult2(SimpleResult result);

    void onLoadError(String error);

    void playOpenSound();
}
