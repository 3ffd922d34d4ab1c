/*
 * Sends a lock its initial keys and reports its reply. executeAction keeps the connection and
 * writes one frame: a 10-byte plain header (fragment id, block count, command byte, flag, the
 * given time), then the AES key and the blue key packed into 32 bytes and encrypted with a key
 * built from the device MAC. notifyResult parses the reply into a DeviceInitResponse and posts it
 * to the SDK result handler.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.DeviceInitResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class DeviceInitAction implements CmdInterface {

	private BluetoothLeClass mBLE;
	private String mAeskey, mBluekey;
	private boolean isEnd = false;
	private int systemTime;

	private static final int NEW_BLE_SET_BLE_KEY = 0x65;

	public DeviceInitAction(String blutKey, String aesKey, int systemTime) {
		this.mBluekey = blutKey;
		this.mAeskey = aesKey;
		this.systemTime = systemTime;
	}

	public void executeAction(BluetoothLeClass mBLE,
			BluetoothGattCharacteristic cha) {
		this.mBLE = mBLE;
		writeTimeData(cha, systemTime);
	}

	@Override
	public boolean isReConnect() {
		// isEnd starts false, so this returns true until notifyResult, result or setNoReconnect
		// sets isEnd.
		return !isEnd;
	}

	public void notifyResult(byte[] data) {// 4.0的成功通知方法
		Log.e("blue", "收到数据");
		isEnd = true;
		DeviceInitResponse response = DeviceInitResponse
				.toDeviceInitResponse(data);
		isEnd = true;
		boardcastStatus(response.errcode, response.elec, response.version,
				response.imei, response.imsi, response.isNBInit);
	}

	public void result(int status, String msg, String desc) {
		isEnd = true;
	}

	@Override
	public void setDynamicKey(byte[] key) {

	}

	private void boardcastStatus(int status, int elec, String version,
			String imei, String imsi, int isNBInit) {
		// The message's what is BLECMD_SET_BLUEKEY and its obj is the status. The mac key is added
		// only when a connection object is held.
		Message msg = SIGLockApi.getInstance().mResultHandler
				.obtainMessage(SdkConfig.BLECMD_SET_BLUEKEY, status);
		Bundle bundle = new Bundle();
		bundle.putInt("extra_gateban_status", 2004);
		if (mBLE != null)
			bundle.putString("mac", mBLE.getmBluetoothGatt().getDevice()
					.getAddress());
		bundle.putString("result", status + "");
		bundle.putString("version", version);
		bundle.putString("elec", elec + "");
		// String concatenation turns a null imei or imsi into the text "null" rather than leaving
		// the key out.
		bundle.putString("imei", imei + "");
		bundle.putString("imsi", imsi + "");
		bundle.putInt("isNBInit", isNBInit);
		msg.setData(bundle);
		SIGLockApi.getInstance().mResultHandler
				.sendMessage(msg);
	}

	private void writeTimeData(BluetoothGattCharacteristic mBleCatCha,
			int currentTime) {
		// The MAC with its colons removed is appended to DEFAULT_CODE_HEAD to form the encryption
		// key, so the key differs per device.
		String mac = mBLE.getmBluetoothDeviceAddress().replace(":", "")
				.toString();
		byte[] cmd = new byte[10];
		cmd[0] = (byte) BlueboothUtils.getFragmentid();
		cmd[2] = (byte) 0x65;
		cmd[3] = (byte) 1;
		byte[] timeByte = StringUtils.int2byte(currentTime);
		System.arraycopy(timeByte, 0, cmd, 4, timeByte.length);
		cmd[8] = (byte) 0x00;
		byte[] data = new byte[32];
		// The key data is two 16-byte blocks, so cmd[1] = 32 / 16 = 2. The AES key fills bytes
		// 0-15 and the blue key bytes 16-31, zero-padded when shorter; each key must fit its
		// 16-byte half.
		cmd[1] = (byte) ((data.length) / 16);
		byte[] akey = mAeskey.getBytes();
		byte[] bkey = mBluekey.getBytes();
		System.arraycopy(akey, 0, data, 0, akey.length);
		System.arraycopy(bkey, 0, data, 16, bkey.length);
		byte[] encData = AESHelper.encrypt(data, SdkConfig.DEFAULT_CODE_HEAD
				+ mac);
		byte[] order = new byte[cmd.length + encData.length];
		System.arraycopy(cmd, 0, order, 0, cmd.length);
		System.arraycopy(encData, 0, order, cmd.length, encData.length);
		mBleCatCha.setValue(order);
		mBLE.writeCharacteristic(mBleCatCha);
	}

	@Override
	public void setNoReconnect() {
		isEnd = true;
	}

}
