/*
 * Gets the VillageIdResult of a village lookup, or an error message string.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.VillageIdResult;

public interface VillageIdView {
    void onVillageResult(VillageIdResult result);

    void onVillageError(String errorMsg);
}
