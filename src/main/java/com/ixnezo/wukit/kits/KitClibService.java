/*
 * Android service that owns the native library's lifetime. Each start reads an optional server
 * address from the intent, installs the message handler, initialises the library, starts probing
 * and stores the library's limits on the shared kit. Native events then arrive as messages and go
 * to ClibEventDispachter with their event, handle and error code. Destroying the service stops
 * probing, detaches the handler and ends the whole process.
 */
package com.ixnezo.wukit.kits;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ixnezo.clib.CLib;
import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.utils.MyUtils;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.utils.KitShareData;

import java.io.UnsupportedEncodingException;

public class KitClibService extends Service {
	
	/**
	 * ClInit receives the ordinal, so reordering changes the value sent: APP_TYPE_AIR_PLUG is 3.
	 */
	public static enum ClibAppType{
		APP_TYPE_DEFUALT, 
		APP_TYPE_INTEL_HOME,
		APP_TYPE_SMART_HOME,
		APP_TYPE_AIR_PLUG,
		APP_TYPE_AUPU_AIRHEATER
	};

	/**
	 * Bundle keys the handler reads from each native message.
	 */
	public final static String KEY_EVENT_ID = "event_id";
	public final static String KEY_HANDLE = "obj_handle";
	public final static String KEY_EVENT = "event";
	public final static String KEY_ERRNO = "err_no";
	public final static int EVENT_MSG_WHAT = 5588;
	
	public static class SdkEventRange{
		public int min;
		public int max;
		
		public SdkEventRange(int min,int max){
			this.min=min;
			this.max=max;
		}
		
		public boolean isSame(int min, int max) {
			return this.min == min && this.max == max;
		}
	}
	
	private Binder clibBinder = new Binder();
	/* 访问云端服务器的地址 */
	private String serverIp;
	//主程序与Clib的消息通道
	private Handler CLibEventHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			int event = bundle.getInt(KEY_EVENT);
			int handle = bundle.getInt(KEY_HANDLE);
			int errno = bundle.getInt(KEY_ERRNO);
			LogHelp.logError("xxxddd receive clib event "+event+"  handle = "+handle+"  errno = "+errno);
			ProcClibEvent(event, handle, errno);
			// Returning false lets the Handler run its own handleMessage as well.
			return false;
		}
	});
	
	
	private void ProcClibEvent(int event, int handle, int errno) {
		ClibEventDispachter dispatcher = ClibEventDispachter.getInstance();
		dispatcher.dispatchEvent(event, handle, errno);
	}

	private void getIntentData(Intent intent) {
		// serverIp falls back to an empty string when there is no intent, no extras or no serverIp
		// extra, so initClib never passes null.
		if (intent == null) {
			this.serverIp = "";
			return;
		}
		Bundle extras = intent.getExtras();
		if (extras != null) {
			this.serverIp = extras.getString("serverIp");
			if (this.serverIp != null) {
				return;
			}
		}
		this.serverIp = "";
	}

	private void initClib() {
		CLib.setHander(CLibEventHandler);
		// Clib的文件存储目录
		String clibRoot = getFilesDir().getAbsolutePath();
		try {
			CLib.ClInit(MyUtils.getZone(), 0, MyUtils.getUUID(getBaseContext()).getBytes("utf-8"),serverIp,
					    clibRoot, ClibAppType.APP_TYPE_AIR_PLUG.ordinal());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		KitShareData.kit.startProbe();
	}

	private void stopClib() {
		CLib.ClStopProbeDevices();
		CLib.setHander(null);
	}

	private void stopClibEventProcs() {
		ClibEventDispachter dispatcher = ClibEventDispachter.getInstance();
		dispatcher.removeAll();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return clibBinder;
	}

	@Override
	public void onDestroy() {
		LogHelp.logDebug("stop clib service");
		super.onDestroy();
		stopClib();
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// The process is ended outright after the library is stopped, so no later code in this
		// process runs.
		mActivityManager.killBackgroundProcesses(this.getPackageName());
		System.exit(0);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogHelp.logDebug("start clib service");
		getIntentData(intent);
		// Runs on every startService call, so each start re-initialises the native library and
		// refreshes the kit's limits.
		initClib();
	    KitShareData.kit.limit=CLib.ClGetClibLimit();
		return super.onStartCommand(intent, flags, startId);
	}
}
