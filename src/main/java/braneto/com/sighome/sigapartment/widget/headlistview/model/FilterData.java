/*
 * Holds the three lists that FilterView reads: category fills tab 0, sorts fills tab 1 and filters
 * fills tab 2. When a panel row is chosen, its position indexes the same list.
 */
package braneto.com.sighome.sigapartment.widget.headlistview.model;

import java.util.List;

/**
 * What the filter bar offers: categories, sort orders and filters.
 */
public class FilterData {

    /**
     * Each list stays null until its setter is called.
     */
    private List<FilterTwoEntity> category;
    private List<FilterEntity> sorts;
    private List<FilterEntity> filters;

    public List<FilterTwoEntity> getCategory() {
        return category;
    }

    public void setCategory(List<FilterTwoEntity> category) {
        this.category = category;
    }

    public List<FilterEntity> getSorts() {
        return sorts;
    }

    public void setSorts(List<FilterEntity> sorts) {
        this.sorts = sorts;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }
}
