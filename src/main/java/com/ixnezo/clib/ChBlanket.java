/*
 * Controls a two-zone electric blanket through the native CLib layer. Each control method turns
 * the left/right flag into zone byte 0 or 1 and sends it with dev_handle to one CLib call, then
 * reduces the integer result to a boolean. Power, temperature, timer and query calls count only 0
 * as success, while the curve calls count anything except -1 as success. The two BlanketSector
 * fields hold per-zone state that isBothSectorOff and isNoSchedual read.
 */
package com.ixnezo.clib;

public class ChBlanket {
	public ChBlanket(){}
	
	/**
	 * Identifies the device in every CLib call below; this class never writes it, so it must hold
	 * a valid value before any control method runs.
	 */
	private int dev_handle;
	
	/**
	 * Per-zone state read by isBothSectorOff and isNoSchedual, which use both fields without a
	 * null check, so both must be filled before those calls.
	 */
	public BlanketSector left_area_info;
	public BlanketSector right_area_info;
	//对应电热毯的不同模式
	public final static int MODE_UNKNOWN = 0;
	public final static int MODE_KILL_MITES = 1;
	public final static int MODE_DEHUMIDIFY = 2;
	public final static int MODE_HOT = 3;
	public final static int MODE_SLEEP = 4;
	/**
	 * Bounds for callers; changeTemp passes the byte to CLib without checking it against 18..48.
	 */
	public final static byte minTemp = 18;
	public final static byte maxTemp = 48;
	public final static byte minPoweroffTime = 0;
	public final static byte maxPoweroffTime = 10;
	public final static byte areaBlanketLeft = 0;//左边
	public final static byte areaBlanketRight = 1;//右边
	
	public final static byte poweroff = 0;//关闭时填0
	public final static byte poweron = 1;//开启时填1
	
	public final static int MAX_CURVE_DATA_NUM  = 48; 
	
	/**
	 * Returns true only when the native result is exactly 0, so any positive code also counts as
	 * failure.
	 */
	public boolean powerOnOff(boolean isSectorLeft, boolean is_on) {
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		byte onoff = is_on?poweron:poweroff;
		
		int ret = CLib.ClBlanketSetOnOff(dev_handle,left_or_right,onoff);

		return (0 == ret);
	}
	
	public boolean changeTemp(boolean isSectorLeft, byte temper) {
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		int ret = CLib.ClBlanketSetTemp(dev_handle,left_or_right, temper);
		// The failure code is only printed to standard output; the caller sees just false.
		if(0 != ret) {
			System.out.println("doTempChange failed, ret = " + ret);
			return false;			
		} else {
			return true;
		}
	}
	
	public boolean changePowerOffTime(boolean isSectorLeft, byte hour) {
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		// Same 0-only success rule; the hour is expected in minPoweroffTime..maxPoweroffTime
		// (0..10) but is not checked here.
		int ret = CLib.CLBlanketSetTimer(dev_handle, left_or_right, hour);
		if(0 != ret) {
			System.out.println("doTempChange failed, ret = " + ret);
			return false;			
		} else {
			return true;
		}
	}
	
	public boolean setChartHalfHourCurve(boolean isSectorLeft,byte[] curve){
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		
		// Success here means any result other than -1, so a return of 1 still yields true.
		return -1!=CLib.ClBlanketSetHalfHourCurve(dev_handle, left_or_right,curve);
	}
	public boolean setChartHourCurve(boolean isSectorLeft,byte[] curve){
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		
		return -1!=CLib.ClBlanketSetHourCurve(dev_handle, left_or_right,curve);
	}
	
	public boolean setChartEnable(boolean isSectorLeft,boolean enable)
	{
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		byte pstat = enable?(byte)1:(byte)0;
		return -1!=CLib.CLBlanketSetCurveEnable(dev_handle, left_or_right, pstat);
	}

	public boolean getSectorInfo(boolean isSectorLeft) {
		byte left_or_right = isSectorLeft?areaBlanketLeft:areaBlanketRight;
		// True only for a 0 result; the method does not touch left_area_info or right_area_info
		// itself.
		int ret = CLib.ClBlanketQueryInfo(dev_handle, left_or_right);
		if(0 != ret) {
			System.out.println("get scort info failed, ret = " + ret);
			return false;			
		} else {
			return true;
		}		
	}

	public boolean isBothSectorOff() {
		// True only when neither zone reports work_stat.
		return !left_area_info.work_stat && !right_area_info.work_stat;
	}
	
	public boolean isNoSchedual() {
		// Both zones must report no schedule through their own isNoSchedual for this to be true.
		return left_area_info.isNoSchedual() && right_area_info.isNoSchedual();
	}
}
