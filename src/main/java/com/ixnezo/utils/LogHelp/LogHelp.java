/*
 * Gates Android logcat output per debug category. A fixed array of flags, indexed by the
 * DBG_MODE_* constants, is switched on or off, and each log method checks its category's flag. It
 * then tags the line with the category name and prefixes the calling class and method. The flags
 * start false, and BaseKit's constructor turns all of them on.
 */
package com.ixnezo.utils.LogHelp;

import android.util.Log;

public class LogHelp {
	public static final int DBG_MODE_COMMON=0;
	public static final int DBG_MODE_CLIB=1;
	public static final int DBG_MODE_COMMON_UI=2;
	public static final int DBG_MODE_IHOME_MODE=3;
	
	public static final int DBG_MAX=4;
	/**
	 * Sized by DBG_MAX, so a new category needs a constant below DBG_MAX and a case in
	 * modeToString.
	 */
	private static boolean[] debugFlag=new boolean[DBG_MAX];

	public static void SetDebugEnable(int mode,boolean enable){
		if(!isModeValid(mode)) {
			return;
		}
		debugFlag[mode]=enable;
	}
	
	public static void SetAllDebugEnable(boolean enable){
		for (int i = 0; i < debugFlag.length; i++) {
			debugFlag[i]=enable;
		}
	}

	private static String buildMessage(String msg) {
		// Index 2 skips buildMessage and the log method that called it, giving that method's
		// caller, for example "Foo.bar(): msg". This holds only while a log method calls
		// buildMessage directly.
		StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
        return new StringBuilder().append(caller.getClassName()).append(".").append(caller.getMethodName()).append("(): ").append(msg).toString();
    }
	
	private static String modeToString(int mode){
		String modeString="";
		switch (mode) {
			case DBG_MODE_COMMON:
				modeString="GA_COMMON";
				break;
			case DBG_MODE_CLIB:
				modeString="GA_CLIB";
				break;
			case DBG_MODE_COMMON_UI:
				
				modeString="GA_COMMON_UI";
				break;
			case DBG_MODE_IHOME_MODE:
				
				modeString="GA_IHOME_MODE";
				break;
	
			default:
				break;
		}
		return modeString;
	}
	private static boolean isModeValid(int mode){
		return mode>=0 && mode<DBG_MAX;
	}

	
	public static void logDebug(int mode,String log){
		if(isModeValid(mode)&&debugFlag[mode]) {
			Log.d(modeToString(mode),buildMessage(log));
		}
	}
	
	public static void logDebug(String log){
		if(debugFlag[DBG_MODE_COMMON]) {
			Log.d(modeToString(DBG_MODE_COMMON),buildMessage(log));
		}
	}
	
	public static void logError(int mode,String log){
		if(isModeValid(mode)&&debugFlag[mode]) {
			Log.e(modeToString(mode),buildMessage(log));
		}
	}
	
	public static void logError(String log){
		// Logs whether or not the common flag is set, unlike logDebug and the mode overloads.
		Log.e(modeToString(DBG_MODE_COMMON),buildMessage(log));
	}
	
	public static void logInfo(int mode,String log){
		if(isModeValid(mode)&&debugFlag[mode]) {
			Log.i(modeToString(mode),buildMessage(log));
		}
	}
	
	public static void logInfo(String log){
		Log.i(modeToString(DBG_MODE_COMMON),buildMessage(log));
	}
	
	
}
