package braneto.com.sighome.sigapartment.widget.headlistview.model;

import java.util.List;

/**
 * A category of the filter bar with the choices under it.
 */
public class FilterTwoEntity {

    private final String type;
    private final List<FilterEntity> list;

    public FilterTwoEntity(String type, List<FilterEntity> list) {
        this.type = type;
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public List<FilterEntity> getList() {
        return list;
    }
}
