package braneto.com.sighomesdk.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;

/**
 * The keys and devices the service may open by itself (auto-open), shared by the API and the
 * service.
 */
public class DataUtils {
    /** Key lists by device id (the name the lock advertises). */
    public static Map<String, KeyListBean> mBLueKeysMap = Collections.synchronizedMap(new HashMap<String, KeyListBean>());
    /** Devices by lower-case MAC. */
    public static Map<String, DevicesBean> mDevicesMap = Collections.synchronizedMap(new HashMap<String, DevicesBean>());

    private static final DataUtils INSTANCE = new DataUtils();

    /** Lock time minus phone time, in seconds. */
    private long diffTime;

    public static DataUtils getInstance() {
        return INSTANCE;
    }

    public long getDiffTime() {
        return diffTime;
    }
}
