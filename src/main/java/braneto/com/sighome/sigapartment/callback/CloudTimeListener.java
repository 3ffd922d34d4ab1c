/*
 * Receives the CloudTimeResult, or an error string when the request fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.CloudTimeResult;

public interface CloudTimeListener {
    void onCloudTime(CloudTimeResult result);

    void onError(String error);
}
