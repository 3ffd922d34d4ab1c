/*
 * Adds or deletes a fingerprint entry for a user and reports progress and outcome under
 * BLECMD_SET_PERSON_FINGER. The operation comes from the static OP_TYPE, shared by all instances,
 * where 1 means add and 2 means delete. As in the code-key command, the characteristic UUID
 * selects either fragmented frames with command id 11 or one frame with a 10-byte header and
 * command 0x6b. After the write, executeAction marks the action finished and, for an add, posts a
 * message flagged extra_write_success. A first successful result() on an add then writes the start
 * and end times.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PersonFingerSetAction implements CmdInterface {

	private BluetoothGattCharacteristic mBleCatCha;
	private BluetoothLeClass mBLE;
	private String mDeviceid;
	private int mFingerType;

	/**
	 * Static and defaults to add; it keeps whatever value the last caller set.
	 */
	public static int OP_TYPE = 1;
	public static final int OP_ADD = 1;
	public static final int OP_DELETE = 2;
	public static final int CODE_TYPE_ADMIN = 1;
	public static final int CODE_TYPE_ADMIN_INCASE = 2;
	public static final int CODE_TYPE_NORMAL = 3;
	public static final int CODE_TYPE_NORMAL_INCASE = 4;
	private byte[] mIndex;
	private boolean isEnd = false;
	public static final int NEW_BLE_FINGER_SET = 0x6b;
	public static final int NEW_BLE_CODE_TYPE_ADMIN = 1;
	public static final int NEW_BLE_CODE_TYPE_ADMIN_INCASE = 3;
	public static final int NEW_BLE_CODE_TYPE_NORMAL = 0;
	public static final int NEW_BLE_CODE_TYPE_NORMAL_INCASE = 2;
	public static final int NEW_BLE_OP_ADD = 1;
	public static final int NEW_BLE_OP_DELETE = 2;
	public static final int NEW_BLE_OP_MODIFY_DURTIME = 3;
	/**
	 * Counts result() calls on this instance.
	 */
	public int num = 0;
	private String mUserid;
	private byte[] mdynamicKey;

	/**
	 * Set by writeLimitTime so that a later result is reported rather than starting another time
	 * write; isReConnect clears it.
	 */
	private boolean isSendTime = false;
	private long mStartTime;
	private long mEndTime;

	public PersonFingerSetAction(byte[] index, String deviceid, int fingerType,
			String userid, long startTime, long endTime) {
		mDeviceid = deviceid;
		mIndex = index;
		mFingerType = fingerType;
		mUserid = userid;
		mStartTime = startTime;
		mEndTime = endTime;
	}

	/**
	 * Marks the action finished and posts errcode as the message object.
	 */
	private void sendSetCodeResult(int errcode) {
		isEnd = true;
		Message m = SIGLockApi.getInstance().mResultHandler.obtainMessage(
				SdkConfig.BLECMD_SET_PERSON_FINGER, errcode);
		SIGLockApi.getInstance().mResultHandler.sendMessage(m);
	}

	/**
	 * Posts a message with no object, only a Bundle entry extra_write_success set to "1"; delete
	 * operations post nothing here.
	 */
	private void sendWriteSuccess() {
		if (OP_TYPE == OP_ADD) {
			Message m = SIGLockApi.getInstance().mResultHandler
					.obtainMessage(SdkConfig.BLECMD_SET_PERSON_FINGER);
			Bundle b = new Bundle();
			b.putString("extra_write_success", "1");
			m.setData(b);
			SIGLockApi.getInstance().mResultHandler.sendMessage(m);
		}
	}
	
	/**
	 * Plaintext is marker byte 0x03, start time in bytes 1-4 and end time in bytes 5-8, padded
	 * with zeros to 16 bytes. It is encrypted with DEFAULT_CODE_HEAD plus the address.
	 */
	private void writeLimitTime(){
		byte[] time = new byte[16];
		
		time[0] = 0x03;
		
		byte[] start = StringUtils.int2byte(mStartTime);
		System.arraycopy(start, 0, time, 1, 4);
		byte[] end = StringUtils.int2byte(mEndTime);
		System.arraycopy(end, 0, time, 5, 4);
		
		String address = mBLE.getmBluetoothGatt().getDevice().getAddress()
				.replace(":", "").toString();
		
		String codehead = SdkConfig.DEFAULT_CODE_HEAD;
		byte[] encontent = AESHelper.encrypt(time, codehead + address);
		// The fragment count is the ciphertext length over 16, rounded up; for example, 32 bytes
		// gives 2 frames, and the last frame takes the remainder.
		int num = 1;
		if(encontent.length % 16 == 0){
			num = encontent.length / 16;
		}else{
			num = encontent.length / 16 + 1;
		}
		for (int i = 0; i < num; i++) {
			byte[] temp;
			if (i == num - 1) {
				temp = Arrays
						.copyOfRange(encontent, i * 16, encontent.length);
			} else {
				temp = Arrays.copyOfRange(encontent, i * 16, i * 16 + 16);
			}
			byte[] plain = new byte[temp.length + 4];
			plain[0] = BlueboothUtils.getHeaderByte(0, temp.length - 1,
					num > 1 ? true : false);
			plain[1] = BlueboothUtils.getCmdidByte(11);
			plain[2] = (byte) BlueboothUtils.getFragmentid();
			plain[3] = (byte) i;
			System.arraycopy(temp, 0, plain, 4, temp.length);
			mBleCatCha.setValue(plain);
			mBLE.writeCharacteristic(mBleCatCha);
			isSendTime = true;
		}
	}

	@Override
	public void executeAction(BluetoothLeClass ble,
			BluetoothGattCharacteristic bleCatCha) {
		mBLE = ble;
		mBleCatCha = bleCatCha;
		String address = ble.getmBluetoothDeviceAddress().replace(":", "")
				.toString();
		if (bleCatCha.getUuid().toString().toLowerCase()
				.equals("d44bc439-abfd-45a2-b575-925416129901")) {
			byte[] maindata = new byte[16];
			// Body layout: byte 0 is the operation, bytes 1-4 the zero-padded user id, bytes 5-8
			// the index (mIndex needs at least 4 bytes), byte 9 the finger type.
			maindata[0] = (byte) OP_TYPE;
			
			int unsigned = 8 - mUserid.length();
			for(int i = 0; i < unsigned; i++){
				mUserid = "0" + mUserid;
			}
			byte[] ba0 = StringUtils.int2byte(Integer
					.valueOf(mUserid));
			System.arraycopy(ba0, 0, maindata, 1, 4);
			System.arraycopy(mIndex, 0, maindata, 5, 4);
			maindata[9] = (byte) mFingerType;
			
			String codehead = SdkConfig.DEFAULT_CODE_HEAD;
			byte[] encontent = AESHelper.encrypt(maindata, codehead + address);

			int frag;
			if (encontent.length % 16 == 0) {
				frag = encontent.length / 16;
			} else {
				frag = encontent.length / 16 + 1;
			}

			for (int i = 0; i < frag; i++) {
				byte[] temp;
				if (i == frag - 1) {
					temp = Arrays
							.copyOfRange(encontent, i * 16, encontent.length);
				} else {
					temp = Arrays.copyOfRange(encontent, i * 16, i * 16 + 16);
				}

				byte[] plain = new byte[temp.length + 4];
				plain[0] = BlueboothUtils.getHeaderByte(0, temp.length - 1,
						frag > 1 ? true : false);
				// The flag passed to getCmdidByte is true only when OP_TYPE is add.
				plain[1] = BlueboothUtils.getCmdidByte(11, OP_TYPE == 1 ? true : false);
				plain[2] = (byte) BlueboothUtils.getFragmentid();
				plain[3] = (byte) i;
				System.arraycopy(temp, 0, plain, 4, temp.length);
				mBleCatCha.setValue(plain);
				mBLE.writeCharacteristic(mBleCatCha);
			}
		} else {
			// Converts the SDK finger types to the single-frame numbering; other values pass
			// through unchanged.
			if(mFingerType == CODE_TYPE_ADMIN){
				mFingerType = NEW_BLE_CODE_TYPE_ADMIN;
			}else if(mFingerType == CODE_TYPE_ADMIN_INCASE){
				mFingerType = NEW_BLE_CODE_TYPE_ADMIN_INCASE;
			}else if(mFingerType == CODE_TYPE_NORMAL){
				mFingerType = NEW_BLE_CODE_TYPE_NORMAL;
			}else if(mFingerType == CODE_TYPE_NORMAL_INCASE){
				mFingerType = NEW_BLE_CODE_TYPE_NORMAL_INCASE;
			}
			// Header: fragment id, block count, command 0x6b, operation at byte 3 (set below),
			// Unix seconds in bytes 4-7, then zeros.
			byte[] head = new byte[10];
			head[0] = (byte) BlueboothUtils.getFragmentid();
			int num = 1;
			head[2] = (byte) NEW_BLE_FINGER_SET;
			byte[] timex = StringUtils
					.int2byte((int) (System.currentTimeMillis() / 1000l));
			System.arraycopy(timex, 0, head, 4, 4);
			head[8] = 0;
			
			byte[] encontent = new byte[16];
			byte[] plain;
			if (OP_TYPE == OP_ADD) {
				// NEW_BLE_OP_ADD and NEW_BLE_OP_DELETE equal OP_ADD and OP_DELETE, so these
				// reassignments leave OP_TYPE's value unchanged.
				OP_TYPE = NEW_BLE_OP_ADD;
				// The add plaintext is 32 bytes (2 blocks). Layout: user id in 0-3, index in 4-7,
				// byte 8 zero, type at 9, start in 10-13, end in 14-17.
				plain = new byte[32];
				num = plain.length / 16;
				head[1] = (byte) num;	
				byte[] b = StringUtils.int2byte(Integer
						.valueOf(mUserid));
				System.arraycopy(b, 0, plain, 0, 4);
				
				System.arraycopy(mIndex, 0, plain, 4, 4);
				plain[9] = (byte) mFingerType;
				b = StringUtils.int2byte(mStartTime);
				System.arraycopy(b, 0, plain, 10, 4);
				b = StringUtils.int2byte(mEndTime);
				System.arraycopy(b, 0, plain, 14, 4);
				encontent = AESHelper.encrypt(plain, SdkConfig.DEFAULT_CODE_HEAD + address);
			} else if (OP_TYPE == OP_DELETE) {
				OP_TYPE = NEW_BLE_OP_DELETE;
				// The delete plaintext is one block holding the user id and the index.
				plain = new byte[16];
				num = plain.length / 16;
				head[1] = (byte) num;	
				byte[] b = StringUtils.int2byte(Integer
						.valueOf(mUserid));
				System.arraycopy(b, 0, plain, 0, 4);
				
				System.arraycopy(mIndex, 0, plain, 4, 4);
				encontent = AESHelper.encrypt(plain, SdkConfig.DEFAULT_CODE_HEAD + address);
			}
			
			// Written after the branch so the header carries the operation of whichever branch
			// ran.
			head[3] = (byte) OP_TYPE;
			
			byte[] handledata = new byte[head.length + encontent.length];
			System.arraycopy(head, 0, handledata, 0, head.length);
			System.arraycopy(encontent, 0, handledata, head.length,
					encontent.length);

			bleCatCha.setValue(handledata);
			ble.writeCharacteristic(bleCatCha);
		}
		// isEnd is set right after the write, so isReConnect returns false from here on, even
		// before the lock replies.
		isEnd = true;
		sendWriteSuccess();
	}

	@Override
	public boolean isReConnect() {
		isSendTime = false;
		return !isEnd;
	}

	@Override
	public void setNoReconnect() {
		isEnd = true;
	}

	@Override
	public void setDynamicKey(byte[] key) {

	}

	/**
	 * Forwards the lock's parsed error code and ends the action.
	 */
	@Override
	public void notifyResult(byte[] value) {
		isEnd = true;
		BleResponse rs = BleResponse.toBleResponse(value);
		sendSetCodeResult(rs.errcode);
	}

	@Override
	public void result(int resultcode, String error, String disconnect) {
		num++;
		// On the first successful result of an add, the time frame is written instead of
		// reporting. Any failure, a delete, or a result after the time write is reported.
		if(resultcode == 0 && !isSendTime && OP_TYPE == 1){
			writeLimitTime();
			isEnd = true;
		}else{
			sendSetCodeResult(resultcode);
		}
	}
}
