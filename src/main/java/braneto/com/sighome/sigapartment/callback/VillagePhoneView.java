/*
 * Callbacks through which a view receives village phone lists, the service phone number, or a
 * failure message.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryVillagePhoneResult;

public interface VillagePhoneView {
    void onVillagesResult(QueryVillagePhoneResult result);

    void onFailure(String errorMsg);

    void onServicePhone(String serverPhone);
}
