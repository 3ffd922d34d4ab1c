/*
 * Answer listing the people a key is shared with, each given by name and phone.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class GetVisitorsResult extends BaseResult {
    /**
     * The list is null when the answer has no shared_list field.
     */
    private List<SharedListBean> shared_list;

    public List<SharedListBean> getShared_list() {
        return shared_list;
    }

    public static class SharedListBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
