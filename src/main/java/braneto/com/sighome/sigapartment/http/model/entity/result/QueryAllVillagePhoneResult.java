/*
 * Every village with its name and phone number, as answered to QueryAllVillagePhoneRequest.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class QueryAllVillagePhoneResult extends BaseResult {
    /**
     * This is null when the answer has no villages field; check it before iterating.
     */
    private List<VillagesBean> villages;

    public List<VillagesBean> getVillages() {
        return villages;
    }

    public static class VillagesBean {
        private String village_name;
        private String phone;

        public String getVillage_name() {
            return village_name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
