/*
 * Holds an icon string and an icon id for a portrait, each set and returned unchanged.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

/**
 * 描述: 获取头像
 */

public class GetPortraitResult extends BaseResult {

    /**
     * icon and iconid are independent fields; setting one leaves the other as it was.
     */
    private String icon;
    private String iconid;

    public String getIcon() {
        return icon;
    }

    public String getIconid() {
        return iconid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconid(String iconid) {
        this.iconid = iconid;
    }
}
