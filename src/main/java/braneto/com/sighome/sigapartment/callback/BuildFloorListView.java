/*
 * Receives the BuildFloorListResult when loaded, or error text for showError to display.
 */
package braneto.com.sighome.sigapartment.callback;

import braneto.com.sighome.sigapartment.http.model.entity.result.BuildFloorListResult;

public interface BuildFloorListView {
    void onBuildFloorListLoaded(BuildFloorListResult result);

    void showError(String error);
}
