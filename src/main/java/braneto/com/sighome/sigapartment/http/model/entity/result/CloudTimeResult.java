/*
 * Server clock answer holding one text timestamp.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * timestamp: the server time in seconds.
 */
public class CloudTimeResult extends BaseResult {
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }
}
