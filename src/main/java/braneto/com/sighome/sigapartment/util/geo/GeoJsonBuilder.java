/*
 * Wraps a latitude and longitude into a GeoJSON Point object.
 */
package braneto.com.sighome.sigapartment.util.geo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the GeoJSON point a location report carries: {"type":"Point","coordinates":[lon,lat]}.
 */
public class GeoJsonBuilder {
    public static JSONObject build(double latitude, double longitude) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("type", "Point");
        // GeoJSON puts longitude first, so build(31.2, 121.5) gives coordinates [121.5, 31.2].
        point.put("coordinates", new JSONArray(Arrays.asList(longitude, latitude)));
        return new JSONObject(point);
    }
}
