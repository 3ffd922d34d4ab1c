/*
 * Reports a version check as newest or not, with a result object, or as an error; AppUpdater
 * passes null for the result.
 */
package braneto.com.sighome.sigapartment.listener;

import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;

public interface VersionCheckCallback {

    void onVersionChecked(boolean isNewest, AppVersionResult versionResult);

    void onVersionError();
}
