/*
 * Wraps a single device record.
 */
package braneto.com.sighome.sigapartment.http.model.entity.result;

import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;

public class DeviceDetailsResult extends BaseResult {

    /**
     * Reuses the nested DevicesBean of DevicesListResult, so the isGateban and isNetLock rules
     * defined there also apply to this device.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean device;

    public DevicesListResult.ApartmentsBean.DevicesBean getDevice() {
        return device;
    }

    public void setDevice(DevicesListResult.ApartmentsBean.DevicesBean device) {
        this.device = device;
    }
}
