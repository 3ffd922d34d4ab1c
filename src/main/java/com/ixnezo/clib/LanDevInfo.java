/*
 * Describes one device found by LAN probing and offers static helpers around it. The start methods
 * hand an SSID and password to one of several CLib network-configuration routines and return its
 * code, and stopSmartConfig ends configuration. getCurrLanDeviceBySubtype fetches the current
 * probe list from CLib and filters it by dev_type. GetNewDeviceWithOldListAndSubType runs that
 * fetch and returns a device whose dev_sn is absent from a list the caller saved earlier.
 */
package com.ixnezo.clib;

import java.util.ArrayList;

public class LanDevInfo {
	public final static int DR_MODE_SLAVE = 0;
	public final static int DR_MODE_MASTER = 1;
	public final static int DR_MODE_INDPD = 2;

	public int dev_type;
	//sub_type in other place is same to dev_type here
	public int ext_type;
	public long dev_sn;
	public int dev_run_mode;
	public int last_alive_time;
	public int sm_success_time;
	/**
	 * Each start variant forwards ssid and pwd unchanged to a different CLib configuration call
	 * and returns its result as is.
	 */
	public static int startSmartConfig(String ssid,String pwd){
		return CLib.ClStartSmartConfig(ssid, pwd);
	}
	public static int startPhoneWlanconfig(String ssid,String pwd,int conn_time){
		return CLib.ClStartSmartPhoneWlanConfig(ssid, pwd,conn_time);
	}
	public static int startMutilBroadCastConfig(String ssid,String pwd){
		return CLib.ClStartSmartMboardcastConfig(ssid,pwd);
	}
	public static int start6621SmartConfig(String ssid,String pwd){
		return CLib.ClStartSmartSocketConfig(ssid, pwd);
	}
	public static void stopSmartConfig(){
		 CLib.ClStopSmartConfig();
	}
	

	/**
	 * @category android同名的API，适用于不同的设备进行控制
	 * @param subType 设备类型，传-1会返回所有类型的设备
	 * @return 返回所有局域网中的设备，若没有，返回一个空的ArrayList
	 */
	public static ArrayList<LanDevInfo> getCurrLanDeviceBySubtype(int subType){
		// The capacity of 32 only presizes the list; it still grows past that.
		ArrayList<LanDevInfo> deviceList = new ArrayList<LanDevInfo>(32);
		LanDevInfo[] devices = CLib.ClGetProbeList();
		
		// A null or empty probe result yields an empty list, never null.
		if(devices == null || devices.length==0){
			return deviceList;
		}

		for(int i=0;i<devices.length;i++){
			// A negative subType keeps every device; otherwise dev_type must match exactly, so
			// subType 5 over probed types [5, 3, 5] keeps two devices.
			if(subType<0){
				deviceList.add(devices[i]);
			}else{
				if(subType == devices[i].dev_type)
					deviceList.add(devices[i]);
			}
		}
		
		return deviceList;
	}
	/**
	 * @category android同名的API，用于多设备的遍历
	 * @param devices 待选择的设备列表
	 * @param subType 待选择的设备类型，传-1会返回所有的类型
	 * @param isSameType 无用参数
	 * @return 从待选择列表中找到所有特定型号的设备，若没有，返回一个空的ArrayList
	 */	
	public static ArrayList<LanDevInfo> lookupAllSameTypeLanDevice(
			LanDevInfo[] devices, int subType, boolean isSameType) {

		ArrayList<LanDevInfo> deviceList = new ArrayList<LanDevInfo>(32);

		// isSameType is never read; filtering follows the same rule as getCurrLanDeviceBySubtype.
		if(devices == null || devices.length<=0)
			return deviceList;
		int devNum = devices.length;
		for(int i=0;i<devNum;i++){
			if(subType<0){
				deviceList.add(devices[i]);
			}else{
				if(subType == devices[i].dev_type)
					deviceList.add(devices[i]);
			}
		}
		
		return deviceList;
	}

	/**
	 * @category android同名的API，获取新设备，关于局域网中的旧设备，见{@link #lookupAllSameTypeLanDevice(LanDevInfo[], int, boolean)}
	 * @param deviceList 待选择的设备列表
	 * @param subType 待选择的设备类型，传负数表示所有类型
	 * @return  从待选择列表中得到一个新设备，若不存在，返回null
	 */
	public static LanDevInfo GetNewDeviceWithOldListAndSubType(ArrayList<LanDevInfo> deviceList, int subType){

		// Probes again on every call, so the answer reflects the network at this moment, not the
		// caller's list.
		ArrayList<LanDevInfo> currDeviceList = getCurrLanDeviceBySubtype(subType);
		if(currDeviceList == null || currDeviceList.size()==0)
			return null;
		
		// With no earlier list, the first current device counts as new.
		if(deviceList == null || deviceList.size()==0){
			return currDeviceList.get(0);
		}

		LanDevInfo newDev=null;
		// Each current device is checked against every old serial; the first one with no match is
		// returned. Current serials [10, 20] against old [10] return the device with serial 20.
		for(LanDevInfo cld:currDeviceList){
			newDev = cld;
			for(LanDevInfo ld:deviceList){
				if(cld.dev_sn == ld.dev_sn){
					newDev = null;
					break;
				}
			}
			if(newDev!=null)
				return newDev;
		}
		
		// Reached only when every current device matched an old serial, so this is null.
		return newDev;
		
	}
	
}
