/*
 * Holds one device's state as a plain data record: identity and login fields, capability flags,
 * one field per appliance kind, and the objs array of sub-objects counted by num_objs. Sub-objects
 * link back through Obj.dev_info, and resetAllSubObjectInfo rebuilds those links after the record
 * changes. findObjByHandle and resetAllSubObjectInfo both walk objs only up to num_objs, so
 * num_objs must not exceed objs.length.
 */
package com.ixnezo.clib;

public class DevInfo {
	public String name;
	public String nickname;
	public String password;
	public String detail_address;
	public long sn = 0;
	public int net_type;
	public int handle;
	public int last_err;
	public int login_type;
	public static final int INVALID_SUB_TYPE = 255;
	public int sub_type;// same to Equipment's sub_type, used as AIRPLUG_TYPE ...
	public int ext_type;// for plug external type
	public Area[] areas;
	public Obj[] objs;
	public boolean has_area;
	public boolean has_db_rf;//表示是否是双向RF遥控版本的main, 双向RF遥控插座根据此字段获取main的型号，然后获取main的报告从而获取子设备的类型
	public boolean has_eq_gencode;//部分插座暂时用这个字段，如果后面有其他设备因为主设备型号过多，可以考虑将这个字段作为通用字段
	public boolean has_ir;
	public boolean has_rf;
	public boolean has_scene;
	public boolean can_bind_phone;//表示设备可以被其他手机绑定
	public boolean has_eq_add_by_json;
	public int num_alarm_conf_phone;
	public String phone_list[];
	public boolean sharedDevice;//标示是否是被其他用户共享的设备
	
	
	


	public IaAirHeater airHeater;
	public boolean is_login;
	public boolean is_online;
	public boolean has_alarm;
	public boolean has_alarm_swich;
	public boolean has_scene_linkage_alarm;
	public boolean has_scene_timer;
	public int main_type;
	public static int NT_SERVER = 1;
	public static int NT_DEVICE = 2;
	public static int NT_DEVICE_OFFLINE = 3;
	public int unreadLogs;
	public boolean has_green_net;
	

	public IaElectricfan eletricFan;
	
	public IaAirHeaterYcyt airHeaterYcyt;
	

	public IaAircondition aircondition;
	public IaAirCleaner aircleaner;
	/**
	 * Only the login and online flags and sn are set; every reference field stays null until
	 * filled in.
	 */
	public DevInfo() {
		is_login = false;
		is_online = false;
		sn = 0;
	}

	/**
	 * Linear scan of the first num_objs entries, returning the first whose handle matches or null;
	 * unlike resetAllSubObjectInfo it does not skip null entries, so every entry in that range
	 * must be non-null.
	 */
	public Obj findObjByHandle(int deviceHandle) {
		for (int i = 0; i < num_objs; i++) {
			if (objs[i].handle == deviceHandle) {
				return objs[i];
			}
		}

		return null;
	}
	public IaWaterHeaterA9 waterHeaterA9;
	public CommUdpInfo com_udp_info;

	public int idx_slave;
	public int num_objs;
	public int idx_usb_video;
	public int num_usb_video;

	public int idx_equipment;
	public int num_equipment;

	public int num_slave;
	public IaWaterHeater waterHeater;
	public ChBlanket blanket;
	public Scene[] scenes ;
	public EPlug eplug;

	public boolean has_belter;//	设备是否刚带了皮带，true表示已带，默认false,只对部分设备适用
	
	public AirPlug airPlug;

	public LcFurnaceInfo lcFurnaceInfo;

	public Object upgrade;
	public String vendor_id;
	public String vendor_url;

	public static int LT_NORMAL = 1;
	public static int LT_BIND = 2;
	public static int LT_UNBIND = 3;
	//在主设备id下修改dev_info之后，要调一下下面方法，防止有些数据不同步，有些指针指向的不对
	public void resetAllSubObjectInfo(){
		// Points each non-null sub-object back at this instance, so Obj.is_main compares against
		// the current record; null slots are skipped.
		for(int i=0;i<this.num_objs;i++){
			if(objs[i]!=null)
				objs[i].dev_info = this;
		}
	}
	
	/**
	 * 用户昵称为空的时候直接显示设备名字
	 */
	public String getShowNickorName() {

		// A null or empty nickname falls back to name, which may itself be null.
		if (null != nickname && !nickname.equals("")) {
			return nickname;
		} else {
			return name;
		}
	}

	
	// device run mode
	public static int DR_MODE_SLAVE = 0;
	public static int DR_MODE_MASTER = 1;
	public static int DR_MODE_INDPD = 2;
	
	public boolean isWotechHeatepump(){
		// True only when sub_type equals 23.
		if(sub_type==23)
			return true;
		return false;
	}
	
	public boolean isCaiHongBlanket(){
		// Uses the same test as isWotechHeatepump, so both return true exactly when sub_type is
		// 23.
		if(sub_type==23)
			return true;
		return false;
	}
}
