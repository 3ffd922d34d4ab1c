/*
 * Adds UDP capability queries to the kit. Each one looks the handle up, checks that the device is
 * a BaseUdpDev and forwards the question, answering false when either check fails.
 */
package com.ixnezo.wukit.kits;

import com.ixnezo.wukit.dev.BaseUdpDev;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kitapis.KitCommUdpApi;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.IntParam;

public class CommUdpKit extends BaseKit implements KitCommUdpApi {

	/**
	 * Reports why no device came back: 0 on success, -5 for an unknown handle and -2 for a device
	 * of another type. It uses the same KitUserManager instance that BaseKit stores in
	 * KitShareData.
	 */
	private BaseUdpDev getCommUdpDev(int handle, IntParam errno){
		errno.setValue(0);
		BaseWifiDev wfDev= KitUserManager.getInstance().findWifiDev(handle);
		if(wfDev==null){
			errno.setValue(-5);
			return null;
		}
		if(!(wfDev instanceof BaseUdpDev)){
			errno.setValue(-2);
			return null;
		}
		return (BaseUdpDev) wfDev;
	}


	@Override
	public boolean isDataValid(int handle) {
		// The error holder is thrown away, so an unknown handle and a wrong type both read as
		// false.
		BaseUdpDev udpDev=getCommUdpDev(handle, IntParam.valueOf(0));
		if(udpDev==null){
			return false;
		}
		return udpDev.isDataValid();
	}

	@Override
	public boolean isSupportReset(int handle) {
		BaseUdpDev udpDev=getCommUdpDev(handle, IntParam.valueOf(0));
		if(udpDev==null){
			return false;
		}
		return udpDev.isSupportReset();
	}

	@Override
	public boolean isSupportWifiSet(int handle) {
		BaseUdpDev udpDev=getCommUdpDev(handle, IntParam.valueOf(0));
		if(udpDev==null){
			return false;
		}
		return udpDev.isSupportWifiSet();
	}

	@Override
	public boolean isSupprotStmUpdate(int handle) {
		BaseUdpDev udpDev=getCommUdpDev(handle, IntParam.valueOf(0));
		if(udpDev==null){
			return false;
		}
		return udpDev.isSupprotStmUpdate();
	}

	@Override
	public boolean isSysVersionValid(int handle) {
		BaseUdpDev udpDev=getCommUdpDev(handle, IntParam.valueOf(0));
		if(udpDev==null){
			return false;
		}
		return udpDev.isSysVersionValid();
	}
}
