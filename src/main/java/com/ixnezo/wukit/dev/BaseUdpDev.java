/*
 * Specialises the Wi-Fi device for devices whose info record carries UDP fields, reading
 * capability flags and the link type straight from that record's commUdpInfo.
 */
package com.ixnezo.wukit.dev;

import com.ixnezo.wukit.devapi.DevUdpCommApi;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;

public class BaseUdpDev extends BaseWifiDev implements DevUdpCommApi {
	protected BaseUdpDevInfo udpDevInfo;
	
	public BaseUdpDev(BaseUdpDevInfo udpDevDevInfo) {
		super(udpDevDevInfo);
		// The parent and this class hold the same record, and setDevInfo keeps both pointing at
		// one object.
		this.udpDevInfo=udpDevDevInfo;
	}
	@Override
	public BaseUdpDevInfo getDevInfo(){
		return udpDevInfo;
	}
	@Override
	public boolean isDataValid(){
		return udpDevInfo.commUdpInfo.is_stat_info_valid;
	}
	@Override
	public boolean isSupportReset(){
		return udpDevInfo.commUdpInfo.is_support_dev_restory_factory;
	}
	@Override
	public boolean isSupportWifiSet(){
		return udpDevInfo.commUdpInfo.is_support_dev_set_wifi_param;
	}
	@Override
	public boolean isSupprotStmUpdate(){
		return udpDevInfo.commUdpInfo.is_support_stm_upgrade;
	}
	@Override
	public boolean isSysVersionValid(){
		return udpDevInfo.commUdpInfo.is_system_info_valid;
	}
	@Override
	public void setDevInfo(BaseWifiDevInfo devInfo){
		// A record of any other type is dropped, leaving both references unchanged.
		if(!(devInfo instanceof BaseUdpDevInfo)){
			return;
		}
		super.setDevInfo(devInfo);
		udpDevInfo=(BaseUdpDevInfo)devInfo;
	}
	
	@Override
	public byte connectType(){
		// Maps is_lan_connect 1 to 2 and 2 to 1; any other value, such as 0, gives 0.
		if(udpDevInfo.commUdpInfo.is_lan_connect==1){
			return 2;
		}else if(udpDevInfo.commUdpInfo.is_lan_connect==2){
			return 1;
		}else{
			return 0;
		}
	}
	
}
