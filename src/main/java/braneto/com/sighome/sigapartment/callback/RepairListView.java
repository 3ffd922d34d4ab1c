/*
 * Gets the loaded RepairListResult, or an error message when the list fails.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.RepairListResult;

public interface RepairListView {
    void onRepairListLoaded(RepairListResult result);

    void onRepairListError(String msg);
}
