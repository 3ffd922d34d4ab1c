/*
 * Drives the pairing of one remote control with an EhAirplugDev and reports its progress and
 * outcome through ClibEventPump. startMatch registers this object for the 1200 to 1299 event range
 * on its device handle and then tells the device to pair rcId. procEvent then routes the incoming
 * events: a progress event becomes a percentage, a failure event gets its errno rewritten from the
 * device's pair status, and events 1209 and 1272 pass through unchanged. Each helper looks the
 * device up again by handle and skips its work when the result is not an EhAirplugDev.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.wukit.clibinterface.ClibRcPairStat;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.support_devs.eh_wk.EhAirplugDev;
import com.ixnezo.wukit.user.KitUserManager;

public class EhAirplugPairProc extends AirplugMatchProc {
    /**
     * Remote-control id, passed unchanged to both ehacStartPair and ehacStopPair.
     */
    private byte rcId;

    public EhAirplugPairProc(String sessionId, int devHandle, byte rcId) {
        super(sessionId, devHandle);
        this.rcId = rcId;
    }

    /**
     * The errno becomes -9 for device errors 1, 3 and 16, -10 for 2, -11 for 5 and -1 for any
     * other code; when no pair status is available the incoming errno is forwarded as it is.
     */
    private void doPairFail(int event, int handle, int errno, long ret) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(this.getDevHandle());
        if (dev instanceof EhAirplugDev) {
            ClibRcPairStat pStat = ((EhAirplugDev) dev).ehacGetPairStat();
            if (pStat != null) {
                // translate the device's pairing error into an SDK error code
                switch (pStat.error) {
                    case 1:
                        errno = -9;
                        break;
                    case 2:
                        errno = -10;
                        break;
                    case 3:
                        errno = -9;
                        break;
                    case 5:
                        errno = -11;
                        break;
                    case 16:
                        errno = -9;
                        break;
                    default:
                        errno = -1;
                }
            }
            // Pairing is stopped on the device before the failure is forwarded, and resources are
            // released only after the message is pumped.
            this.stopMatch();
            ClibEventPump.getInstance().pumpMsg(event, handle, errno, ret);
            this.cleanResource();
        }
    }

    /**
     * Progress goes out in the errno slot as a whole percentage, truncated by the int cast:
     * cur_step 3 of max_step 8 gives 0.375 and then 37. A zero max_step skips the message, so no
     * infinite or NaN value is sent.
     */
    private void doPairStat(int event, int handle, int errno, long ret) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(this.getDevHandle());
        if (dev instanceof EhAirplugDev) {
            ClibRcPairStat pStat = ((EhAirplugDev) dev).ehacGetPairStat();
            if (pStat != null && pStat.max_step != 0) {
                float f = (float) pStat.cur_step / (float) pStat.max_step;
                ClibEventPump.getInstance().pumpMsg(event, handle, (int) (f * 100.0f), ret);
            }
        }
    }

    @Override
    public void procEvent(int event, int handle, int errno, long ret) {
        switch (event) {
            // Event 1213 forwards and cleans up without calling stopMatch, unlike the failure
            // path; any event not listed here is ignored.
            case 1213:
                ClibEventPump.getInstance().pumpMsg(event, handle, errno, ret);
                this.cleanResource();
                break;
            case 1211:
                this.doPairStat(event, handle, errno, ret);
                break;
            case 1209:
            case 1272:
                ClibEventPump.getInstance().pumpMsg(event, handle, errno, ret);
                break;
            case 1257:
            case 1258:
            case 1259:
                this.doPairFail(event, handle, errno, ret);
                break;
        }
    }

    @Override
    public void startMatch(int timeout) {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(this.getDevHandle());
        if (dev instanceof EhAirplugDev) {
            EhAirplugDev airDev = (EhAirplugDev) dev;
            // The filter is added before pairing starts, so events the device raises once pairing
            // begins are routed to procEvent.
            ClibEventDispachter.getInstance().addFiltRule(1, this.getDevHandle(), 1200, 1299, this);
            airDev.ehacStartPair(this.rcId, timeout);
        }
    }

    @Override
    public void stopMatch() {
        BaseWifiDev dev = KitUserManager.getInstance().findWifiDev(this.getDevHandle());
        if (dev instanceof EhAirplugDev) {
            EhAirplugDev airDev = (EhAirplugDev) dev;
            airDev.ehacStopPair(this.rcId);
        }
    }
}
