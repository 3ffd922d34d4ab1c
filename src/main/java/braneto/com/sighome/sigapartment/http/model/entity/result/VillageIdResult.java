/*
 * Answer carrying a single village id as text.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class VillageIdResult extends BaseResult {
    private String villageId;

    public String getVillageId() {
        return villageId;
    }
}
