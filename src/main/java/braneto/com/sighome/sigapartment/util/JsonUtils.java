/*
 * Converts request and result objects to JSON, and JSON back to objects, using a new Jackson
 * ObjectMapper for each call. Serialization failures propagate unchanged through sneakyThrow,
 * while fromJson swallows any failure and returns null.
 */
package braneto.com.sighome.sigapartment.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import braneto.com.sighome.sigapartment.http.model.entity.BaseRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;

public class JsonUtils {

    /**
     * 将请求对象转换成json
     */
    public static String toJson(BaseRequest request) {
        String json = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            json = mapper.writeValueAsString(request);
        } catch (IOException e) {
            // The compiler infers T as RuntimeException here, so the checked IOException need not
            // be declared; the throw keyword lets the catch branch end without a return.
            throw sneakyThrow(e);
        }
        return json;
    }

    public static String toJson(GetStartPageResult result){
        String json = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            json = mapper.writeValueAsString(result);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return json;
    }

    /**
     * Returns Object, so callers cast it to type; null also comes back for null or malformed json.
     */
    public static <T> Object fromJson(String json, Class<T> type){
        Object object = null;
        try {
            ObjectMapper mapper = new ObjectMapper();
            object = mapper.readValue(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
