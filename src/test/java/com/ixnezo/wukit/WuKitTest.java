package com.ixnezo.wukit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOnParam;
import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibElecInfo;
import com.ixnezo.wukit.clibinterface.ClibPeriodTimer;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.kits.BaseKit;
import com.ixnezo.wukit.kits.KitRs;
import com.ixnezo.wukit.kits.WuJiaKit;
import com.ixnezo.wukit.kits.clibevent.BaseEventMapper;
import com.ixnezo.wukit.user.KitLanDev;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WuKitTest {
    private static final long SN = 123456789012L;
    /**
     * NEW_SN is not registered in start, so it serves as an unknown plug or as one added later in
     * a test.
     */
    private static final long NEW_SN = 123456789013L;
    private static final String PW = "123456";

    private WuKitHost host;
    private WuJiaKit kit;

    @Before
    public void start() throws Exception {
        // A new host per test clears the static singletons left over from the previous test, so
        // events and devices never carry over.
        host = new WuKitHost();
        kit = host.kit;
        WuKitHost.addPlug(SN, PW, true);
    }

    @After
    public void stop() {
        kit.release();
    }

    @Test
    public void startsTheLibraryAndStops() throws Exception {
        assertNotNull(kit.getLimitation());
        // The test awaits event 901 for any handle straight after start, before any device is
        // added.
        assertNotNull("probing starts with the kit", host.await(901, 0));
        kit.release();
        int h = kit.addDev(String.valueOf(SN), PW);
        // After release, addDev still returns a value, but no UE_MODIFY comes; await gives up
        // after 100 rounds of 50 ms sleeps, about five seconds, and returns null.
        assertNull(host.await(BaseEventMapper.UE_MODIFY, h));
    }

    @Test
    public void eventsReachTheirHandlersByHandleAndRange() throws Exception {
        // The plug must be logged in first, or acSetPower is refused and no control event arrives.
        int h = host.addLoggedIn(SN, PW);
        final List<Integer> ctrl = new ArrayList<Integer>();
        com.ixnezo.wukit.kits.WukitEventHandler ctrlHandler = (event, handle, errno) -> ctrl.add(event);
        // This handler is bound to handle h and to the CE range only, so the UE_MODIFY that
        // follows the control never reaches it.
        kit.registerEvent(h, BaseEventMapper.CE_BEGIN, BaseEventMapper.CE_END, ctrlHandler);
        kit.acSetPower(h, true);
        host.await(BaseEventMapper.CE_CTRL_OK, h);
        assertEquals("only its range", 1, ctrl.size());
        assertEquals(BaseEventMapper.CE_CTRL_OK, (int) ctrl.get(0));
        kit.unRegisterEvent(ctrlHandler);
        kit.acSetPower(h, false);
        // The host still receives this second CE_CTRL_OK; awaiting it makes sure the event was
        // delivered before the count is checked, so a size of 1 proves unregistering worked.
        host.await(BaseEventMapper.CE_CTRL_OK, h);
        assertEquals(1, ctrl.size());
    }

    @Test
    public void addsAndRemovesADevice() throws Exception {
        int h = kit.addDev(String.valueOf(SN), PW);
        assertTrue(h > 0);
        // Index 2 of an event is its errno, which carries the KitRs result of the login.
        assertEquals(KitRs.OK, host.await(BaseEventMapper.UE_MODIFY, h)[2]);
        // Adding the same serial again returns EXIST instead of a second handle.
        assertEquals(KitRs.EXIST, kit.addDev(String.valueOf(SN), PW));
        assertEquals(1, kit.getAllDevHandles().size());
        assertEquals(KitRs.OK, kit.delDev(h));
        assertEquals(0, kit.getAllDevHandles().size());
        // Deleting the device still raises UE_LOGOUT for its old handle.
        assertNotNull(host.await(BaseEventMapper.UE_LOGOUT, h));
    }

    @Test
    public void answersDeviceQueries() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        assertEquals(BaseKit.DevType.DEV_WK, kit.getDevType(h));
        assertEquals(SN, kit.getSn(h));
        assertTrue(kit.isOnline(h));
        assertTrue(kit.isSamePasswd(h, PW));
        assertEquals(KitRs.OK, kit.rename(h, "Bedroom"));
        // rename returns OK at once, but the new nickname is only checked after UE_NICKNAME_OK has
        // come.
        assertNotNull(host.await(BaseEventMapper.UE_NICKNAME_OK, h));
        assertEquals("Bedroom", kit.getNickName(h));
    }

    @Test
    public void controlsTheAirPlug() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        assertEquals(KitRs.OK, kit.acSetPower(h, true));
        assertEquals(KitRs.OK, kit.acSetMode(h, (byte) 1));
        assertEquals(KitRs.OK, kit.acSetTemp(h, (byte) 24));
        assertEquals(KitRs.OK, kit.acSetWindGear(h, (byte) 2));
        assertNotNull(host.await(BaseEventMapper.CE_CTRL_OK, h));
        // Only one CE_CTRL_OK is consumed here; awaitState then waits for the state read so
        // acGetInfo shows all four settings.
        host.awaitState(h);
        ClibAirPlugInfo info = kit.acGetInfo(h);
        assertTrue(info.onoff);
        assertEquals(1, info.mode);
        assertEquals(24, info.temp);
        assertEquals(2, info.wind);
        assertEquals("no adjustments on this plug", KitRs.NOT_SUPPORT, kit.acJustifyPower(h, true));
    }

    @Test
    public void matchesIrCodesOneSessionAtATime() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        assertEquals(KitRs.OK, kit.acStartCodeMatch(h, 1));
        // A second start while the session is running returns -3, and stopping on a handle with no
        // session returns -5.
        assertEquals(-3, kit.acStartCodeMatch(h, 1));
        assertEquals(-5, kit.acStopCodeMatch(h + 1));
        assertNotNull(host.await(BaseEventMapper.SAE_CODE_MATCH_READY, h));
        // A 1000 ms tick moves the clock one second per round, so the timed progress events
        // arrive: errno 50 first, then 100.
        assertEquals(50, host.await(BaseEventMapper.SAE_CODE_MATCH_PROCESS, h, 1000)[2]);
        assertEquals(100, host.await(BaseEventMapper.SAE_CODE_MATCH_PROCESS, h, 1000)[2]);
        assertNotNull(host.await(BaseEventMapper.SAE_CODE_MATCH_OK, h, 1000));
        assertEquals("the session ended", KitRs.OK, kit.acStartCodeMatch(h, 1));
        assertEquals(KitRs.OK, kit.acStopCodeMatch(h));
    }

    @Test
    public void setsAndDeletesPeriodTimers() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        ClibPeriodTimer t = new ClibPeriodTimer();
        t.hour = 7;
        t.minute = 30;
        t.duration = 60;
        // 0x7f sets the seven low bits of week.
        t.week = 0x7f;
        assertEquals(KitRs.OK, kit.timerSet(h, t));
        // A plain ClibBaseTimer is refused; only ClibPeriodTimer is accepted.
        assertEquals("period timers only", KitRs.NOT_SUPPORT, kit.timerSet(h, new ClibBaseTimer()));
        host.awaitState(h);
        ClibBaseTimer[] timers = kit.timerGetInfo(h).timers;
        assertEquals(1, timers.length);
        assertEquals(KitRs.OK, kit.timerDelete(h, timers[0].id));
        host.awaitState(h);
        assertEquals(0, kit.timerGetInfo(h).timers.length);
        // The id was already deleted, so deleting it again gives NOT_FOUND.
        assertEquals(KitRs.NOT_FOUND, kit.timerDelete(h, timers[0].id));
    }

    @Test
    public void keepsPricesTimesAndClearsTheCount() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        assertEquals(KitRs.OK, kit.elecSetPeakPrice(h, 60));
        assertEquals(KitRs.OK, kit.elecSetValleyPrice(h, 30));
        assertEquals(KitRs.OK, kit.elecSetPeakTime(h, (short) 480, (short) 1320));
        // The valley period runs from 1320 to 480, so begin may be greater than end.
        assertEquals(KitRs.OK, kit.elecSetValleyTime(h, (short) 1320, (short) 480));
        // 1440 as an end value is refused while 1320 is accepted.
        assertEquals(KitRs.PARAM_INVALID, kit.elecSetPeakTime(h, (short) 480, (short) 1440));
        kit.acSetPower(h, true);
        // Each round moves the clock 10 * 60 * 1000 = 600000 ms, ten minutes, while the plug is
        // on; total_elec is later expected to be 10.
        host.await(BaseEventMapper.UE_MODIFY, h, 10 * 60 * 1000);
        // The count is only read back after elecRefresh and the next state update.
        kit.elecRefresh(h);
        host.awaitState(h);
        ClibElecInfo e = kit.elecGetInfo(h);
        assertEquals(60, e.peak_price);
        assertEquals(30, e.valley_price);
        assertEquals(480, e.peak_begin);
        assertEquals(1320, e.valley_begin);
        assertEquals(10, e.total_elec);
        assertEquals(KitRs.OK, kit.elecClear(h));
        host.awaitState(h);
        assertEquals(0, kit.elecGetInfo(h).total_elec);
    }

    @Test
    public void setsTheLed() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        assertEquals(KitRs.OK, kit.ledSetPower(h, 2));
        assertEquals(KitRs.OK, kit.ledSetColor(h, 0, 3));
        host.awaitState(h);
        assertEquals(2, kit.ledGetInfo(h).led_power);
        assertEquals(3, kit.ledGetInfo(h).on_color);
        // HSL hue 0, saturation 1, lightness 0.5 is pure red, 0xFF0000.
        assertEquals(0xFF0000, kit.ledeHsl2Rgb(0, 1, 0.5f));
    }

    @Test
    public void setsSmartOnOffAndSleep() throws Exception {
        int h = host.addLoggedIn(SN, PW);
        ClibAirconSmartOnParam on = new ClibAirconSmartOnParam();
        assertEquals(KitRs.OK, kit.smartSetPowerOnEnable(h, true));
        assertEquals(KitRs.OK, kit.smartSetPowerOffEnable(h, true));
        assertEquals(KitRs.OK, kit.smartSetSleepEnable(h, true));
        assertEquals(KitRs.OK, kit.smartSetPowerOnParam(h, on));
        host.awaitState(h);
        ClibSmartInfo s = kit.smartGetInfo(h);
        assertTrue(s.on_enable && s.off_enable && s.sleep_enable);
        // The test expects the very object that was passed in, not an equal copy.
        assertSame(on, s.on_param);
    }

    @Test
    public void listsDevicesFoundOnTheLan() throws Exception {
        // This drains the first 901 event, so the next await only matches one raised after NEW_SN
        // is added.
        host.await(901, 0);
        WuKitHost.addPlug(NEW_SN, PW, true);
        assertNotNull(host.await(901, 0));
        // The array has room for exactly two serials, and the assertion expects SN before NEW_SN.
        long[] sns = new long[2];
        ArrayList<KitLanDev> lan = kit.getLanDevInfo();
        for (int i = 0; i < lan.size(); i++) sns[i] = lan.get(i).sn;
        assertArrayEquals(new long[]{SN, NEW_SN}, sns);
    }

    /**
     * Makes Robolectric's WifiManager and ConnectivityManager report a connected Wi-Fi network;
     * both smart config tests call this before starting.
     */
    private void wifiConnected() {
        Context ctx = RuntimeEnvironment.getApplication();
        ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void smartConfigFindsTheNewPlug() throws Exception {
        wifiConnected();
        // With onLan false, the new plug can only be found through smart config, not by LAN
        // probing.
        WuKitHost.addPlug(NEW_SN, PW, false);
        // The last argument is 60 here and 1 in the timeout test, where the kit reports OVERTIME
        // instead.
        kit.startSmartConfig("home", "secret", 0, 60);
        int[] ok = host.await(BaseEventMapper.SC_CONFIG_OK, 0, 1000);
        assertNotNull(ok);
        for (KitLanDev d : kit.getLanDevInfo()) {
            // The handle in slot 1 of SC_CONFIG_OK must be the one the LAN list gives for the new
            // plug.
            if (d.sn == NEW_SN) assertEquals(d.handle, ok[1]);
        }
    }

    @Test
    public void smartConfigTimesOut() throws Exception {
        wifiConnected();
        kit.startSmartConfig("home", "secret", 0, 1);
        assertEquals(KitRs.OVERTIME, host.await(BaseEventMapper.SC_CONFIG_FAIL, 0)[2]);
    }

    @Test
    public void refusesUnknownHandlesAndCallsBeforeLogin() throws Exception {
        // Handle 999 was never issued, so every call sees an unknown device.
        assertEquals(KitRs.NOT_FOUND, kit.acSetPower(999, true));
        assertNull(kit.acGetInfo(999));
        assertEquals(BaseKit.DevType.DEV_UNKNOWN, kit.getDevType(999));
        assertEquals(KitRs.NOT_FOUND, kit.delDev(999));

        int h = kit.addDev(String.valueOf(SN), PW);
        // Directly after addDev the device is not yet logged in, and control is refused with
        // NOT_FOUND.
        assertEquals("not logged in yet", KitRs.NOT_FOUND, kit.acSetPower(h, true));
        host.awaitState(h);
        // Once the device is logged in, a temperature of 31 is refused as PARAM_INVALID, while 24
        // is accepted in other tests.
        assertEquals(KitRs.PARAM_INVALID, kit.acSetTemp(h, (byte) 31));
        assertEquals(KitRs.OK, kit.logout(h));
        assertNotNull(host.await(BaseEventMapper.UE_LOGOUT, h));
        assertFalse(kit.isOnline(h));
        // After logout the handle is still known, so the code is NOT_LOGIN rather than NOT_FOUND.
        assertEquals(KitRs.NOT_LOGIN, kit.acSetPower(h, true));
    }

    @Test
    public void reportsFailedLogins() throws Exception {
        int bad = kit.addDev(String.valueOf(SN), "wrong");
        assertEquals(KitRs.BAD_PASSWD, host.await(BaseEventMapper.UE_LOGIN_ERROR, bad)[2]);
        int unknown = kit.addDev(String.valueOf(NEW_SN), PW);
        assertEquals(KitRs.BAD_SN, host.await(BaseEventMapper.UE_LOGIN_ERROR, unknown)[2]);
        // A handle whose login failed still refuses control with NOT_FOUND.
        assertEquals(KitRs.NOT_FOUND, kit.acSetPower(bad, true));
    }
}
