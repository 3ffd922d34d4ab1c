package braneto.com.sighome.sigapartment.widget.headlistview.model;

/**
 * One row of the home list: a service with the category it belongs to.
 */
public class TravelingEntity {

    private final String type;
    private final String title;

    public TravelingEntity(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
