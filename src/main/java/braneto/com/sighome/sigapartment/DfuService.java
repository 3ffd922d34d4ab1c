/*
 * Firmware-update service built on the DFU library's DfuBaseService; its notifications open
 * DfuShowActivity, and onBind returns null, so clients cannot bind to it.
 */
package braneto.com.sighome.sigapartment;

import no.nordicsemi.android.dfu.DfuBaseService;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuShowActivity.class;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
