/*
 * Holds one account's credentials, login state, upgrade flags and device array, and passes account
 * operations on to CLib. login and logout check a private flag, so repeated calls skip the
 * library, while reLogin and the password changes call straight through with UserHandle. Device
 * lookups scan the first num_dev entries of dev. dev[0] is treated as the master device, whose
 * nickname, serial and subtype answer the account-level queries. The static phone helpers check
 * the number with MyUtils first and return -5 when it fails.
 */
package com.ixnezo.clib;

import com.ixnezo.utils.MyUtils;

import java.util.ArrayList;
import java.util.Map;

public class UserInfo {

	public String username;
	/**
	 * Set before CLib.ClUserLogin or ClUserRelogin is called, whatever that call returns, and
	 * cleared by logout.
	 */
	private boolean app_set_login;
	public String password;
	public String vendor_id;
	public String vendor_url;

	public boolean is_login;
	public int last_err;

	public int num_dev;
	/**
	 * Loops read num_dev entries, not dev.length, so num_dev must not exceed the array length.
	 */
	public DevInfo dev[];

	public boolean is_phone_user;
	public int UserHandle;

	public long  local_devsn;
	public int local_devtype;
	public int local_devExtType;
	public String local_nickname;
	public String local_vendorid;

	public boolean upgrade_up;
	public boolean upgrade_down;
	public boolean upgrade_down_ok;
	public boolean upgrade_ready;
	public int upgrade_dop_percent;

	public SoftNewestVersionInfo NewestVersionInfo;

	///// FUNCTIONS //////////

	public UserInfo(){
		local_devExtType = 0;
		local_devtype = 0;
		local_devsn = 0;
		local_nickname = null;
		local_vendorid = null;
		is_phone_user = false;
		app_set_login = false;
		upgrade_down_ok = false;
	}
	public ArrayList<DevInfo> lookupAllDevInfo(){
		return lookupDevInfoBySubype(0);
	}
	
	/**
	 * A sub_type of 0 matches every device. A null or empty array yields an empty list.
	 */
	public ArrayList<DevInfo> lookupDevInfoBySubype(int sub_type) {
		ArrayList<DevInfo> devList = new ArrayList<DevInfo>(32);
		if ((dev == null) || (dev.length == 0))
			return devList;
		for (int i = 0; i < num_dev; i++) {
			if ((sub_type == 0) || (sub_type == dev[i].sub_type))
				devList.add(dev[i]);
		}
		return devList;
	}

	public Map<Integer,ArrayList<DevInfo>> lookupAllSortedDevInfo(int sub_type) {
		return null;
	}

	
	/**
	 * Only a 12-digit username is parsed, and 12 digits always fit in a long, so parseLong cannot
	 * fail here.
	 */
	private long tryConvertNameToSn(){
		if (nameIsSn() == false)
			return 0;
		return Long.parseLong(username);
	}
	
	/**
	 * Carries over the login flag, the local device fields and the upgrade flags. Credentials,
	 * handle and devices are left as they are.
	 */
	public void updateInfoByOldInfo(UserInfo from) {
		if (from == null)
			return;
		app_set_login = from.isAlreadySetLogin();
		local_devsn = from.local_devsn;
		local_devtype = from.local_devtype;
		local_devExtType = from.local_devExtType;
		local_nickname = from.local_nickname;
		local_vendorid = from.local_vendorid;
		upgrade_ready = from.upgrade_ready;
		upgrade_down_ok = from.upgrade_down_ok;
	}
	public DevInfo findDevInfoBysn(long dev_sn) {
		int i;
		if (dev == null) {
			return null;
		}
		for (i = 0; i < num_dev; i++) {
			if (dev[i] != null && dev[i].sn == dev_sn) {
				return dev[i];
			}
		}
		return null;
	}
	
	public int lookupUserDevInfoSubtype() {
		DevInfo devinfo = getMasterDeviceInfo();
		if (devinfo != null) 
			return devinfo.sub_type;
		return 0;
	}
	
	/**
	 * With no devices, falls back to the username read as a serial number, or 0.
	 */
	public long lookupUserDevSn() {
		DevInfo devinfo = getMasterDeviceInfo();
		if (devinfo != null) 
			return devinfo.sn;
		return tryConvertNameToSn();
	}

	public DevInfo getMasterDeviceInfo() {
		DevInfo devinfo = null;
		if (dev != null && dev.length > 0)
			return dev[0];
		return devinfo;
	}

	public DevInfo findDevInfoByObjHandle(int handle) {
		int i;
		for (i = 0; i < num_dev; i++) {
			if (dev[i] != null) {
				if ((dev[i].handle == handle)
						|| (dev[i].findObjByHandle(handle) != null))
					return dev[i];
			}
		}
		return null;
	}

	/**
	 * Builds a device from the account's own fields. Its sn is the username as a number, or 0 when
	 * the username is null or not numeric.
	 */
	public DevInfo makeFakeDevInfo() {
		DevInfo d = new DevInfo();
		d.name = username;
		d.nickname = local_nickname;
		d.password = password;
		d.sub_type = local_devtype;
		d.ext_type = local_devExtType;
		d.is_login = is_login;
		d.last_err = last_err;

		try {
			d.sn = Long.valueOf(username);
		} catch (NumberFormatException e) {
			d.sn = 0;
		}
		return d;
	}

	public void resetAllSubObjectInfo() {
		if (dev == null)
			return;
		int i;
		for (i = 0; i < num_dev; i++) {
			if (dev[i] != null) {
				dev[i].resetAllSubObjectInfo();
			}
		}
	}

	public int logout() {
		if (app_set_login == false)
			return 0;
		app_set_login = false;
		return CLib.ClUserLogout(UserHandle);
	}

	public boolean isAlreadySetLogin() {
		return app_set_login;
	}

	/**
	 * Returns 0 without calling the library if the flag is already set, and -1 if username or
	 * password is null.
	 */
	public int login() {
		if (app_set_login)
			return 0;
		if (username != null && password != null) {
			app_set_login = true;
			return CLib.ClUserLogin(this, username, password, 0);
		}
		return -1;
	}

	public int reLogin() {
		if (username != null && password != null) {
			app_set_login = true;
			return CLib.ClUserRelogin(UserHandle);
		}
		return -1;
	}

	/**
	 * Stores the new password before the call, whatever its result. modifyPassword below stores it
	 * only when the call returns 0.
	 */
	public int newPasswordLogin(String newpsw) {
		if (newpsw == null)
			return -1;

		password = newpsw;
		return CLib.ClUserModifyLogin(UserHandle, newpsw, 0);
	}

	public int modifyPassword(String new_password) {
		int err;
		if ((new_password == null) || (new_password.length() == 0)) {
			return -1;
		}
		if ((err = CLib.ClUserModifyPassword(UserHandle, new_password)) == 0) 
			password = new_password;
		return err;
	}
	
	/**
	 * Returns the master device's nickname if it has one, else the last four characters of the
	 * username: "138001234567" gives "4567". Usernames of four or fewer characters are returned
	 * whole.
	 */
	public String getNickName(){
		DevInfo devinfo  = getMasterDeviceInfo();
		if (devinfo != null && devinfo.nickname != null)
			return devinfo.nickname;
		else{
			int len = username.length();
			if (len > 4)
				return username.substring(len - 4, len);
		}
		return username;
	}
	/**
	 * True only for exactly twelve ASCII digits.
	 */
	public boolean nameIsSn(){
		if (username != null && username.length() == 12) {
			for (int i = 0; i < 12; i++) {
				char k = username.charAt(i);
				if (k < '0' || k > '9') {
					return false;
				}
			}
			return true;
		}
		return false;
	}
///////////////////FUNCUTIONS (static)////////////////////////////// 

	public static int CLPhoneUserRequestAuthCodeForResetPassword(
			String phone) {
		if (phone == null || MyUtils.isPhoneNumber(phone) == false)
			return -5;
		return CLib.ClUserResetPasswd(phone, 0);
	}

	public static int CLRegisterPhoneUser(String phone_number
			) {
		if (phone_number == null
				|| MyUtils.isPhoneNumber(phone_number) == false)
			return -5;
		return CLib.ClUserRegister(phone_number, 0);
	}

	public static int ClPhoneUserSendVcode(String phone, String nickname,
			String password) {
		if (phone == null
				|| !MyUtils.isPhoneNumber(phone)
				|| nickname == null || password == null)
			return -5;
		return CLib.ClUserSendVcode(phone, nickname, password, 0);
	}

	/**
	 * A null or empty serial or password returns null instead of an OperResult.
	 */
	public OperResult ClPhoneUserAddDev(String dev_sn, String dev_password) {
		if (dev_sn == null || dev_password == null || dev_sn.length() == 0
				|| dev_password.length() == 0) {
			return null;
		}
		OperResult r = CLib.ClUserAddDev(this.UserHandle, dev_sn, dev_password);
		return r;
	}

	public int ClPhoneUserDelDev(int handle) {
		if (!MyUtils.isValidHandle(handle))
			return -5;

		return CLib.ClUserDelDev(handle);
	}
}
