/*
 * Turns a map of form fields into multipart form-data request bodies. String values become plain
 * parts, and File values become parts whose key also carries a filename.
 */
package braneto.com.sighome.sigapartment.http;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartParams {
	public static Map<String, RequestBody> toRequestBodyMap(Map<String, Object> maps) {
		Map<String, RequestBody> requestBodyMap = new HashMap<>();
		for (Map.Entry<String, Object> entry : maps.entrySet()) {
			String key = null;
			RequestBody requestBody = null;
			// Entries with an empty key or a null value are dropped. Any value that is not a File
			// must be a String, or the cast throws.
			if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
				if (entry.getValue() instanceof File) {
					// The embedded quotes let a header written as name="<key>" read as name
					// "image" with the original key, such as "a.jpg", as its filename.
					key = "image\"; filename=\"" + entry.getKey();
					requestBody = RequestBody.create(MultipartBody.FORM, (File) entry.getValue());
				} else {
					key = entry.getKey();
					requestBody = RequestBody.create(MultipartBody.FORM, (String) entry.getValue());
				}
				requestBodyMap.put(key, requestBody);
			}
		}
		return requestBodyMap;
	}
}
