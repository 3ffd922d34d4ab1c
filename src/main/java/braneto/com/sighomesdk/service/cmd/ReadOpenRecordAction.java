/*
 * Reads a lock's unlock records over BLE and forwards each one to the SDK result handler as a
 * BLECMD_OPENRECORD_SYN message. executeAction either writes a one-byte control value to the
 * characteristic ending in 905, or writes a 10-byte request frame for command 113 to any other
 * characteristic. Records then arrive through notifyResult, as framed packets carrying a total
 * count and an index, or through setDynamicKey, as a raw record or a one-byte end marker. The
 * isEnd flag is shared by all these callbacks: while it is false, result keeps issuing reads and
 * isReConnect returns true.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class ReadOpenRecordAction implements CmdInterface {
	private static final int NEW_BLE_READ_RECORAD = 113;

	public static boolean isBusy = false;
	private BluetoothLeClass mBLE;
	private String mMac;
	private String deviceid;
	private BluetoothGattCharacteristic mBleCatCha;
	/**
	 * Set on the last record, on an empty record list, on an end or abort marker, or on an error
	 * code; once it is true, result stops reading.
	 */
	private boolean isEnd = false;
	private OpenRecordsBean tempRecordEntity;
	private List<OpenRecordsBean> recordEntities = new ArrayList<OpenRecordsBean>();
	private int mTotalNum;
	private long starttime = 0;
	private long messageid = -1;
	private boolean isresponse = true;

	public ReadOpenRecordAction(String mMac, String deviceid) {
		this.mMac = mMac;
		this.deviceid = deviceid;
		starttime = System.currentTimeMillis();
	}

	/**
	 * Reports only a result code, passed as the message object and with no record bundle attached.
	 */
	private void sendResult(int result) {
		Message message = SIGLockApi.getInstance().mResultHandler
				.obtainMessage(SdkConfig.BLECMD_OPENRECORD_SYN, result);
		SIGLockApi.getInstance().mResultHandler.sendMessage(message);
	}

	/**
	 * Starts at -1 and becomes 0 after the first control-byte write.
	 */
	int initresult = -1;

	@Override
	public void executeAction(BluetoothLeClass mBLE,
							  BluetoothGattCharacteristic mBleCatCha) {
		this.mBLE = mBLE;
		this.mBleCatCha = mBleCatCha;
		mBLE.getmBluetoothDeviceAddress().replace(":", "")
				.toString();

		// This characteristic gets a single control byte instead of the framed request.
		if (mBleCatCha.getUuid().toString().toLowerCase()
				.equals("d44bc439-abfd-45a2-b575-925416129905")) {
			byte[] initcommand = new byte[1];
			// Writes 0x31 once reading has finished and 0x30 before that.
			if (isEnd()) {
				initcommand[0] = 0x31;
				initresult = 0;
			} else {
				initcommand[0] = 0x30;
			}
			this.mBleCatCha.setValue(initcommand);
			this.mBLE.writeCharacteristic(mBleCatCha);
			if (initresult == -1) {
				initresult = 0;
			}
			return;
		}

		// Frame layout: byte 0 is the fragment id, byte 2 is command 113, byte 3 is 1, bytes 4-7
		// hold the current Unix time in seconds, and byte 8 is 0x01. Bytes 1 and 9 stay zero.
		byte[] command = new byte[10];
		command[0] = (byte) BlueboothUtils.getFragmentid();
		command[2] = (byte) NEW_BLE_READ_RECORAD;
		command[3] = (byte) 1;
		byte[] timedata = StringUtils
				.int2byte((int) (System.currentTimeMillis() / 1000));
		System.arraycopy(timedata, 0, command, 4, timedata.length);
		command[8] = 0x01;
		byte[] newAll = new byte[10];
		System.arraycopy(command, 0, newAll, 0, command.length);
		mBleCatCha.setValue(newAll);
		this.mBLE.writeCharacteristic(mBleCatCha);
	}

	public boolean isEnd() {
		return isEnd;
	}

	@Override
	public boolean isReConnect() {
		return !isEnd;
	}

	private boolean isActionEnd = false;

	@Override
	public void notifyResult(byte[] data) {
		// Cleared for every packet, so only the packet that ends the read marks the action as
		// finished.
		isActionEnd = false;
		// The record total is at byte 10 and the record index at byte 11, both read as signed
		// bytes. The packet must be at least 29 bytes long, because 17 bytes are copied from
		// offset 12.
		int total = data[10];
		int no = data[11];
		Message result = null;
		// For example, total 3 with index 2 sends a record and keeps reading, while total 3 with
		// index 3 sends the record and ends the read.
		if (total != 0 && total >= no) {
			byte[] temp = new byte[17];
			// Body layout: byte 0 is the open way, bytes 1-4 the record id, bytes 5-8 the open
			// time, bytes 9-15 the one-time password, and byte 16 the record type.
			System.arraycopy(data, 12, temp, 0, temp.length);
			/** 开锁方式 */
			byte open_way = temp[0];
			/** 开锁时间 */
			int open_time = 0;
			/** 记录id */
			int record_id = 0;
			/** 记录类型，1=正常开锁记录，2=报警记录 */
			byte record_type = temp[16];
			byte[] opentime = new byte[4];
			System.arraycopy(temp, 5, opentime, 0, opentime.length);
			open_time = StringUtils.byteArrayToInt(opentime);
			byte[] recordid = new byte[4];
			System.arraycopy(temp, 1, recordid, 0, recordid.length);
			record_id = StringUtils.byteArrayToInt(recordid);

			OpenRecordsBean model = new OpenRecordsBean();
			// Masking with 0xFF turns 0x82 into "130" rather than "-126", so the value matches
			// case 130 below.
			model.setOpen_type((open_way & 0xFF) + "");
			model.setOpen_time(open_time + "");
			model.setRecord_type(record_type + "");
			model.setSuccess("1");

			// Only type 1 records get an id field; all other records keep just the way, time and
			// type.
			if (record_type == 1) {
				// open type is an unsigned byte on the wire
				switch (open_way & 0xFF) {
					case 0:// 键盘
						break;
					case 1:// 密码
						break;
					case 2:// ROFID
						model.setCode_id(record_id + "");
						break;
					case 3:// 指纹
						model.setFingerid(record_id + "");
						break;
					case 4:// BLE
						break;
					case 5:// 卡片
						model.setCardid(record_id + "");
						break;
					case 6://一次性密码
						// The 7 password bytes are decoded with the platform default charset.
						byte[] pwd=new byte[7];
						System.arraycopy(temp, 9, pwd, 0, pwd.length);
						model.setOne_time_pw(new String(pwd));
						break;
					case 7://指静脉
                        break;
					case 8://指静脉
						break;
					case 130:
						model.setCode_id(record_id + "");
						break;
					case 131:
						model.setFingerid(record_id + "");
						break;
					default:
						break;
				}
			}
			if(total == no){
				isActionEnd = true;
				isEnd = true;
			}
			// Success is code 0, and the record is attached to the message under the key
			// "extra_record".
			result = SIGLockApi.getInstance().mResultHandler
					.obtainMessage(
							SdkConfig.BLECMD_OPENRECORD_SYN,
							0);

			Bundle bundle = new Bundle();
			bundle.putSerializable("extra_record", model);
			result.setData(bundle);
		} else {
			// A total of 0 reports code 5 with no record. An index greater than the total ends the
			// read without posting any message.
			isEnd = true;
			isActionEnd = true;
			if(total == 0){
				result = SIGLockApi
						.getInstance().mResultHandler
						.obtainMessage(SdkConfig.BLECMD_OPENRECORD_SYN,
								5);
			}else{
				return;
			}
		}
		SIGLockApi.getInstance().mResultHandler.sendMessage(result);
	}

	@Override
	public void result(int result, String info, String extra) {
		// A -2 arriving after the final packet is reported as success. Because isEnd is already
		// true at that point, the branch below does not post a second message.
		if (isActionEnd && result == -2) {
			Message resultMessage = SIGLockApi.getInstance().mResultHandler
					.obtainMessage(SdkConfig.BLECMD_OPENRECORD_SYN, 0);
			SIGLockApi.getInstance().mResultHandler.sendMessage(resultMessage);
		}
		// A nonzero code ends the read and is forwarded only once, and only if the read had not
		// already ended.
		if (result != 0) {
			if (!isEnd) {
				isEnd = true;
				sendResult(result);
			}
		} else if (!isEnd) {
			// Each successful result pulls the next record, so records are read one at a time.
			mBLE.readCharacteristic(mBleCatCha);
			Log.e("test", "继续读取数据");
		}
	}

	@Override
	public void setNoReconnect() {
		// Changes only the -2 handling in result; isReConnect depends on isEnd.
		isActionEnd = true;
	}

	@Override
	public void setDynamicKey(byte[] data) {
		// 0x30 or 0x00 ends the read with success. 0x06 or 0x07 ends it and disconnects without
		// posting a message. Any other value is parsed as a record, and that message carries only
		// the bundle, with no result object.
		if (data[0] == 0x30 || data[0] == 0x00) {
			isEnd = true;
			Log.e("test", "读取完毕");
			sendResult(0);
		} else if (data[0] == 0x06 || data[0] == 0x07) {
			isEnd = true;
			mBLE.disconnect();
		} else {
			tempRecordEntity = OpenRecordsBean.bytesToSynRecordRequest(data);

			Message result = null;
			result = SIGLockApi
					.getInstance().mResultHandler
					.obtainMessage(SdkConfig.BLECMD_OPENRECORD_SYN);

			Bundle bundle = new Bundle();
			bundle.putSerializable("extra_record", tempRecordEntity);
			result.setData(bundle);

			SIGLockApi.getInstance().mResultHandler.sendMessage(result);
		}
	}

	public void setIsresponse(boolean isresponse) {
		this.isresponse = isresponse;
	}
}
