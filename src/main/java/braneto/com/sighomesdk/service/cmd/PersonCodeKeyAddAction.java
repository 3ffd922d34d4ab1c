/*
 * Builds a lock command that adds or deletes a person's code key, writes it to a BLE
 * characteristic, and posts the lock's reply to SIGLockApi's result handler under
 * BLECMD_SET_PERSON_CODE. executeAction picks the frame format from the characteristic's UUID. For
 * the listed UUID it encrypts a 16-byte body and sends it in 16-byte fragments, each behind a
 * 4-byte header. For any other UUID it sends one frame: a 10-byte header followed by the encrypted
 * body. The operation is read from the static mOpCode, so callers set it before executing. For an
 * add, the first successful result() writes a second frame with the start and end times, and a
 * later result is the one reported.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PersonCodeKeyAddAction implements CmdInterface {

	private BluetoothGattCharacteristic mBleCatCha;
	private BluetoothLeClass mBLE;
	private String mDeviceid;
	private String mCodekey;
	/**
	 * Holds a CODE_TYPE_* value. The non-legacy branch of executeAction overwrites it in place
	 * with the matching NEW_BLE_* value; types 5 and 6 are left as they are.
	 */
	private int mCodeType;
	public static final int CODE_TYPE_ADMIN = 1;
	public static final int CODE_TYPE_ADMIN_INCASE = 2;
	public static final int CODE_TYPE_NORMAL = 3;
	public static final int CODE_TYPE_NORMAL_INCASE = 4;
    public static final int CODE_TYPE_ONCE = 5;
    public static final int CODE_TYPE_TEMP = 6;
	/**
	 * Static, so it is shared by every instance. Set it to OP_ADD or OP_DELETE before
	 * executeAction runs.
	 */
	public static int mOpCode;
	public static final int OP_ADD = 31;
	public static final int OP_DELETE = 32;
	private byte[] mIndex;
	/**
	 * Set once a result is posted or setNoReconnect is called; isReConnect returns its negation.
	 */
	private boolean isEnd = false;
	public static final int NEW_BLE_CODEKEY_SET = 0x69;
	public static final int NEW_BLE_CODE_TYPE_ADMIN = 1;
	public static final int NEW_BLE_CODE_TYPE_ADMIN_INCASE = 3;
	public static final int NEW_BLE_CODE_TYPE_NORMAL = 0;
	public static final int NEW_BLE_CODE_TYPE_NORMAL_INCASE = 2;
	public static final int NEW_BLE_OP_ADD = 1;
	public static final int NEW_BLE_OP_DELETE = 2;
	public static final int NEW_BLE_OP_MODIFY = 3;
	public static final int NEW_BLE_OP_MODIFY_DURTIME = 4;
	private String mUserid;
	private byte[] mdynamicKey;

	/**
	 * True after writeLimitTime has written the time frame, so the next result is reported rather
	 * than starting another time write. isReConnect clears it.
	 */
	private boolean isSendTime = false;
	private long mStartTime;
	private long mEndTime;

	public PersonCodeKeyAddAction(String codekey, byte[] index,
			String deviceid, int codeType, String userid, long startTime,
			long endTime) {
		mCodekey = codekey;
		mDeviceid = deviceid;
		mIndex = index;
		mCodeType = codeType;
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
				SdkConfig.BLECMD_SET_PERSON_CODE, errcode);
		SIGLockApi.getInstance().mResultHandler.sendMessage(m);
	}

	/**
	 * Plaintext is marker byte 0x21, start time in bytes 1-4 and end time in bytes 5-8; the
	 * remaining bytes stay zero. It is encrypted with DEFAULT_CODE_HEAD plus the colon-free device
	 * address, the same key as the main command.
	 */
	private void writeLimitTime(){
		byte[] time = new byte[16];
		
		time[0] = 0x21;
		
		byte[] start = StringUtils.int2byte(mStartTime);
		System.arraycopy(start, 0, time, 1, 4);
		byte[] end = StringUtils.int2byte(mEndTime);
		System.arraycopy(end, 0, time, 5, 4);
		
		// The address is read from the live GATT device, because this runs from result() after
		// executeAction has stored mBLE.
		String address = mBLE.getmBluetoothGatt().getDevice().getAddress()
				.replace(":", "").toString();
		
		String codehead = SdkConfig.DEFAULT_CODE_HEAD;
		byte[] encontent = AESHelper.encrypt(time, codehead + address);
		// The fragment count is the ciphertext length divided by 16, rounded up. For example, 16
		// bytes gives 1 fragment and 20 bytes gives 2.
		int num = 1;
		if(encontent.length % 16 == 0){
			num = encontent.length / 16;
		}else{
			num = encontent.length / 16 + 1;
		}
		for (int i = 0; i < num; i++) {
			byte[] temp;
			// Only the last fragment can be shorter than 16 bytes, since it takes whatever
			// remains.
			if (i == num - 1) {
				temp = Arrays
						.copyOfRange(encontent, i * 16, encontent.length);
			} else {
				temp = Arrays.copyOfRange(encontent, i * 16, i * 16 + 16);
			}
			// Each frame is a header byte, command id 4, a fragment id, then the fragment index i,
			// followed by the fragment bytes.
			byte[] plain = new byte[temp.length + 4];
			plain[0] = BlueboothUtils.getHeaderByte(0, temp.length - 1,
					num > 1 ? true : false);
			plain[1] = BlueboothUtils.getCmdidByte(4);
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
			Log.e("blue", "发送密码");
			// Body layout: byte 0 is the op code, bytes 1-4 the user id, bytes 5-8 the index, byte
			// 9 the code type, and bytes 10-15 the code key.
			maindata[0] = (byte) mOpCode;
			
			// Left-pads the user id with zeros to 8 characters; Integer.valueOf ignores the zeros,
			// so "123" still parses as 123. A non-numeric id throws NumberFormatException. The
			// padded string is stored back into mUserid.
			int unsigned = 8 - mUserid.length();
			for(int i = 0; i < unsigned; i++){
				mUserid = "0" + mUserid;
			}
			byte[] ba0 = StringUtils.int2byte(Integer
					.valueOf(mUserid));
			System.arraycopy(ba0, 0, maindata, 1, 4);
			// mIndex must have at least 4 bytes, or arraycopy throws.
			System.arraycopy(mIndex, 0, maindata, 5, 4);
			maindata[9] = (byte) mCodeType;
			// A null or empty key is sent as six zero bytes. A key shorter than six bytes makes
			// arraycopy throw, and any bytes past the sixth are dropped.
			if(TextUtils.isEmpty(mCodekey)){
				System.arraycopy(new byte[6], 0, maindata, 10, 6);
			}else{
				System.arraycopy(mCodekey.getBytes(), 0, maindata, 10, 6);
			}
			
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
				// The flag passed to getCmdidByte is true only for an add (31).
				plain[1] = BlueboothUtils.getCmdidByte(4, mOpCode == 31 ? true : false);
				plain[2] = (byte) BlueboothUtils.getFragmentid();
				plain[3] = (byte) i;
				System.arraycopy(temp, 0, plain, 4, temp.length);
				mBleCatCha.setValue(plain);
				mBLE.writeCharacteristic(mBleCatCha);
			}
		} else {
			// Maps the SDK code types to the numbering used by the single-frame format.
			if(mCodeType == CODE_TYPE_ADMIN){
				mCodeType = NEW_BLE_CODE_TYPE_ADMIN;
			}else if(mCodeType == CODE_TYPE_ADMIN_INCASE){
				mCodeType = NEW_BLE_CODE_TYPE_ADMIN_INCASE;
			}else if(mCodeType == CODE_TYPE_NORMAL){
				mCodeType = NEW_BLE_CODE_TYPE_NORMAL;
			}else if(mCodeType == CODE_TYPE_NORMAL_INCASE){
				mCodeType = NEW_BLE_CODE_TYPE_NORMAL_INCASE;
			}
			// Header layout: byte 0 is the fragment id, byte 1 the number of 16-byte plaintext
			// blocks, byte 2 the command 0x69, byte 3 the operation, bytes 4-7 the current Unix
			// time in seconds, and bytes 8-9 zero.
			byte[] head = new byte[10];
			head[0] = (byte) BlueboothUtils.getFragmentid();
			int num = 1;
			head[2] = (byte) NEW_BLE_CODEKEY_SET;
			byte[] timex = StringUtils
					.int2byte((int) (System.currentTimeMillis() / 1000l));
			System.arraycopy(timex, 0, head, 4, 4);
			head[8] = 0;
			
			// If mOpCode is neither add nor delete, these 16 zero bytes are sent as the body.
			byte[] encontent = new byte[16];
			byte[] plain;
			if (mOpCode == OP_ADD) {
				// The add plaintext is 32 bytes, so the block count is 2. Layout: user id in 0-3,
				// index in 4-7, type at 8, start time in 9-12, end time in 13-16, code key in
				// 17-22.
				plain = new byte[32];
				num = plain.length / 16;
				head[1] = (byte) num;
				head[3] = NEW_BLE_OP_ADD;	
				// The user id is not zero-padded on this path; padding would not change the parsed
				// value anyway.
				byte[] b = StringUtils.int2byte(Integer
						.valueOf(mUserid));
				System.arraycopy(b, 0, plain, 0, 4);
				
				System.arraycopy(mIndex, 0, plain, 4, 4);
				plain[8] = (byte) mCodeType;
				b = StringUtils.int2byte(mStartTime);
				System.arraycopy(b, 0, plain, 9, 4);
				b = StringUtils.int2byte(mEndTime);
				System.arraycopy(b, 0, plain, 13, 4);
				if(TextUtils.isEmpty(mCodekey)){
					System.arraycopy(new byte[6], 0, plain, 17, 6);
				}else{
					System.arraycopy(mCodekey.getBytes(), 0, plain, 17, 6);
				}
				encontent = AESHelper.encrypt(plain, SdkConfig.DEFAULT_CODE_HEAD + address);
			} else if (mOpCode == OP_DELETE) {
				// The delete plaintext is one 16-byte block carrying only the user id and the
				// index.
				plain = new byte[16];
				num = plain.length / 16;
				head[1] = (byte) num;
				head[3] = NEW_BLE_OP_DELETE;	
				byte[] b = StringUtils.int2byte(Integer
						.valueOf(mUserid));
				System.arraycopy(b, 0, plain, 0, 4);
				
				System.arraycopy(mIndex, 0, plain, 4, 4);
				encontent = AESHelper.encrypt(plain, SdkConfig.DEFAULT_CODE_HEAD + address);
			}
			

			
			// The header and ciphertext go out in a single write, with no fragmentation.
			byte[] handledata = new byte[head.length + encontent.length];
			System.arraycopy(head, 0, handledata, 0, head.length);
			System.arraycopy(encontent, 0, handledata, head.length,
					encontent.length);

			mBleCatCha.setValue(handledata);
			mBLE.writeCharacteristic(mBleCatCha);
		}
	}

	/**
	 * Clearing isSendTime here means that after a reconnect, the next successful add result sends
	 * the time frame again.
	 */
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
	 * Ends the action and forwards the lock's parsed error code.
	 */
	@Override
	public void notifyResult(byte[] value) {
		isEnd = true;
		BleResponse rs = BleResponse.toBleResponse(value);
		Message m = SIGLockApi.getInstance().mResultHandler.obtainMessage(
				SdkConfig.BLECMD_SET_PERSON_CODE, rs.errcode);
		SIGLockApi.getInstance().mResultHandler.sendMessage(m);
	}

	/**
	 * For an add, the first result with code 0 sends the time frame instead of reporting. A
	 * failure, a delete, or any result after the time write is reported directly.
	 */
	@Override
	public void result(int resultcode, String error, String disconnect) {
		if(resultcode == 0 && !isSendTime && mOpCode == OP_ADD){
			writeLimitTime();
			Log.e("blue", "发送时间" + isSendTime);
		}else{
			sendSetCodeResult(resultcode);
		}
	}
}
