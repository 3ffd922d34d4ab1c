/*
 * Holds the reported state of a heating device addressed by handle, the event codes 1400 to 1499
 * for its control results, and two formatters that turn remain_minute and epower into display
 * strings containing a line break.
 */
package com.ixnezo.clib;

public class LcFurnaceInfo {
	public LcFurnaceInfo(){}
	public int handle;			// 当前设备的handle,
	public static final short	AHE_BEGIN 					= (short) 1400;
	public static final short	AHE_CTRL_OK 				= (short) 1401; //控制成功
	public static final short	AHE_CTRL_FAIL 				= (short) 1402;	//控制失败
	public static final short	AHE_CTRL_TEMP_OK 				= (short) 1403;	
	public static final short	AHE_CTRL_TEMP_FAIL 			= (short) 1404;
	public static final short	AHE_CTRL_TIMER_OK 				= (short) 1405;
	public static final short	AHE_CTRL_TIMER_FAIL 			= (short) 1406;
	public static final short	AHE_END 					= (short) 1499;
	
	public static final short AH_HEAT_MODE_LOW = 2;//低档
	public static final short AH_HEAT_MODE_HIGH = 3;//高档
	public boolean 	is_on; 				//开关机
	public int  heat_mode;			// 加热档位,有些设备有这个值
	public int  set_temp;			// 设置的温度
	public int	room_temp;			// 环境温度
	public boolean is_heating;	//加热状态
	public boolean is_shake;
	public boolean is_eco;
	public int epower;
	public int timer_type;
	public int set_hour;
	public int remain_minute;
	public boolean is_furnace_error;
	public boolean is_topple_protect;
	public boolean is_furnace_high_protect;
	public boolean is_temp_high_protect;
	public int  thermode_1_temp;	// 暖风温度
	public int  thermode_2_temp;	// 室外温度
	
	public String getRemainTime() {
		int i;
		i = remain_minute;
		// Under 60 minutes is shown in minutes, so 45 gives "45\n MIN".
		if (i < 60) {
			return new StringBuilder().append(i).append("\n MIN").toString();
		} else if (i > 720) {
			return "12H";
		} else if (i < 0) {
			return "0\n MIN ";
		} else {
			// hours with one decimal place
			i = i * 10 / 60;
			float fweet = i / 10.0F;
			return new StringBuilder().append(fweet).append("H")
					.toString();
		}
	}
	
	public String getPowerStr(){
		String sstr;
		String kwh = "\nkwh";
		// epower is divided by 1000; below 10 the decimal form is kept, so 2500 gives "2.5\nkwh",
		// while 12345 gives 12.345 and is truncated to "12\nkwh".
		float fweet = (float)(epower/1000.0);
		if(fweet<10)
			sstr = String.valueOf(fweet);
		else
			sstr = String.valueOf((int)(fweet));
		sstr+=kwh;
		return sstr;
	}
}
