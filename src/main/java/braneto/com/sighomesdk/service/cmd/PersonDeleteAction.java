/*
 * Sends a command that removes a user, identified by a numeric user id, and posts the outcome
 * under BLECMD_SET_PERSON_DELETE. As in the other person commands, the characteristic UUID selects
 * the format. The listed UUID gets an encrypted 16-byte body sent in fragments with command id 15;
 * any other UUID gets one frame of a 10-byte header with command 0x74 followed by the encrypted
 * block. A notification or a result() call both mark the action finished and report a code, so one
 * reply ends it.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PersonDeleteAction implements CmdInterface {
	/**
	 * Command byte placed at header offset 2 in the single-frame format.
	 */
	private static final int NEW_BLE_PERSON_DELETE = 0x74;
	private String mUserid;
	private boolean isEnd = false;
	
	public PersonDeleteAction(String deviceid, String userid) {
		mUserid = userid;
	}

	/**
	 * Does not set isEnd itself; both callers set it first.
	 */
	private void sendSetCodeResult(int errcode) {
		Message m = SIGLockApi.getInstance().mResultHandler.obtainMessage(
				SdkConfig.BLECMD_SET_PERSON_DELETE, errcode);
		SIGLockApi.getInstance().mResultHandler.sendMessage(m);
	}

	@Override
	public void executeAction(BluetoothLeClass ble,
			BluetoothGattCharacteristic bleCatCha) {
		String address = ble.getmBluetoothDeviceAddress().replace(":", "")
				.toString();
		if (bleCatCha.getUuid().toString().toLowerCase()
				.equals("d44bc439-abfd-45a2-b575-925416129901")) {
			byte[] maindata = new byte[16];
			// Pads the user id to 8 characters with leading zeros, which leaves the parsed number
			// unchanged: "42" becomes "00000042", which is 42.
			int unsigned = 8 - mUserid.length();
			for(int i = 0; i < unsigned; i++){
				mUserid = "0" + mUserid;
			}
			byte[] ba0 = StringUtils.int2byte(Integer
					.valueOf(mUserid));
			// Only bytes 0-3 carry data (the user id); bytes 4-15 are zero.
			System.arraycopy(ba0, 0, maindata, 0, 4);
			
			String codehead = SdkConfig.DEFAULT_CODE_HEAD;
			byte[] encontent = AESHelper.encrypt(maindata, codehead + address);

			int frag;
			if (encontent.length % 16 == 0) {
				frag = encontent.length / 16;
			} else {
				frag = encontent.length / 16 + 1;
			}

			// Each frame carries a header byte, command id 15, a fragment id and the fragment
			// index, then up to 16 ciphertext bytes.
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
				plain[1] = BlueboothUtils.getCmdidByte(15);
				plain[2] = (byte) BlueboothUtils.getFragmentid();
				plain[3] = (byte) i;
				System.arraycopy(temp, 0, plain, 4, temp.length);
				bleCatCha.setValue(plain);
				ble.writeCharacteristic(bleCatCha);
			}
		} else {
			// Header: fragment id, block count, command, then Unix seconds in bytes 4-7; bytes 3,
			// 8 and 9 are zero.
			byte[] head = new byte[10];
			head[0] = (byte) BlueboothUtils.getFragmentid();
			int num = 1;
			head[2] = (byte) NEW_BLE_PERSON_DELETE;
			byte[] timex = StringUtils
					.int2byte((int) (System.currentTimeMillis() / 1000l));
			System.arraycopy(timex, 0, head, 4, 4);
			head[8] = 0;
			
			// One 16-byte block, so the block count written to head[1] is 1.
			byte[] plainbyte = new byte[16];
            num = plainbyte.length / 16;
			head[1] = (byte) num;
			
			byte[] b = StringUtils.int2byte(Integer
					.valueOf(mUserid));
			System.arraycopy(b, 0, plainbyte, 0, 4);
			
			byte[] encontent = AESHelper.encrypt(plainbyte, SdkConfig.DEFAULT_CODE_HEAD + address);
			

			
			// Sent as a single write of the header plus the ciphertext.
			byte[] handledata = new byte[head.length + encontent.length];
			System.arraycopy(head, 0, handledata, 0, head.length);
			System.arraycopy(encontent, 0, handledata, head.length,
					encontent.length);

			bleCatCha.setValue(handledata);
			ble.writeCharacteristic(bleCatCha);
		}
	}

	@Override
	public boolean isReConnect() {
		return !isEnd;
	}

	@Override
	public void setNoReconnect() {
		isEnd = true;
	}

	@Override
	public void setDynamicKey(byte[] key) {

	}

	@Override
	public void notifyResult(byte[] value) {
		BleResponse rs = BleResponse.toBleResponse(value);
		isEnd = true;
		sendSetCodeResult(rs.errcode);
	}
	
	/**
	 * Any write result, success or failure, ends the action and is reported as is.
	 */
	@Override
	public void result(int resultcode, String error, String disconnect) {
		isEnd = true;
		sendSetCodeResult(resultcode);
	}

}
