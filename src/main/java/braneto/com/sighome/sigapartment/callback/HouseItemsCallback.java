/*
 * Gets the ListHouseItemsResult for house items, or error text through onRepairError.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.ListHouseItemsResult;

public interface HouseItemsCallback {
    void onHouseItemsResult(ListHouseItemsResult result);

    void onRepairError(String error);
}
