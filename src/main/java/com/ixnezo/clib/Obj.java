/*
 * Base record for a device's sub-objects, tagged by type as slave, USB video or appliance and
 * linked to its DevInfo. The check methods cast this object to Slave or Equipment according to
 * type, so type must agree with the actual subclass or a ClassCastException follows.
 */
package com.ixnezo.clib;

public class Obj {
	public DevInfo dev_info;
	public String name;
	public int handle;			// 每个obj有一个自己的hangle值,但是master的值要等于 dev_info 里面的handle 值
	public int type;
	
	public long sn;
	public int status;
	/**
	 * Package-private slot set to null at construction; nothing in this class reads it.
	 */
	Object priv;
	public static final int OT_APPLIANCES	= 3;
	public static final int OT_USB_VIDEO	= 2;
	public static final int OT_SLAVE	= 1;
	public static final int OT_UNKNOW	= 0;

	public boolean is_type_last;

	public Obj() {
		priv = null;
		is_type_last = false;
	}

	public boolean has_appliances() {
		if(this.type == OT_APPLIANCES) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean has_video() {
		if(this.type == OT_USB_VIDEO) {
			return true;
		} else if(this.type == OT_SLAVE) {
			// Relies on every OT_SLAVE object being a Slave; a slave with dev_type 3 counts as
			// having video.
			if(((Slave)this).dev_type == 3) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public boolean has_plug() {
		if(this.type == OT_SLAVE) {
			// Only a slave whose dev_type is 8 counts as a plug.
			if(((Slave)this).dev_type == 8) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public final static int BMS_UNBIND = 0;
	public final static int BMS_BINDING = 1;
	public final static int BMS_BIND_ONLINE = 2;
	public final static int BMS_BIND_OFFLINE = 3;
	public final static int BMS_MAX = 4;	
	
	/**
	 * 判断该子设备是否为报警类设备
	 */
	public boolean is_alarm() {
		if(this.type == OT_APPLIANCES) {
			// An appliance counts as an alarm when its Equipment dev_type is any value from 1 to
			// 7.
			int alarm_types[] = {1, 2, 3, 4, 5, 6, 7};
			int dev_type = ((Equipment)this).dev_type;
			for(int i = 0; i < alarm_types.length; i ++) {
				if(dev_type == alarm_types[i]) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}
	public boolean is_main() {
		// Identity test against the first entry, so dev_info and its objs must be set, for example
		// through DevInfo.resetAllSubObjectInfo.
		return dev_info.objs[0] == this;
	}
}
