/*
 * Wraps an RF sub-device's info record and answers device queries from it. Link state comes from
 * its master Wi-Fi device, looked up by master handle in the shared user manager. Operations the
 * sub-device does not carry out return -2 at once. rename goes to the native library under the
 * sub-device's own handle. updateData swaps in a fresh info record from the RF gateway type
 * helper.
 */
package com.ixnezo.wukit.dev;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.clibinterface.ClibRfDevCommInfo;
import com.ixnezo.wukit.devdata.BaseRfDevinfo;
import com.ixnezo.wukit.support_devs.rfgw.KitRfgwTypeHelper;
import com.ixnezo.wukit.utils.KitShareData;

public abstract class BaseRfDev extends BaseDev {
	protected BaseRfDevinfo baseRfDevInfo;
	public BaseRfDev(BaseRfDevinfo baseRfDevInfo){
		this.baseRfDevInfo=baseRfDevInfo;
	}
	
	@Override
	public byte connectType(){
		// Without its master the sub-device has no link, reported as 0.
		BaseWifiDev master=getMaster();
		return master==null ? 0 : master.connectType();
	}
	
	@Override
	public int getHandle(){
		return baseRfDevInfo.commonInfo.handle;
	}
	public BaseWifiDev getMaster(){
		// The master is looked up by master_handle on every call and may be null, which isOnline
		// and connectType guard against.
		return KitShareData.userManager.findWifiDev(getMasterHandle());
	}
	public int getMasterHandle() {
		return baseRfDevInfo.commonInfo.master_handle;
	}
	@Override
	public String getNickName() {
		return baseRfDevInfo.commonInfo.name;
	}
	@Override
	public long getSn(){
		return baseRfDevInfo.commonInfo.sn;
	}
	public ClibRfDevCommInfo getRfCommInfo(){
		return baseRfDevInfo.commonInfo;
	}
	public BaseRfDevinfo getRfDevInfo(){
		return baseRfDevInfo;
	}
	public void setRfDevInfo(BaseRfDevinfo rfDevInfo) {
		this.baseRfDevInfo=rfDevInfo;
	}
	
	@Override
	public ClibModuleVersion getVersionInfo(){
		return null;
	}
	
	@Override
	public boolean isMyHandle(int handle){
		return getHandle()==handle;
	}
	@Override
	public boolean isOnline(){
		BaseWifiDev master=getMaster();
		if(master==null) {
			return false;
		}
		return master.isOnline();
	}
	@Override
	public boolean isSamePasswd(String password){
		return false;
	}
	/**
	 * logout, modPasswd, reboot, update and versionCheck all return -2 without any call, and
	 * isSamePasswd is always false.
	 */
	@Override
	public int logout(){
		return -2;
	}
	@Override
	public int modPasswd(String newPasswd){
		return -2;
	}
	@Override
	public int reboot(){
		return -2;
	}
	@Override
	public int rename(String name){
		return CLib.ClRFChangeSlaveName(getHandle(),name);
	}
	@Override
	public int update(String dstVersion){
		return -2;
	}
	@Override
	public int versionCheck(int force){
		return -2;
	}
	public int updateData(){
		// Fresh data can only come from the RF gateway helper, so any other installed type helper
		// gives -2. A null lookup gives -1 and keeps the old record.
		if(!(KitShareData.devTypeHelper instanceof KitRfgwTypeHelper)){
			return -2;
		}
		KitRfgwTypeHelper rfHelper=(KitRfgwTypeHelper)KitShareData.devTypeHelper;
		BaseRfDevinfo devInfo=rfHelper.getRfDevInfo(getMasterHandle(),getHandle(),getRfCommInfo().sub_type,getRfCommInfo().ext_type);
		if(devInfo==null){
			return -1;
		}
		// Replaces the whole record, so later handle, name, serial and master reads all see the
		// new data.
		setRfDevInfo(devInfo);
		return 0;
		
	}
}
