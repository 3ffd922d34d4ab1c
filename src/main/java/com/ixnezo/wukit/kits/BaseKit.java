/*
 * Public entry point of the SDK. The constructor publishes this object, the user manager and the
 * SDK event dispatcher through KitShareData. init wires native event routing and starts
 * KitClibService, and release stops the service and tears that routing down. Most handle-based
 * calls look up a device in the shared user manager and delegate to it, returning -5 when the
 * handle is unknown. Account calls go through the native library and map its codes with KitRs.
 * KitClibService reads KitShareData.kit when it starts, so a kit must be constructed before init.
 */
package com.ixnezo.wukit.kits;

import android.content.Context;
import android.content.Intent;

import com.ixnezo.clib.CLib;
import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.clibinterface.ClibCommonDevInfo;
import com.ixnezo.wukit.clibinterface.ClibLimit;
import com.ixnezo.wukit.clibinterface.ClibModuleVersion;
import com.ixnezo.wukit.clibinterface.ClibUser;
import com.ixnezo.wukit.dev.BaseDev;
import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.kitapis.KitCommApi;
import com.ixnezo.wukit.kitapis.KitConfigApi;
import com.ixnezo.wukit.kitapis.KitLanApi;
import com.ixnezo.wukit.kits.clibevent.ClibEventDispachter;
import com.ixnezo.wukit.kits.clibevent.ClibEventPump;
import com.ixnezo.wukit.kits.clibevent.ScanEventMapper;
import com.ixnezo.wukit.kits.clibevent.SdkEventDispatcher;
import com.ixnezo.wukit.kits.clibevent.SmartConfigEventThread;
import com.ixnezo.wukit.kits.clibevent.TransparentClibEventProc;
import com.ixnezo.wukit.kits.clibevent.UserClibEventProc;
import com.ixnezo.wukit.kits.clibevent.UserEventMapper;
import com.ixnezo.wukit.kits.clibevent.WukitEventMapper;
import com.ixnezo.wukit.user.KitLanDev;
import com.ixnezo.wukit.user.KitUser;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.KitShareData;

import java.util.ArrayList;

public class BaseKit implements KitCommApi, KitConfigApi, KitLanApi {
	/**
	 * Null until KitClibService's onStartCommand fills it from the native library.
	 */
	protected ClibLimit limit=null;

	protected Intent clibIntent;
	protected Context appCtx;
	public static enum DevType{
		DEV_UNKNOWN,DEV_WK,DEV_WN,DEV_EHWK,DEV_RFGW,DEV_RF_SLF,DEV_HY_TH,DEV_MAX
	}
	protected BaseKit() {
		// All log categories are switched on as soon as a kit exists.
		setDebugEnable(true);
		KitShareData.kit = this;
		KitShareData.userManager = KitUserManager.getInstance();
		KitShareData.eventDispatcher = SdkEventDispatcher.getInstance();
	}

	/**
	 * Only ext_type 7 is told apart: it gives DEV_EHWK, and every other value gives DEV_WK.
	 */
	private DevType wkTypeMap(byte extType){
		DevType type=DevType.DEV_UNKNOWN;
		switch(extType){
			case 7:
				type=DevType.DEV_EHWK;
				break;
			default:
				type=DevType.DEV_WK;
				break;
			
		}
		return type;
	}
	@Override
	public int addDev(String username, String password) {
		// The user is looked up even when adding failed, so a name the manager cannot find gives
		// -4 before the add result is checked. A found name with a failed add gives -3.
		int ret = KitShareData.userManager.addUser(username, password);
		KitUser user=KitShareData.userManager.findUser(username);
		if(user==null){
			return -4;
		}
		if (ret != 0) {
			return -3;
		}
		// Login runs only after the user is registered. A failed login leaves the user in the
		// manager and returns the mapped native code, while success returns the user handle.
		ret=CLib.ClUserLoginV2(user.userInfo);
		if(ret!=0){
			return KitRs.clibRsMap(ret);
		}
		return user.userInfo.user_handle;
	}

	protected void createEventClass() {
		//连接event分发器
		ClibEventDispachter eventDispatcher = ClibEventDispachter.getInstance();
		//创建透传消息处理器
		TransparentClibEventProc transparentClibEventThread = new TransparentClibEventProc("transparent");
		// Events 0–99 reach both the transparent and the user processor, and only the transparent
		// one is started as a thread here.
		transparentClibEventThread.addEventRange(0, 99);
		transparentClibEventThread.addEventRange(1200, 1299);
		transparentClibEventThread.start();
		eventDispatcher.addEvenProc(transparentClibEventThread);
		
		//创建用户消息处理器
		UserClibEventProc userClibEventThread = new UserClibEventProc("user");
		userClibEventThread.addEventRange(0, 99);
		userClibEventThread.addEventRange(900, 999);
		eventDispatcher.addEvenProc(userClibEventThread);

		//连接event pump
		ClibEventPump eventPump = ClibEventPump.getInstance();
		// The pump gets one mapper per native range: 0–99 plus 1200–1299, then 900–999, then
		// 1000000–2000000.
		UserEventMapper transparentEventMapper= new UserEventMapper(0, 99);
		transparentEventMapper.addEventRange(1200, 1299);
		eventPump.addEventMapper(transparentEventMapper);
		ScanEventMapper scanEventMapper=new ScanEventMapper(900, 999);
		eventPump.addEventMapper(scanEventMapper);
		WukitEventMapper wukitEventMapper=new WukitEventMapper(1000000, 2000000);
		eventPump.addEventMapper(wukitEventMapper);
	}

	@Override
	public int delDev(int handle) {
		// The native logout must succeed before the user is dropped from the manager. On failure
		// the user stays, and the mapped native code comes back.
		int ret = CLib.ClUserLogout(handle);
		if(ret!=0){
			return KitRs.clibRsMap(ret);
		}
		ret=KitShareData.userManager.delUser(handle);
		if(ret!=0) {
			return ret;
		}
		return 0;
	}


	@Override
	public int delDev(String UserName) {
		KitUser user=KitShareData.userManager.findUser(UserName);
		if(user==null){
			// -5 is the same unknown-device code the handle-based calls return.
			return -5;
		}
		return delDev(user.userInfo.user_handle);
	}

	protected void destroyEventClass() {
		//连接event分发器
		ClibEventDispachter eventDispatcher = ClibEventDispachter.getInstance();
		eventDispatcher.removeAll();

		//连接event pump
		ClibEventPump eventPump = ClibEventPump.getInstance();
		eventPump.removeAll();
		eventPump.stop();
	}

	@Override
	public ArrayList<Integer> getAllDevHandles() {
		int[] handles=getAllUsers();
		if(handles==null){
			// A null handle array is passed on as null rather than as an empty list.
			return null;
		}

		ArrayList<Integer> handlesList= new ArrayList<Integer>();
		for(int handle:handles){
			handlesList.add(handle);
		}
		return handlesList;
	}

	@Override
	public int[] getAllUsers() {
		return KitShareData.userManager.getAllUserHandle();
	}

	@Override
	public DevType getDevType(int handle) {
		DevType type=DevType.DEV_UNKNOWN;
		BaseWifiDev dev=KitShareData.userManager.findWifiDev(handle);
		if(dev==null){
			return DevType.DEV_UNKNOWN;
		}
		ClibCommonDevInfo clibInfo=dev.getDevInfo().commonInfo;
		// sub_type 16 is split further by ext_type and 21 is DEV_WN. Anything else stays
		// DEV_UNKNOWN, and so does every RF sub-device, since only Wi-Fi devices are found here.
		switch(clibInfo.sub_type){
			case 16:
				type=wkTypeMap(clibInfo.ext_type);
				break;
			case 21:
				type=DevType.DEV_WN;
				break;
			default:
				break;
		}
		return type;
	}
	@Override
	public String getNickName(int handle){
		BaseDev dev=KitShareData.userManager.findBaseDev(handle);
		if(dev==null) {
			return null;
		}
		return dev.getNickName();
	}

	@Override
	public ArrayList<KitLanDev> getLanDevInfo() {
		return KitShareData.userManager.getProbeDevs();
	}

	@Override
	public int getLastErr(int handle) {
		KitUser user=KitShareData.userManager.findUser(handle);
		if(user==null || user.userInfo==null){
			// 0 is returned for an unknown handle or for a user without info.
			return 0;
		}
		return KitRs.clibErrMap(user.userInfo.last_err);
	}

	public ClibLimit getLimitation(){
		return limit;
	}
	@Override
	public long getSn(int handle){
		KitUser user=KitShareData.userManager.findUser(handle);
		if(user ==null || user.userInfo==null){
			return 0;
		}
		try {
			// The username counts as a serial only when it parses as a long and is exactly 12
			// characters. "123456789012" gives 123456789012, "12345" gives 0, and a non-numeric
			// name is logged and gives 0.
			Long ret= Long.valueOf(user.userInfo.username);
			if(user.userInfo.username.length()==12){
				return ret;
			}
	        
        } catch (NumberFormatException e) {
        	LogHelp.logError("get sn fail, username "+user.userInfo.user_handle+" is not sn");
        }
        return 0;
	}
	public ClibUser getUserInfo(int handle){
		KitUser user=KitShareData.userManager.findUser(handle);
		if(user==null){
			return null;
		}
		return user.userInfo;
	}
	@Override
	public ClibModuleVersion getVersionInfo(int handle){
		BaseWifiDev dev=KitShareData.userManager.findWifiDev(handle);
		if(dev!=null){
			return dev.getVersionInfo();
		}
		return null;
	}

	public void init(Context ctx) {
		appCtx=ctx;
		createEventClass();
		// The service is started after event routing exists, and its onStartCommand initialises
		// the native library and starts probing.
		clibIntent = new Intent(appCtx.getApplicationContext(), KitClibService.class);
		appCtx.startService(clibIntent);
	}

	@Override
	public boolean isOnline(int handle){
		BaseDev dev=KitShareData.userManager.findBaseDev(handle);
		if(dev==null) {
			return false;
		}
		return dev.isOnline();
	}
	@Override
	public boolean isSamePasswd(int handle,String password){
		
		BaseDev baseDev =KitShareData.userManager.findBaseDev(handle);
		if(baseDev!=null){
			return baseDev.isSamePasswd(password);
		}
		return false;
	}
	@Override
	public int logout(int handle) {
		BaseDev baseDev =KitShareData.userManager.findBaseDev(handle);
		if(baseDev!=null){
			return baseDev.logout();
		}
		return -5;
	}
	@Override
	public int modPasswd(int handle,String passwd){
		BaseDev dev=KitShareData.userManager.findBaseDev(handle);
		if(dev==null) {
			return -5;
		}
		return dev.modPasswd(passwd);
	}
	
	@Override
	public int modPasswdLogin(int handle,String passwd){
		KitUser user=KitShareData.userManager.findUser(handle);
		if(user==null){
			return -5;
		}
		return user.modPasswdLogin(passwd);
	}
	
	@Override
	public int reboot(int handle){
		BaseDev baseDev =KitShareData.userManager.findBaseDev(handle);
		if(baseDev!=null){
			return baseDev.reboot();
		}
		return -5;
	}

	public void registerEvent(int start, int min, int max, WukitEventHandler handler) {
		// start is the device handle, 0 for every device.
		KitShareData.eventDispatcher.registerEvent(min, max, start, handler);
	}

	public void release() {
		// The service is stopped only when init ran with a context, but event routing is torn down
		// in every case.
		if (clibIntent != null)
			if(appCtx!=null) {
				appCtx.stopService(clibIntent);
			}
		destroyEventClass();
	}
	@Override
	public int rename(int handle,String name){
		BaseDev baseDev =KitShareData.userManager.findBaseDev(handle);
		if(baseDev!=null){
			return baseDev.rename(name);
		}
		return -5;
	}

	public void setDebugEnable(boolean enable) {
		LogHelp.SetAllDebugEnable(enable);
	}

	@Override
	public void startProbe() {
		CLib.ClStartProbeDevices();
	}

	@Override
	public void startSmartConfig(String ssid, String passwd,int cfgType,int cfgKey) {
		// At most one smart-config processor is registered under the name "smartConfig". A call
		// while one exists is ignored, so a new ssid or password needs stopSmartConfig first.
		if(ClibEventDispachter.getInstance().findEventProc("smartConfig")==null){
			SmartConfigEventThread tmpProcess = new SmartConfigEventThread("smartConfig",ssid,passwd,cfgType,cfgKey,appCtx);
			tmpProcess.addEventRange(0, 99);
			tmpProcess.addEventRange(900, 999);
			ClibEventDispachter.getInstance().addEvenProc(tmpProcess);
			tmpProcess.start();
		}
		
	}


	@Override
	public void stopProbe() {
		CLib.ClStopProbeDevices();
		
	}

	@Override
	public void stopSmartConfig(){
		// Removing the processor frees the name, so the next startSmartConfig can register a new
		// one.
		ClibEventDispachter.getInstance().removeEventProc("smartConfig");
		CLib.ClStopSmartConfig();
	}

	public void unRegisterEvent(int start, int min, int max, WukitEventHandler handler) {
		KitShareData.eventDispatcher.unRegisterEvent(min, max, start, handler);
	}
	public void unRegisterEvent(WukitEventHandler handler) {
		KitShareData.eventDispatcher.unRegisterEvent(handler);
		
	}

	@Override
	public int update(int handle,String version){
		// Uses findWifiDev, unlike rename or reboot, so an RF sub-device handle gives -5 here.
		BaseWifiDev baseDev =KitShareData.userManager.findWifiDev(handle);
		if(baseDev!=null){
			return baseDev.update(version);
		}
		return -5;
	}
	@Override
	public int versionCheck(int handle,int force){
		BaseWifiDev baseDev =KitShareData.userManager.findWifiDev(handle);
		if(baseDev!=null){
			return baseDev.versionCheck(force);
		}
		return -5;
	}
}
