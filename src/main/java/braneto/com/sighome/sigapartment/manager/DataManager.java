package braneto.com.sighome.sigapartment.manager;

/**
 * The app's key/value storage (BaseApplication.getStorage). Values are kept by type: put stores
 * a Long, Integer or Boolean as such and anything else as its string.
 */
public abstract class DataManager {

    public abstract boolean isReady();

    public abstract void init();

    public abstract String getString(String key, String defValue);

    public abstract void putString(String key, String value);

    public abstract long getLong(String key, Long defValue);

    public abstract void putLong(String key, long value);

    public abstract void putInt(String key, int value);

    public abstract void putBoolean(String key, boolean value);

    public void put(String key, Object value) {
        if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, value == null ? null : String.valueOf(value));
        }
    }
}
