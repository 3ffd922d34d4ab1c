package braneto.com.sighome.sigapartment.widget.headlistview.model;

/**
 * One entry of the home page's service row: its title and icon.
 */
public class ChannelEntity {

    private final String title;
    private final int iconRes;

    public ChannelEntity(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
