/*
 * Writes an NFC tag id to a lock over BLE and, for some lock models when adding, follows with a
 * start/end validity window; results are posted as BLECMD_SET_NFC. executeAction encrypts the set
 * type, tag length and tag id with a MAC-derived key and writes them in 16-byte fragments under
 * command id 10. isSendTime records whether the time packet is still due. The first result() with
 * status 0 while it is due sends the times, and later calls post the status.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetNFCidAction implements CmdInterface{
	public static final int OP_ADD=1;
	public static final int OP_DELETE=2;
	public  static final int OP_MODIFY=3;
	public static final int OP_CLEAR=4;
	private String mProductid;
	/**
	 * Static, so callers set it before executeAction and the value is shared by every instance.
	 */
	public static int mSettype;
	private byte[] mTagID;
	private String mDeviceid;
	private byte[] mdynamicKey;
	private byte[] mIndex;
	/**
	 * False means the validity-time packet has not been sent yet; through isReConnect it also
	 * keeps reconnection requested.
	 */
	private boolean isSendTime=false;
	private boolean isEnd;
	private long mEndTime;
	private long mStartTime;
	private DevicesBean mCurrentDevice;
	BluetoothLeClass mBle;
	BluetoothGattCharacteristic mBleCatCha;
	public SetNFCidAction(DevicesBean currentDevice,byte[] tagID,long startTime,long endTime) {
		mTagID=tagID;
		mDeviceid=currentDevice.getDeviceid();
		mCurrentDevice = currentDevice;
		mStartTime = startTime;
		mEndTime = endTime;
	}
	@Override
	public boolean isReConnect() {
		return !isSendTime;
	}


	@Override
	public void setNoReconnect() {
	}

	@Override
	public void notifyResult(byte[] data) {
	}

	@Override
	public void result(int status,String address,String name) {
		// The first successful status, while the time packet is pending, sends that packet instead
		// of a report; any other status or a later call posts the status.
		if(!isSendTime && status == 0){
			Log.e("blue","发送时间");
			// Plain block: byte 0 is 0x09, start time from byte 1, end time from byte 5, byte 9
			// zero, the rest zero.
			byte[] decryptData = new byte[16];
			decryptData[0] = 0x09;
			byte[] b = StringUtils.int2byte(mStartTime);
			System.arraycopy(b, 0, decryptData, 1, b.length);

			byte[] c = StringUtils.int2byte(mEndTime);
			System.arraycopy(c, 0, decryptData, 5, c.length);
			decryptData[9] = 0;

			String mac = mBle.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();


			byte[] encryptData = AESHelper.encrypt(decryptData, SdkConfig.DEFAULT_CODE_HEAD+mac);

			int count = (encryptData.length % 16) == 0 ? encryptData.length / 16 : encryptData.length / 16 + 1;
			for (int i = 0; i < count; i++) {
				byte[] datas;
				if (i == count - 1) {
					datas = Arrays.copyOfRange(encryptData, i*16, encryptData.length);
				} else {
					datas = Arrays.copyOfRange(encryptData, i*16, (i + 1)*16);
				}
				byte[] senddata = new byte[4+datas.length];
				senddata[0] = BlueboothUtils.getHeaderByte(0, datas.length-1, count>1);
				senddata[1] = BlueboothUtils.getCmdidByte(10);
				senddata[2] = (byte) BlueboothUtils.getFragmentid();
				senddata[3] = (byte) i;
				System.arraycopy(datas, 0, senddata, 4, datas.length);
				mBleCatCha.setValue(senddata);
				mBle.writeCharacteristic(mBleCatCha);
			}
			// Set after the writes, so the next result() posts its status.
			isSendTime = true;
		}else {
			sendSetCodeResult(status);
		}
	}

	private void sendSetCodeResult(int succeed) {
		SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_NFC, succeed));
	}

	@Override
	public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic c) {
		mBle=ble;
		mBleCatCha=c;

		try {
			// Short pause before writing; an interruption is ignored.
			Thread.sleep(50);
		} catch (Exception e) {
		}
		byte[] decryptData = new byte[16];
		decryptData[0] = (byte) mSettype;
		// The tag id must fit in 14 bytes, since it starts at byte 2 of the 16-byte block.
		decryptData[1] = (byte) mTagID.length;
		System.arraycopy(mTagID,0,decryptData,2,mTagID.length);
		String mac = ble.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();


		byte[] encryptData = AESHelper.encrypt(decryptData, SdkConfig.DEFAULT_CODE_HEAD+mac);

		int count = (encryptData.length % 16) == 0 ? encryptData.length / 16 : encryptData.length / 16 + 1;
		for (int i = 0; i < count; i++) {
			byte[] datas;
			if (i == count - 1) {
				datas = Arrays.copyOfRange(encryptData, i*16, encryptData.length);
			} else {
				datas = Arrays.copyOfRange(encryptData, i*16, (i + 1)*16);
			}
			byte[] senddata = new byte[4+datas.length];
			senddata[0] = BlueboothUtils.getHeaderByte(0, datas.length-1, count>1);


			// Only 4X, 2X and new 3X locks adding a tag get the flagged command id and leave
			// isSendTime false, so result() follows with the time packet; every other case uses
			// the plain id and marks the time as already sent.
			if ((mCurrentDevice.is4XLock() ||
					mCurrentDevice.is2XLock() ||
					mCurrentDevice.isNew3XLock()) &&
					mSettype == OP_ADD) {
				senddata[1] = BlueboothUtils.getCmdidByte(10, mSettype == OP_ADD);
				isSendTime = false;
			}else {
				senddata[1] = BlueboothUtils.getCmdidByte(10);
				isSendTime = true;
			}

			senddata[2] = (byte) BlueboothUtils.getFragmentid();
			senddata[3] = (byte) i;
			System.arraycopy(datas, 0, senddata, 4, datas.length);
			mBleCatCha.setValue(senddata);
			mBle.writeCharacteristic(mBleCatCha);
		}

		Log.e("blue","发送kahao");
	}
	@Override
	public void setDynamicKey(byte[] dynamicKey) {
	}
}
