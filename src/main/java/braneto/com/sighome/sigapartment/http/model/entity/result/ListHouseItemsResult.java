/*
 * House items returned by the server, each with a name and a type code, both kept as text.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class ListHouseItemsResult extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemsName;
        private String itemsType;

        public String getItemsName() {
            return itemsName;
        }

        public String getItemsType() {
            return itemsType;
        }
    }
}
