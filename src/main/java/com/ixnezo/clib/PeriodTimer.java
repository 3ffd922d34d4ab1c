/*
 * Models a timer that repeats weekly. It has a start hour and minute, a duration in minutes, and a
 * week bitmask where bit 0 is Sunday and bit 6 is Saturday. checkConflict first compares the two
 * spans on days both timers share. It then checks whether either timer runs past midnight into a
 * day the other is set for.
 */
package com.ixnezo.clib;

public class PeriodTimer extends DevTimer{
	public static final int CONFLICT_NONE = 0;//定时无冲突
	public static final int CONFLICT_SAME = 1;//开始时间和持续时间都相同
	public static final int CONFLICT_OVERLAP = 2;//有时间重叠
	public static final int CONFLICT_SELFT = 3;//自身冲突
	public static int OFF_TIMER_DISABLE = 0xFFFF;
	public static int sunBit = 1;//周日
	public static int monBit = 2;//周一
	public static int tuesBit = 4;//周二
	public static int wedBit = 8;//周三
	public static int thusBit = 16;//周四
	public static int firBit = 32;//周五
	public static int satBit = 64;//周六
	public int duration;// one time minute interval
	public PeriodTimer(){}
	public PeriodTimer(PeriodTimer pt){
		id = pt.id;
		hour = pt.hour;
		minute = pt.minute;
		enable = pt.enable;
		onoff = pt.onoff;
		week = pt.week;
		duration = pt.duration;
	}
	/**
	 * Works in minutes from midnight with inclusive bounds, so spans that only touch still
	 * overlap: 8:00 for 60 (480 to 540) against 9:00 for 30 (540 to 570) gives CONFLICT_OVERLAP.
	 * Equal start times give CONFLICT_SAME only when the durations also match.
	 */
	private int checkConflictSameDay(PeriodTimer to){
		int start= hour * 60 + minute;
		int end = duration + start;
		int otherStart = to.hour * 60 + to.minute;
		int otherEnd = to.duration + otherStart;
		if (hour == to.hour && minute == to.minute){
			if (duration == to.duration)
				return CONFLICT_SAME;
			return CONFLICT_OVERLAP;
		}
		if ( (start >= otherStart && start <= otherEnd) 
				|| (end >= otherStart && end <= otherEnd)
				|| (start <= otherStart && end >= otherEnd) )
			return CONFLICT_OVERLAP;
		return CONFLICT_NONE;
	}
	public int check(){
		if (duration == 0)
			return CONFLICT_SELFT;
		return CONFLICT_NONE;
	}
	public int checkConflict(PeriodTimer to){
		int w;
		w = week;
		// Two timers with no days set are compared as if they fall on the same day.
		if ((week & to.week)!=0 ||(week==0 && to.week==0)){
			w = checkConflictSameDay(to); 
			if (w!=0) return w;
		}
		// week mask shifted to the following day (Saturday wraps to Sunday)
		w = week;
		// Saturday (64) becomes 128 after the shift, so bit 0 is set to wrap it onto Sunday.
		w <<= 1;
		if ((week & satBit)!=0) w |= 1;
		if ((w & to.week)!=0 && isCrossDay()){
			PeriodTimer p = new PeriodTimer();
			p.hour = 0; p.minute = 0; 
			// Minutes left after midnight. For 23:00 with duration 120, 1380 + 120 - 1440 = 60,
			// which is checked as 00:00 for 60 against the other timer.
			p.duration = hour*60 + minute + duration - 24*60;
			w = p.checkConflictSameDay(to); 
			if (w!=0) return CONFLICT_OVERLAP;
		}
		w = to.week;
		w <<= 1;
		if ((to.week & satBit)!=0) w |= 1;
		if ((w & week)!=0 && to.isCrossDay()){
			PeriodTimer p = new PeriodTimer();
			p.hour = 0; p.minute = 0; 
			p.duration = to.hour*60 + to.minute + to.duration - 24*60;
			w = p.checkConflictSameDay(this); 
			if (w!=0) return CONFLICT_OVERLAP;
		}
		return CONFLICT_NONE;
	}
	public void copy(PeriodTimer pt){
		id = pt.id;
		hour = pt.hour;
		minute = pt.minute;
		enable = pt.enable;
		onoff = pt.onoff;
		week = pt.week;
		duration = pt.duration;
	}
	/**
	 * For 22:50 with duration 20, (22 + 70/60) % 24 = 23, and getOffMin gives (50 + 20) % 60 = 10,
	 * so the timer ends at 23:10. When onoff is false, both methods return the start time.
	 */
	public int getOffHour(){
		if (onoff)
			return (hour + (duration + minute)/60)%24;
		return hour;
	}
	public int getOffMin(){
		if (onoff)
			return (minute + duration)%60;
		return minute;
	}
	public boolean isCrossDay(){
		return (hour*60 + minute + duration >= 24*60);
	}
}
