/*
 * Holds the fields of one clock timer and offers two static helpers: one converts a formatted time
 * string to a number, the other reads the local time-zone offset.
 */
package com.ixnezo.clib;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Timer {
	public int id;
	public int hour; // 0~23
	public int minute;// 0~59 
	public boolean enable;	
	public boolean is_once;	
	public int week;	
	public int last; 
	public int sort;
	public int location_time;
	public String name;

	public Timer(){}
	@SuppressLint("SimpleDateFormat")
	public static int getTime(String timeStr,String format){
		SimpleDateFormat sdf;
		Date date;
		int   time;
		sdf =   new SimpleDateFormat(format);   
		try
		{
			date =  sdf.parse(timeStr);
			long   datetime   =   date.getTime()/1000;     
			time   =   (int)(datetime);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			time=0;
		}
		return time;
	}
	public static int getZone(){
		Calendar mCalendar = Calendar.getInstance();
		// 时区
		int mZoneOffset = mCalendar.get(Calendar.ZONE_OFFSET);
		// 夏令时
		int mDstOffset = mCalendar.get(Calendar.DST_OFFSET);
		// Adds the zone offset and daylight-saving offset in milliseconds, then truncates to whole
		// hours, so a +5:30 zone yields 5.
		return (mZoneOffset + mDstOffset)/1000/3600;
	}
}
