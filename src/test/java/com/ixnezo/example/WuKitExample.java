package com.ixnezo.example;

import android.app.Application;
import android.os.Looper;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.kits.KitClibService;
import com.ixnezo.wukit.kits.WuJiaKit;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.kits.clibevent.BaseEventMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A caller's part with the Wi-Fi device kit, run on this machine under Robolectric against the
 * CLib stand-in (not part of the test run):
 * mvn -B test -Dtest=WuKitExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class WuKitExample {
    private static final String SN = "123456789012";
    private static final String PASSWD = "123456";
    private int lastEvent;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        WuJiaKit kit = WuJiaKit.getInstance();
        kit.init(app);
        // Android would start the kit's service now; Robolectric only records it.
        Robolectric.buildService(KitClibService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The stand-in library is told of one air plug on the LAN.
        CLib.addPlug(Long.parseLong(SN), PASSWD, true);

        kit.registerEvent(0, 0, BaseEventMapper.WUKIT_EVENT_END, new WukitEventHandler() {
            @Override
            public void callback(int event, int handle, int errno) {
                System.out.println("event " + event + " handle " + handle + " errno " + errno);
                lastEvent = event;
            }
        });

        int handle = kit.addDev(SN, PASSWD);
        System.out.println("addDev: handle " + handle);
        waitFor(BaseEventMapper.UE_MODIFY);

        System.out.println("acSetPower: " + kit.acSetPower(handle, true));
        System.out.println("acSetTemp: " + kit.acSetTemp(handle, (byte) 24));
        waitFor(BaseEventMapper.UE_MODIFY);

        ClibAirPlugInfo info = kit.acGetInfo(handle);
        System.out.println(kit.getNickName(handle) + " (sn " + kit.getSn(handle) + "): power " + (info.onoff ? "on" : "off")
                + ", " + info.temp + " degrees, online " + kit.isOnline(handle));
        kit.release();
    }

    /** Runs the app's main looper, where the kit's events arrive, until event comes. */
    private void waitFor(int event) {
        lastEvent = -1;
        for (int i = 0; i < 100 && lastEvent != event; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
