package com.ixnezo.clib;

import android.content.Context;

/**
 * Java-side state of an air plug. The control methods pass `handle` and their arguments to CLib
 * and return CLib's int result unchanged.
 */
public class AirPlug {
	public int handle;
	public boolean onoff;
	public int mode;
	public int temp;
	public int wind;
    public int wind_direct;
	public int room_temp;
	public boolean is_support_led_color;
    public int led_color_on;
    public int led_color_off;
	public boolean air_led_on_off;
	/**
	 * Values match AIRPLUG_LED_ON (0), AIRPLUG_LED_OFF (1) and AIRPLUG_LED_SMART (2) declared
	 * below.
	 */
	public int air_led_smart_on_off;//0 -总是开 1--总是关 2--智能
	
	//smart_on
	public boolean on_effect;
	public boolean smart_on_enable;
	public AirPlugSmartOn smart_on_info;
	//smart_off
	public boolean off_effect;
	public boolean smart_off_enable;
	public AirPlugSmartOff smart_off_info;
	//smart_sleep
	public boolean smart_sleep_enable;
	public AirPlugSmartSleep smart_sleep_info;
	
    public int on_minute;
    public int off_minute;
    
    public int cur_power;
    public int cur_milli_power;
    
    public int next_on_day;
    public int next_on_hour;
    public int next_on_min;
    
    public int next_off_day;
    public int next_off_hour;
    public int next_off_min;
    
	public ElecStatInfo elec_stat_info;
	public ElecDaysStatInfo elec_days_info;//一个月的用电量统计，每天为单位
	
    public ElectItemInfo total_elec;
    public ElectItemInfo period_elec;
	

    public ElectItemInfo last_on_elec;
	
	public int timer_count;
	public AirplugTimer[] timers;
	
	public boolean is_support_period_timer;
	public AirplugPeriodTimer[] period_timers;
	
	public AirPlug(){
	}
	
	/**
	 * modify timer
	 * @param timer to modify
	 * */
	public int SaAirModifyTimer(DevTimer timer){
		// Only AirplugTimer instances reach CLib. Any other DevTimer subtype, or null, returns -1
		// without sending anything.
		if(timer instanceof AirplugTimer){
			return CLib.ClSaAirModifyTimer(handle,(AirplugTimer)timer);
		}
		return -1;
	}
	/**
	 * delete timer
	 * */
	public int SaAirDeleteTimer(byte timer_idx){
		return CLib.ClSaAirDeleteTimer(handle, timer_idx);
	}
	@Deprecated
	public int SaAirCtrlLedPower(boolean power)
	{
		return CLib.ClSaAirCtrlLedPower(handle, power?1:0);
	}
	
	/**
	 * Unlike the deprecated boolean overload, which only sends 1 or 0, this passes the value
	 * through, so it can also send AIRPLUG_LED_SMART (2).
	 */
	public int SaAirCtrlLedPower(int power)
	{
		return CLib.ClSaAirCtrlLedPower(handle, power);
	}
	
	/**
	 * enable/disable smart power on
	 * @param onoff true 开启 或者 false 关闭
	 * */
	public int SaAirSetSmartPowerON(boolean onoff)
	{
		return CLib.ClSaAirSetSmartPowerON(handle, onoff);
	}
	
	public int SaAirSetSmartSleep(boolean onoff){
		return CLib.ClSaAirSetSmartSleep(handle, onoff);
	}
	/**
	 * enable/disable smart power off
	 * */
	public int SaAirSetSmartPowerOFF(boolean onoff)
	{
		return CLib.ClSaAirSetSmartPowerOFF(handle, onoff);
	}
	/**
	 * smart power on detail modify
	 * */
	public int SaAirSetSmartPowerONDetail(AirPlugSmartOn on){
		return CLib.ClSaAirSetSmartOnDetail(handle,on);
	}
	/**
	 * smart sleep detail modify
	 * */
	public int SaAirSetSmartSleepDetail(AirPlugSmartSleep sleep){
		return CLib.ClSaAirSetSmartSleepDetail(handle,sleep);
	}
	/**
	 * smart power off detail modify
	 * */
	public int SaAirSetSmartPowerOFFDetail(AirPlugSmartOff off){
		return CLib.ClSaAirSetSmartPowerOFFDetail(handle, off);
	}
	/**send air conditional modify wind speed message
	 * @param context Application's context
	 * @param wind speed value,see CL_AC_WIND_
	 * */
	public int SaAirCtrlWind( Context context, byte wind)
	{
		return CLib.ClSaAirCtrlWind(handle, wind);
	}
	/**send air conditional modify work mode message
	 * @param context  Application's context
	 * @param mode value,see CL_AC_MODE_
	 * */
	public int SaAirCtrlMode(Context context,byte mode)
	{
		return CLib.ClSaAirCtrlMode(handle, mode);
	}
	/**
	 * send air conditional modify onoff message
	 * @param context Application's context
	 * */
	public int SaAirCtrlPower(Context context, boolean power)
	{
		return CLib.ClSaAirCtrlPower(handle, power);
	}
	/**
	 * send air condition change temper
	 * @param context Application's context
	 * @param temp 16~30
	 * */
	public int SaAirCtrlTemp(Context context, byte temp)
	{
		return CLib.ClSaAirCtrlTemp(handle, temp);
	}
	
	/**
	 * send air conditional modify wind direction message
	 * @param context Application's context
	 * @param wind_direct value,see CL_AC_DIR_
	 * */
	public int SaAirCtrlWindDirect(Context context, byte wind_direct)
	{
		return CLib.ClSaAirCtrlWindDirect(handle, wind_direct);
	}
	
	/**
	 * 设置LED的颜色
	 * @param is_smart 智能开关
	 * @param color 为0-7
	 */
	public int SaAirSetLedColor(int is_smart, int color){
		return CLib.ClSaAirSetLedColor(handle, is_smart, color);
	}
	
	/**
	 * always returns 0
	 * */
	public int RefreshAirPlugTimer(){
		// Sends nothing to the device, so the timer fields stay as they are.
		return 0;
	}
	/**
	 * electric clear, clear all electric saved
	 * */
	public int ElecClear(){
		return CLib.ClElecClear(handle,0);
	}
	/**
	 * get match code state
	 * return ,see CodeMatchState.code
	 * */
	public CodeMatchState GetCodeMatchState(){
		return CLib.ClGetCodeMatchState(handle);
	}
	/**
	 * start match code mode, 
	 * the match code can got by {@link #GetCodeMatchState()}
	 * @param need_wait_code boolean value, true means get match code
	 * @param timeout time to wait
	 * */
	public int StartCodeMatch(boolean need_wait_code,int timeout){
		return CLib.ClStartCodeMatch(handle, need_wait_code,timeout);
	}
	/**
	 * stop match code mode, must to be called if {@link #StartCodeMatch}
	 * if you are waiting match code, call this to stop wait
	 * */
	public int StopCodeMatch(){
		return CLib.ClStopCodeMatch(handle);
	}
	
	/**
	 * refesh ElecStatInfo
	 * */
	public int RefreshAirPlugElecInfo(){
		return CLib.ClRefreshElecInfo(handle);
	}
	/**
	 * SAE_BEGIN and SAE_END bracket every event code of this class. Success codes run up from 1201
	 * and failure codes up from 1250, so new codes must stay inside 1201..1298.
	 */
	public static final short SAE_BEGIN = 1200;	
	/**
	 * AIR PLUG 
	 * DO NOT ADD MESSAGE BEFORE,OR THE CODE MUST MODIFY
	 * 由服务器推来的插座控制相关事件
	 * */
	public static final short SAE_INFO_MODIFY = 1201; //设备的状态信息改变(包括开关状态和温度变化)
	public static final short SAE_AIR_CTRL_OK	= 1202;//控制成功，开机或关机都属于控制
	public static final short SAE_AIR_CTRL_FAILED	= 1251;//控制失败
	public static final short SAE_MODIFY_TIMER_OK	= 1203;//定时器修改成功
	public static final short SAE_MODIFY_TIMER_FAILED	= 1250;//定时器修改失败
	public static final short SAE_MODIFY_PRICE_OK	= 1204;//电费修改成功
	public static final short SAE_MODIFY_PRICE_FAILED	= 1252;//电费修改失败
	public static final short SAE_MODIFY_PERIOD_OK	= 1205;//电费时段修改成功
	public static final short SAE_MODIFY_PERIOD_FAILED	= 1253;//电费时段修改失败
	
	public static final short SAE_CTRL_LED_OK = 1206;//LED控制成功
	public static final short SAE_CTRL_LED_FAILED = 1254;//LED控制失败
	
	public static final short SAE_DEL_TIMER_OK = 1207;//删除定时器成功
	public static final short SAE_DEL_TIMER_FAILED = 1255;//删除定时器失败
	
	public static final short SAE_SMART_CTRL_OK = 1208;//智能控制成功
	public static final short SAE_SMART_CTRL_FAILED = 1256;//智能控制失败
	
	public static final short SAE_CODE_MATCH_DEV_READY_OK = 1209;//配对结果表示抖动设备手机端软件上电成功, 等待对码
	public static final short SAE_CODE_MATCH_START_FAILED = 1257;//startmatch失败
	public static final short SAE_CODE_MATCH_DEV_RECV_CODE = 1210;//配对结果表示设备接受到对码
	public static final short SAE_CODE_MATCH_OK = 1213;
	public static final short SAE_CODE_MATCH_FAILED = 1259;//对码失败
	public static final short SAE_CODE_MATCH_STAT_MODIFY = 1211;//修改对码统计状态
	public static final short SAE_CODE_MATCH_STOP_OK = 1212;//stop match成功
	public static final short SAE_CODE_MATCH_STOP_FAILED = 1258;//stop match失败
	
	public static final short SAE_DEV_POWER_NOTIFY = 1215;//绑定设备的电量数据
	
	/**
	 * Pairs with SAE_CTRL_LED_COLOR_FAILED (1262).
	 */
	public static final short SAE_CRT_LED_COLOR_OK = 1216;
	
	public static final short SAE_SET_NICK_NAME_OK = 1214;
	public static final short SAE_SET_NICK_NAME_FAILED = 1260;
	
	public static final short SAE_CTRL_LED_COLOR_FAILED  = 1262;
	
	public static final short SAE_AIR_CTRL_NOT_MATCH = 1261; //待机或上电检测到RF对码, 提示用户需要先对好码之后才能开启遥控器
	public static final short SAE_END = 1299;	
	
	public final static int  AIRPLUG_LED_ON = 0;
	public final static int  AIRPLUG_LED_OFF = 1;
	public final static int AIRPLUG_LED_SMART = 2;
	
	/**
	 * Bounds for the value passed to SaAirCtrlTemp.
	 */
	public final static byte AIRPLUG_TEMPER_MAX =30;
	public final static byte AIRPLUG_TEMPER_LOW =16;
	
	public final static  byte CL_AC_MODE_AUTO = 0;//自动模式
	public final static  byte CL_AC_MODE_COLD = 1;//制冷模式
	public final static  byte CL_AC_MODE_AREFACTION = 2;//除湿模式
	public final static  byte CL_AC_MODE_WIND = 3;//送风模式
	public final static  byte CL_AC_MODE_HOT=4;//制热模式
	
	public final static  byte CL_AC_DIR_AUTO = 0;//自动
	public final static  byte CL_AC_DIR_1 = 1;//第一档
	public final static  byte CL_AC_DIR_2 = 2;//第二档
	public final static  byte CL_AC_DIR_3 = 3;//第三档
	
	public final static  byte CL_AC_WIND_AUTO = 0;//自动
	public final static  byte CL_AC_WIND_HIGH = 1;//大风档
	public final static  byte CL_AC_WIND_MIDD = 2;//中风档
	public final static  byte CL_AC_WIND_LOW = 3;//小风档
	


	public static final byte AIR_LED_DEFAULT_COLOR = 0;
	public static final byte AIR_LED_RED_COLOR = 1;
	public static final byte AIR_LED_GREEN_COLOR = 2;
	public static final byte AIR_LED_BLUE_COLOR = 3;
	public static final byte AIR_LED_YELLOW_COLOR = 4;
	public static final byte AIR_LED_PURPLE_COLOR = 5;
	public static final byte AIR_LED_LIGHT_BLUE_COLOR = 6;
	public static final byte AIR_LED_WHITE_COLOR = 7;
	
	/**************电量统计******************************/
	/*
	 * 指定月份的电量, type为1取峰值电量，为2取谷值电量，否则取普通电量
	 */
	public int getElecValueByMonth(int type,int month){
		// Any month above 12 gives 0 for every type. Otherwise month is used directly as the array
		// index.
		if(month > 12){
			return 0;
		}else{
			if(type == 1){
				return elec_stat_info.month_peak[month];
			}else if(type == 2){
				return elec_stat_info.month_valley[month];
			}else{
				return elec_stat_info.month_normal[month];
			}
		}
	}

	public final static byte ELECTRIC_TOTAL_INT = 0;
	public final static byte ELECTRIC_TOTAL_DECI = 1;
	public final static byte ELECTRIC_TOTAL = 2;
	public final static byte ELECTRIC_PEAK = 3;
	public final static byte ELECTRIC_VALLEY = 4;
	/**
	 * 指定月份的电费，type见ELECTRIC_开头的参数
	 */
	
	public float get_price(int curr_month,int type)
	{
		// A month outside the range gives 0 for every type.
		if(curr_month < 0 || curr_month >= elec_stat_info.month_peak.length)
			return 0;
		int total_peak_elec = elec_stat_info.month_peak[curr_month];
		// Integer division drops the remainder before the price is applied, so a monthly reading
		// below 100 contributes nothing.
		total_peak_elec /=100;
		int total_valley_elec = elec_stat_info.month_valley[curr_month];
		total_valley_elec /=100;
		// Example: 123 units at peak_price 5 gives 123*5/10 = 61, truncated.
		int temp_peak = ((total_peak_elec*elec_stat_info.peak_price)/10);
		int temp_valley = ((total_valley_elec*elec_stat_info.valley_price)/10);
		if(type == ELECTRIC_TOTAL_INT){
			// Both casts apply before the division, so this is integer division: 1234 gives 12.
			return (int)(float)(temp_peak+temp_valley)/100;
		}else if(type == ELECTRIC_TOTAL_DECI){
			// Gives the hundredths part only: 1234 gives 34.
			return (temp_peak+temp_valley)%100F;
		}else if(type == ELECTRIC_TOTAL){
			return (temp_peak+temp_valley)/100F;
		}else if(type == ELECTRIC_PEAK){
			return temp_peak/100F;
		}else if(type == ELECTRIC_VALLEY){
			return temp_valley/100F;
		}

		// Any type outside ELECTRIC_TOTAL_INT..ELECTRIC_VALLEY gives 0.
		return 0F;
	}
	
	/************************电价时间************************/
	public int SaAirSetValleyPrice(int price){
		return CLib.ClSaAirSetValleyPrice(handle,price);
	}
	public int SaAirSetValleyTime(short begin,short end){
		return CLib.ClSaAirSetValleyTime(handle,begin, end);
	}
	public int SaAirSetNormalPrice(int price){
		return CLib.ClSaAirSetNormalPrice(handle,price);
	}
	public int SaAirSetPeakPrice(int price){
		return CLib.ClSaAirSetPeakPrice(handle,price);
	}
	public int SaAirSetPeakTime(short begin,short end){
		return CLib.ClSaAirSetPeakTime(handle,begin, end);
	}

	
	
	/**
	 * Formats "H:MM~H:MM". Hours are not zero-padded and minutes are. Example: begin 1380 and last
	 * 120 give "23:00~1:00".
	 */
	public String get_time_str(boolean isPeak){
		int begin_minute=0;
		int last_minute = 0;
		if(isPeak){
			begin_minute = this.elec_stat_info.peak_time.begin_minute;
			last_minute = this.elec_stat_info.peak_time.last_minute;
		}else {
			begin_minute = this.elec_stat_info.valley_time.begin_minute;
			last_minute = this.elec_stat_info.valley_time.last_minute;
		}
		int begin_hour = begin_minute/60;
		int begin_min = begin_minute%60;
		
		// The end is begin plus duration, so it can pass 24 hours. 1380+120 = 1500 minutes is hour
		// 25.
		int end_minute = begin_minute+last_minute;
		int end_hour = end_minute/60;
		int end_min = end_minute%60;
		
		String end_min_str,begin_min_str;
			begin_min_str = ""+begin_min;
			end_min_str = ""+end_min;
		// Wraps past midnight once: hour 25 becomes 1.
		if(end_hour>=24)
			end_hour -=24;
		if(begin_hour>=24)
			begin_hour -=24;
		if(begin_min<10)
			begin_min_str = "0"+begin_min;
		if(end_min<10)
			end_min_str = "0"+end_min;
		
		return ""+begin_hour+":"+begin_min_str+"~"+end_hour+":"+end_min_str;
	}
}
