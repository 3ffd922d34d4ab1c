/*
 * Holds a list of notification items and a top-level pushon value. Each ItemsBean carries its own
 * info, type and pushon Strings. This class never relates the outer pushon to the pushon values of
 * the items.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class NotifyGetResult extends BaseResult {

    private List<ItemsBean> items;
    /**
     * Separate from ItemsBean.pushon; setting one never updates the other.
     */
    private String pushon;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getPushon() {
        return pushon;
    }

    public void setPushon(String pushon) {
        this.pushon = pushon;
    }

    /**
     * One notification entry; all three fields are Strings that are returned unchanged.
     */
    public static class ItemsBean {

        private String info;
        private String pushon;
        private String type;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPushon() {
            return pushon;
        }

        public void setPushon(String pushon) {
            this.pushon = pushon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
