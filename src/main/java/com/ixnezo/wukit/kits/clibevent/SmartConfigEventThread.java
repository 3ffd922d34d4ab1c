/*
 * Runs one Wi-Fi smart-configuration attempt on its own event thread, in multicast mode
 * (configMode 0) or phone-hotspot mode (any other value). onLooperPrepared starts a one-second
 * tick and enters PREPARE, and setState runs one enter method per state. LAN, login-error and
 * user-modify events arriving through doEventProce move the attempt forward. In multicast mode the
 * device is picked from probe lists or by logging into new candidates and checking their type; in
 * hotspot mode its serial is reported first and then it is found on the LAN. Success, failure and
 * timeout each pump one result message, drop the dispatcher rule and call restore.
 */
package com.ixnezo.wukit.kits.clibevent;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.ixnezo.clib.CLib;
import com.ixnezo.clib.LanDevInfo;
import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.clibinterface.ClibLanDevInfo;
import com.ixnezo.wukit.clibinterface.ClibUser;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.KitShareData;
import com.ixnezo.wukit.utils.WifiUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SmartConfigEventThread extends BaseClibEventThread {
    private static final String AP_DEF_SSID = "phone-discovery";
    private static final String AP_DEF_PASSWD ="smartconfig";
    private static final String MUT_DEF_PASSWD="123456";
    /**
     * PREPARE lasts until the delayed multicast start runs, so that deferred code can tell the
     * attempt is still current; the three CONFIG_ states end the attempt.
     */
    private enum State
    {
        IDLE,
        PREPARE,
        MUT_CONFIG,
        AP_CONFIG,
        CONFIG_OK,
        CONFIG_FAIL,
        CONFIG_OVERTIME,
    }
    /**
     * UNCHECK until a login starts, CHECKING once ClUserLoginV2 returns 0, then CHECK_YES or
     * CHECK_NO after the type check or a login error.
     */
    private enum CandiCheck
    {
        UNCHECK,
        CHECKING,
        CHECK_YES,
        CHECK_NO,
    }
    /**
     * A device seen on the LAN during multicast config with no success time; lanHandle becomes the
     * reported device handle if its type check passes.
     */
    class CandiDev
    {
        long sn;
        CandiCheck state;
        int lanHandle ;
        ClibUser userInfo;
        boolean queryInfo = false;
        CandiDev(long sn,int lanHandle)
        {
            this.sn = sn;
            this.state = CandiCheck.UNCHECK;
            this.lanHandle = lanHandle;
        }
    }
    private static final int  LAN_PROBE_DELAY = 10000;
    private State state;
    private int configDevHandle;
    private long configDevSn;
    private WifiUtil wifiUtil;
    private ArrayList<CandiDev> candiDevs = new ArrayList<>();
    /**
     * Previous probe list; a device reporting sm_success_time 0 becomes a candidate only if its
     * serial is absent here or this is null.
     */
    private ClibLanDevInfo []baseLanDevs;
    private ClibLanDevInfo[]curLanDevs;
    /**
     * Incremented once per tick and compared for equality with configDuration, so configDuration
     * counts one-second ticks.
     */
    private int timerCount = 0;
    private String ssid;
    private String pwd;
    int configMode;
    private Timer configTimer = new Timer();
    private long configTime;
    /**
     * Pumped with failure or timeout: -4 when a start fails, -6, -7 or -8 from checkPrepare, -9 on
     * timeout.
     */
    private int errno;
    int configDuration;
    /**
     * Locks this instance so tick counting never interleaves with event handling. Example: with
     * configDuration 60 the 60th tick sets errno -9 and ends in CONFIG_OVERTIME.
     */
    private Handler overtimerHandler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            synchronized (SmartConfigEventThread.this) {
                timerCount++;
                if(timerCount == configDuration)
                {
                    errno = -9;
                    setState(State.CONFIG_OVERTIME);
                }
            }
            return false;
        }
    });

    /**
     * Runs on the timer thread and only posts a message, so the counting happens on the handler's
     * thread.
     */
    private TimerTask overtimerTask = new TimerTask() {
        @Override
        public void run() {
            if(overtimerHandler != null)overtimerHandler.sendEmptyMessage(0);
        }
    };
    public SmartConfigEventThread(String procName, int prior,String ssid,String pwd,int config_type,int duration,Context context)
    {
        super(procName,prior);
        init(ssid,pwd,config_type,duration,context);
    }
    public SmartConfigEventThread(String procName,String ssid,String pwd,int config_type,int duration,Context context)
    {
        super(procName);
        init(ssid,pwd,config_type,duration,context);
    }
    private void init(String ssid,String pwd,int config_type,int duration,Context context)
    {
        wifiUtil = new WifiUtil(context);
        this.ssid = ssid;
        this.pwd = pwd;
        configMode = config_type;
        configDuration = duration;
    }
    /**
     * Logs out candidates still logged in, forgets probe lists, zeroes the count and errno, and
     * cancels the timer; with the timer, task and handler set to null, ticks stop for good.
     */
    private void restore()
    {
        logoutCandis();
        candiDevs.clear();
        baseLanDevs = null;
        curLanDevs = null;
        timerCount = 0;
        errno = 0;
        if(configTimer != null)
        {
            configTimer.cancel();
            configTimer = null;
            overtimerHandler = null;
            overtimerTask = null;
        }
    }
    private boolean findDevInBase(long sn)
    {
        if(baseLanDevs == null)return false;
        for(ClibLanDevInfo ld:baseLanDevs)
        {
            if(sn == ld.dev_sn)return true;
        }
        return false;
    }
    /**
     * A serial is added once, and not at all if KitUserManager already knows it as a Wi-Fi device,
     * so known devices are never logged into.
     */
    private void addToCandiDev(long sn,int handle)
    {
        boolean find = false;
        LogHelp.logDebug("xxxddd add candi "+sn);
        for(CandiDev d:candiDevs)
        {
            if(d.sn == sn)
            {
                find = true;
                break;
            }
        }
        if(!find)
        {
            if(KitUserManager.getInstance().findWifiDev(sn) == null)candiDevs.add(new CandiDev(sn,handle));
        }
    }
    /**
     * Only a sm_success_time from 0 up to, but not including, the seconds since configTime counts.
     * A nonzero value wins at once and clears the candidates; 0 makes a device new since the last
     * probe a candidate. Example: 30 s in, a device reporting 12 is chosen, one reporting 0 and
     * absent from baseLanDevs becomes a candidate, and one reporting 45 or -1 is ignored.
     */
    private boolean chooseMutConfigDev()
    {
        if(curLanDevs == null || curLanDevs.length == 0)
        {
            configDevSn = 0;
            return false;
        }
        long duration = System.currentTimeMillis()-configTime;
        for(int j=0;j<curLanDevs.length;j++)
        {
            LogHelp.logDebug("xxxddd "+curLanDevs[j].dev_sn+"  sm time = "+curLanDevs[j].sm_success_time+"  config duration = "+(duration/1000));
            if(curLanDevs[j].sm_success_time >= 0 && curLanDevs[j].sm_success_time < duration/1000)
            {
                if(curLanDevs[j].sm_success_time != 0)
                {
                    configDevSn = curLanDevs[j].dev_sn;
                    configDevHandle = curLanDevs[j].handle;
                    candiDevs.clear();
                    return true;
                }
                else
                {
                    if(baseLanDevs == null)
                        addToCandiDev(curLanDevs[j].dev_sn,curLanDevs[j].handle);
                    else
                    {
                        if(!findDevInBase(curLanDevs[j].dev_sn))
                        {
                            addToCandiDev(curLanDevs[j].dev_sn,curLanDevs[j].handle);
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * The serial comes from doEventPhoneConfig; this only finds it in the current probe list to
     * get its handle.
     */
    private boolean chooseApConfigDev()
    {
        if(curLanDevs == null || curLanDevs.length == 0)
        {
            return false;
        }

        for(int j=0;j<curLanDevs.length;j++)
        {
            if(curLanDevs[j].dev_sn == configDevSn)
            {
                configDevHandle = curLanDevs[j].handle;
                return true;
            }
        }
        return false;
    }
    /**
     * Re-reads the probe list on each LAN update. In multicast mode, when nothing is chosen it
     * starts logins for new candidates, and the list becomes the baseline for the next update.
     * Always returns false.
     */
    private boolean doEventLan(int event, int userHandle, int errcode)
    {
        if(this.state == State.MUT_CONFIG)
        {
            curLanDevs = CLib.ClGetProbeListV2();
            if(chooseMutConfigDev())
            {
                setState(State.CONFIG_OK);
            }
            else
            {
                tryLogCandis();
            }
            baseLanDevs = curLanDevs;
            return false;
        }
        if(this.state == State.AP_CONFIG)
        {
            curLanDevs = CLib.ClGetProbeListV2();
            if(chooseApConfigDev())
            {
                setState(State.CONFIG_OK);
            }
            return false;
        }
        return false;
    }
    /**
     * Returns true only when, in multicast mode, the handle belongs to a candidate, which is
     * marked CHECK_NO and logged out.
     */
    private boolean doEventLogErr(int event, int userHandle, int errcode)
    {
        CandiDev find;
        if(state == State.MUT_CONFIG)
        {
            find = findCandi(userHandle);
            if(find != null)
            {
                find.state = CandiCheck.CHECK_NO;
                CLib.ClUserLogout(userHandle);
                return true;
            }
            return false;
        }
        return false;
    }
    private CandiDev findCandi(int userHadle)
    {
        for(CandiDev d:candiDevs)
        {
            if(d.userInfo.user_handle ==userHadle)return d;
        }
        return null;
    }
    /**
     * A CHECKING candidate whose type devTypeHelper supports becomes the configured device and
     * ends in CONFIG_OK; any other type is rejected and logged out. Non-candidate handles return
     * false; a null user info leaves the candidate CHECKING for a later event.
     */
    private boolean doEventUeModify(int event, int userHandle, int errcode)
    {
        CandiDev cd;
        cd = findCandi(userHandle);
        if(cd == null)return false;
        if(cd.state != CandiCheck.CHECKING)return true;
        ClibUser userinfo = CLib.ClSdkGetUserInfo(userHandle);
        if(userinfo != null)
        {
            if (!KitShareData.devTypeHelper.isSupportType(userinfo.sub_type, userinfo.ext_type)) {
                cd.state = CandiCheck.CHECK_NO;
                CLib.ClUserLogout(userHandle);
            } else {
                cd.state = CandiCheck.CHECK_YES;
                configDevSn = cd.sn;
                configDevHandle = cd.lanHandle;
                setState(State.CONFIG_OK);
            }
        }
        return true;
    }
    /**
     * Only CHECKING or CHECK_YES logins are logged out here: UNCHECK never logged in and CHECK_NO
     * was logged out when rejected.
     */
    private void logoutCandis()
    {
        for(CandiDev cd:candiDevs)
        {
            if(cd.userInfo != null && cd.state != CandiCheck.UNCHECK && cd.state != CandiCheck.CHECK_NO)
            {
                CLib.ClUserLogout(cd.userInfo.user_handle);
            }
        }
    }
    /**
     * Logs in each UNCHECK candidate with its serial as user name and the fixed password. A
     * nonzero return leaves it UNCHECK, so the next LAN update retries it; on success a filter
     * rule is added for the new user handle.
     */
    private void tryLogCandis()
    {
        int ret;
        for(CandiDev cd:candiDevs)
        {
            if(cd.state == CandiCheck.UNCHECK)
            {
                LogHelp.logDebug("xxxdd try log dev "+cd.sn);
                cd.userInfo = new ClibUser();
                cd.userInfo.username = String.valueOf(cd.sn);
                cd.userInfo.passwd =MUT_DEF_PASSWD;
                    ret = CLib.ClUserLoginV2(cd.userInfo);
                    if(ret == 0)
                    {
                        cd.state = CandiCheck.CHECKING;
                        ClibEventDispachter.getInstance().addFiltRule(1,cd.userInfo.user_handle,0,99,this);
                    }
            }
        }
    }
    /**
     * Records the serial of the device that took the credentials, then closes the hotspot and
     * reopens Wi-Fi so a later LAN update can find it.
     */
    boolean doEventPhoneConfig(int event, int userHandle, int errcode)
    {
        if(state == State.AP_CONFIG)
        {
            configDevSn = CLib.ClGetApSmartConfigDestSn();
            wifiUtil.closeWifiAp();
            wifiUtil.openWifi();
            return true;
        }
        return false;
    }
    @Override
    public synchronized boolean doEventProce(int action, int userHandle, int errcode,long eventId) {
        LogHelp.logDebug("xxxddd config event = "+action);
        switch (action)
        {
            case 901:
                return doEventLan(action,userHandle,errcode);
            case 2:
            case 11:
                return doEventLogErr(action,userHandle,errcode);
            case 4:
            case 26:
                return doEventUeModify(action,userHandle,errcode);
            case 907:
                return doEventPhoneConfig(action,userHandle,errcode);
        }
        return false;
    }
    /**
     * Sets PREPARE directly, past setState's same-state guard, then fails with checkPrepare's code
     * or moves to the mode's config state.
     */
    private void enterPrepare()
    {
        state = State.PREPARE;
        int errno = checkPrepare();
        if(errno != 0)
        {
            this.errno = errno;
            setState(State.CONFIG_FAIL);
            return;
        }
        setState((configMode==0) ? State.MUT_CONFIG : State.AP_CONFIG);
    }
    /**
     * Hotspot mode saves and closes an enabled Wi-Fi, then starts the fixed-name hotspot, giving
     * -4 if that fails. Multicast mode needs a non-null ssid (-7), Wi-Fi enabled (-6) and a
     * network isIn5GFreq rejects (-8). Returns 0 when ready.
     */
    private int checkPrepare()
    {
        if(this.configMode != 0)
        {
            if(wifiUtil.isWifiEnable())
            {
                this.wifiUtil.saveWifiConfig();
                this.wifiUtil.closeWifi();
            }
            if(!this.wifiUtil.startAp(AP_DEF_SSID,AP_DEF_PASSWD))
            {
                return -4;
            }
        }
        else
        {
            if(ssid == null)return -7;
            if(this.wifiUtil.getWifiState() != WifiManager.WIFI_STATE_ENABLED)return -6;
            if(this.wifiUtil.isIn5GFreq(ssid)) return -8;
        }
        return 0;
    }
    /**
     * Leaves state at PREPARE: after Wi-Fi connects and LAN_PROBE_DELAY passes, the locked block
     * checks the attempt is still PREPARE (a timeout would have changed it), records configTime,
     * takes the baseline list and starts the multicast send, with raw SSID bytes used when
     * present.
     */
    private void enterMutConfig()
    {
        this.wifiUtil.closeWifiAp();
        this.wifiUtil.openWifi();
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {

                while (!wifiUtil.isWifiConnected());
                Handler h2  = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (SmartConfigEventThread.this) {
                            if(state != State.PREPARE)return;
                            state = State.MUT_CONFIG;
                            configTime = System.currentTimeMillis();
                            baseLanDevs = CLib.ClGetProbeListV2();
                            int ret = -1;
                            byte[]octetSSid = wifiUtil.getOctetSSid();
                            if(octetSSid != null && octetSSid.length > 0)
                            {
                                ret = CLib.ClStartSmartMboardcastConfigRaw(octetSSid,pwd);
                            }
                            else
                            {
                                ret = CLib.ClStartSmartMboardcastConfig(ssid,pwd);
                            }
                            if(ret != 0)
                            {
                                errno = -4;
                                setState(State.CONFIG_FAIL);
                            }
                        }
                    }
                },LAN_PROBE_DELAY);
            }
        });
    }
    private void enterApConfig()
    {
        state = State.AP_CONFIG;
        configTime = System.currentTimeMillis();
        int auth_type = wifiUtil.getAuthType(ssid);
        int ret = LanDevInfo.startPhoneWlanconfig(ssid,pwd,auth_type);
        if(ret != 0)
        {
            errno = -4;
            setState(State.CONFIG_FAIL);
        }
    }
    /**
     * Pumps 1000002 with errno before restore resets it; overtime does the same, and enterOk pumps
     * 1000001 with the chosen LAN handle.
     */
    private void enterFail()
    {
        state = State.CONFIG_FAIL;
        KitShareData.kit.stopSmartConfig();
        ClibEventPump.getInstance().pumpMsg(1000002,0,errno,ClibEventDispachter.getInstance().generateEventId());
        ClibEventDispachter.getInstance().removeRule(1,this);
        restore();
    }
    private void enterOk()
    {
        state = State.CONFIG_OK;
        KitShareData.kit.stopSmartConfig();
        ClibEventPump.getInstance().pumpMsg(1000001,this.configDevHandle,0,ClibEventDispachter.getInstance().generateEventId());
        ClibEventDispachter.getInstance().removeRule(1,this);
        restore();
    }
    private void enterOvertime()
    {
        state = State.CONFIG_OVERTIME;
        KitShareData.kit.stopSmartConfig();
        ClibEventPump.getInstance().pumpMsg(1000002,0,errno,ClibEventDispachter.getInstance().generateEventId());
        ClibEventDispachter.getInstance().removeRule(1,this);
        restore();
    }
    /**
     * A request for the current state does nothing; otherwise the matching enter method sets state
     * itself.
     */
    private void setState(State state)
    {
        LogHelp.logDebug("xxxddd set state to "+state.toString());
        if(this.state == state)return;
        switch (state)
        {
            case IDLE:
                restore();
                break;
            case PREPARE:
                enterPrepare();
                break;
            case MUT_CONFIG:
                enterMutConfig();
                break;
            case AP_CONFIG:
                enterApConfig();
                break;
            case CONFIG_FAIL:
                enterFail();
                break;
            case CONFIG_OK:
                enterOk();
                break;
            case CONFIG_OVERTIME:
                enterOvertime();
                break;
        }
    }
    @Override
    public void run() {
        super.run();
    }
    /**
     * The first tick fires at once, so the Nth tick, and the timeout, come about N-1 seconds after
     * start.
     */
    @Override
    protected void onLooperPrepared()
    {
        super.onLooperPrepared();
        configTimer.schedule(overtimerTask,0,1000);
        setState(State.PREPARE);

    }
}
