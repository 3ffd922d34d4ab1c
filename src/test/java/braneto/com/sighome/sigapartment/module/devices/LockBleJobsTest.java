package braneto.com.sighome.sigapartment.module.devices;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BleJobSupport;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The lock jobs of the device list and the lock screen, against the server and lock stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LockBleJobsTest {
    private AppServer server;
    private BleJobSupport ble;
    private LockStandIn lock;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        ble = new BleJobSupport();
        lock = LockStandIn.seeded();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static View openButton(DeviesNewActivity list) {
        ListView rooms = (ListView) list.findViewById(R.id.device_list);
        if (rooms.getChildCount() == 0) {
            return null;
        }
        ViewGroup grid = (ViewGroup) rooms.getChildAt(0).findViewById(R.id.device_gridview);
        return grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.iv_open);
    }

    private static List<GateOpenRecordsResult.OpenRecordsBean> serverRecords() {
        GateOpenRecordsRequest request = new GateOpenRecordsRequest();
        request.setDeviceid(LockStandIn.SEED_DEVICE_ID);
        request.setOpen_time("0");
        return new PortkeyModelImpl().getGateOpenRecords(RequestSigner.sign(request), request).toBlocking().single()
                .getOpen_records();
    }

    @Test
    public void opensFromTheDeviceList() {
        DeviesNewActivity list = Robolectric.buildActivity(DeviesNewActivity.class).setup().get();
        ble.runUntil("the device list", () -> openButton(list) != null);
        // No key yet: the tap downloads the keys.
        openButton(list).performClick();
        ble.runUntil("the keys", () -> BaseApplication.keyListMap.containsKey(LockStandIn.SEED_DEVICE_ID));
        int before = serverRecords().size();

        openButton(list).performClick();
        ble.runUntil("the open", () -> lock.getOpens() == 1);
        ble.runUntil("the open record", () -> serverRecords().size() == before + 1);
        assertEquals("1", serverRecords().get(0).getSuccess());
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
    }
}
