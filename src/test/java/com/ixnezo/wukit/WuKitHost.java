package com.ixnezo.wukit;

import android.app.Application;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.kits.KitClibService;
import com.ixnezo.wukit.kits.WuJiaKit;
import com.ixnezo.wukit.kits.WukitEventHandler;
import com.ixnezo.wukit.kits.clibevent.BaseEventMapper;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.kits.clibevent.ClibEventPump;
import com.ixnezo.wukit.kits.clibevent.SdkEventDispatcher;
import com.ixnezo.wukit.user.KitUserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the kit as an app would, under Robolectric, and collects the events it sends.
 */
public class WuKitHost implements WukitEventHandler {
    public final List<int[]> events = new ArrayList<int[]>();
    public final WuJiaKit kit;

    /**
     * The kit's parts are process-wide singletons and Robolectric keeps statics between tests, so
     * they are dropped first and the kit starts afresh.
     */
    public WuKitHost() throws Exception {
        for (Class<?> c : new Class<?>[]{WuJiaKit.class, ClibEventDispachter.class, ClibEventPump.class,
                SdkEventDispatcher.class, KitUserManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        kit = WuJiaKit.getInstance();
        kit.init(app);
        // Robolectric records a started service without running it: start it as Android would.
        Robolectric.buildService(KitClibService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        kit.registerEvent(0, 0, BaseEventMapper.WUKIT_EVENT_END, this);
    }

    @Override
    public synchronized void callback(int event, int handle, int errno) {
        events.add(new int[]{event, handle, errno});
    }

    private synchronized int[] find(int event, int handle) {
        for (int[] e : events) {
            if (e[0] == event && (handle == 0 || e[1] == handle)) {
                events.remove(e);
                return e;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, and lets the kit's event threads run, until event arrives for handle
     * (0: any handle); null when it does not come. tickMs moves the clock on each round.
     */
    public int[] await(int event, int handle, long tickMs) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(tickMs, TimeUnit.MILLISECONDS);
            int[] e = find(event, handle);
            if (e != null) return e;
            Thread.sleep(50);
        }
        return null;
    }

    public int[] await(int event, int handle) throws InterruptedException {
        return await(event, handle, 0);
    }

    /** Adds the plug and waits until it is logged in. */
    public int addLoggedIn(long sn, String passwd) throws InterruptedException {
        int handle = kit.addDev(String.valueOf(sn), passwd);
        await(BaseEventMapper.UE_MODIFY, handle);
        return handle;
    }

    /** Waits until the plug's new state has been read back. */
    public void awaitState(int handle) throws InterruptedException {
        await(BaseEventMapper.UE_MODIFY, handle);
    }

    public static void addPlug(long sn, String passwd, boolean onLan) {
        CLib.addPlug(sn, passwd, onLan);
    }
}
