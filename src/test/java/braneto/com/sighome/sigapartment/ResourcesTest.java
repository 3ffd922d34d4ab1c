package braneto.com.sighome.sigapartment;

import org.junit.Test;

import java.lang.reflect.Field;

import dfu.resources.ResourceIds;

import static org.junit.Assert.assertEquals;

public class ResourcesTest {

    /** The DFU code holds these ids as numbers; res/values/public.xml must pin each name to its number. */
    @Test
    public void dfuNumbersAreTheIdsAaptGives() throws Exception {
        Class<?>[][] pairs = {{ResourceIds.DrawableIds.class, R.drawable.class}, {ResourceIds.StringIds.class, R.string.class}};
        for (Class<?>[] pair : pairs) {
            for (Field f : pair[0].getFields()) {
                assertEquals(f.getName(), pair[1].getField(f.getName()).getInt(null), f.getInt(null));
            }
        }
    }
}
