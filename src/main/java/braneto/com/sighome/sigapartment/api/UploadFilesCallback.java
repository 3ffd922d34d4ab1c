/*
 * Callback contract whose send receives a map of String keys to OkHttp RequestBody parts.
 */
package braneto.com.sighome.sigapartment.api;

import java.util.Map;

import okhttp3.RequestBody;

public interface UploadFilesCallback {
    void send(Map<String, RequestBody> fileMap);
}
