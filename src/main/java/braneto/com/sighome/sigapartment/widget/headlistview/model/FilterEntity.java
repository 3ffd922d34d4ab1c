package braneto.com.sighome.sigapartment.widget.headlistview.model;

/**
 * One choice of a filter panel: the text shown and the value it selects.
 */
public class FilterEntity {

    private final String key;
    private final String value;

    public FilterEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
