/*
 * Adds or deletes an IC card on a lock over BLE, choosing the operation from the shared static
 * OP_TYPE. executeAction builds one of two frames, both keyed by the default code head plus the
 * lock's MAC address without colons. For the characteristic with the fixed UUID it sends a
 * fragmented encrypted frame; for any other it sends a single header followed by ciphertext. For
 * adds on the fragmented path, a zero code in result() triggers a second write that carries the
 * validity window. Outcomes go to SIGLockApi's result handler, and each final report sets isEnd,
 * which stops isReConnect from asking for a retry.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.IccardSetResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * IC卡添加删除
 */
public class PersonICSetAction implements CmdInterface {

    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;

    public static final int OP_ADD = 31;
    public static final int OP_DELETE = 32;
    /**
     * Static, so a value set here applies to every instance. It is read both when the command
     * executes and when results arrive, so it must be set before executeAction and stay unchanged
     * until the reply comes back.
     */
    public static int OP_TYPE = OP_ADD;

    public static final int IC_TYPE_ADMIN = 1;
    public static final int IC_TYPE_NORMAL = 2;
    public static final int NEW_BLE_ICCARD_SET = 0x6a;
    public static final int NEW_BLE_OP_ADD = 0x01;
    public static final int NEW_BLE_OP_DELETE = 0x02;
    public static final int NEW_BLE_OP_MODIFY = 0x03;
    public static final int NEW_BLE_OP_MODIFY_DURTIME = 0x04;
    public static final int NEW_BLE_IC_TYPE_NORMAL = 0x00;
    public static final int NEW_BLE_IC_TYPE_ADMIN =  0x01;
    /**
     * Set by every final result report and by setNoReconnect; while it is false, isReConnect
     * answers true.
     */
    private boolean isEnd = false;
    private byte[] mIndex;
    private String mDeviceid;
    private byte[] mdynamicKey;
    private int mICType;
    private String mUserid;
    private long mStartTime;
    private long mEndTime;
    /**
     * True once the validity-window frame has been written. It stops result() from writing that
     * frame again and makes result() ignore a 255 code; isReConnect clears it.
     */
    private boolean isSendTime = false;

    public PersonICSetAction(byte[] index, String deviceid, int ictype,  String userid, long startTime, long endTime) {
        mDeviceid = deviceid;
        mIndex =index;
        mICType = ictype;
        mUserid = userid;
        mStartTime = startTime;
        mEndTime = endTime;
    }


    /**
     * Posts BLECMD_SET_PERSON_ICCARD with the code as obj and marks the command finished.
     */
    private void sendSetCodeResult(int code) {
        isEnd = true;
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_SET_PERSON_ICCARD, code);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }


    /**
     * Same as the one-argument form, but also attaches the card number under the "iccard" key.
     */
    private void sendSetCodeResult(int code, String iccard) {
        isEnd = true;
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_SET_PERSON_ICCARD, code);
        Bundle bundle = new Bundle();
        bundle.putString("iccard", iccard);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    /**
     * 添加操作时通知写入成功
     */
    private void sendWriteSuccess() {

        // Only adds get this interim message. It carries no code, just extra_write_success = "1",
        // and it is posted as soon as the writes are issued, before any reply arrives.
        if(OP_TYPE == OP_ADD){
            Message msg = SIGLockApi.getInstance().mResultHandler
                    .obtainMessage(SdkConfig.BLECMD_SET_PERSON_ICCARD);
            Bundle bundle = new Bundle();
            bundle.putString("extra_write_success","1");
            msg.setData(bundle);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
        }
    }

    /**
     * Second step of an add on the fragmented path. It uses mBLE and mBleCatCha stored by
     * executeAction, so it can only run after that call.
     */
    private void writeLimitTime(){
        //OP_TIME
        byte[] timeBytes = new byte[16];
        // Plaintext layout: byte 0 is 0x21, bytes 1-4 hold the start time, bytes 5-8 the end time,
        // and the rest are zero.
        timeBytes[0] = 0x21;
        System.arraycopy(StringUtils.int2byte(mStartTime), 0, timeBytes, 1, 4);
        System.arraycopy(StringUtils.int2byte(mEndTime), 0, timeBytes, 5, 4);
        StringBuilder sb = new StringBuilder();
        // Here the key address comes from the GATT device rather than from
        // getmBluetoothDeviceAddress; colons are stripped as in executeAction.
        String address = mBLE.getmBluetoothGatt().getDevice().getAddress();
        address = address.replace(":", "").toString();
        timeBytes = AESHelper.encrypt(timeBytes,sb.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString());
        // Number of 16-byte fragments, rounded up: a 32-byte ciphertext gives 2, and a 20-byte one
        // gives 2 with a 4-byte last fragment.
        int times = timeBytes.length % 16 == 0 ? timeBytes.length / 16 : (timeBytes.length / 16) + 1;
        for (int i = 0; i < times; i++) {
            byte[] as;
            if (i == times - 1) {
                as = Arrays.copyOfRange(timeBytes, i * 16, timeBytes.length);
            } else {
                as = Arrays.copyOfRange(timeBytes, i * 16, i * 16 + 16);
            }
            byte[] value = new byte[as.length + 4];
            // Each frame holds a header with the fragment length minus one and a multi-fragment
            // flag, command id 10, a fragment id from BlueboothUtils, the fragment index i, then
            // the data.
            value[0] = BlueboothUtils.getHeaderByte(0, as.length - 1, times > 1);
            value[1] = BlueboothUtils.getCmdidByte(10);
            value[2] = (byte) BlueboothUtils.getFragmentid();
            value[3] = (byte) i;
            Log.e("blue","10");
            System.arraycopy(as, 0, value, 4, as.length);
            mBleCatCha.setValue(value);
            mBLE.writeCharacteristic(mBleCatCha);
            // Set inside the loop, so it becomes true as soon as any fragment has been written.
            isSendTime = true;
        }
    }



    @Override
    public void executeAction(BluetoothLeClass ble,
                              BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Kept for writeLimitTime, which runs later from result().
        mBLE = ble;
        mBleCatCha = bluetoothGattCharacteristic;
        String address = ble.getmBluetoothDeviceAddress();
        address = address.replace(":", "").toString();
        // A characteristic with this UUID gets the fragmented framing; any other gets the
        // single-frame layout in the else branch.
        if (bluetoothGattCharacteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] value = null;
            byte[] limit = new byte[16];
            // Plaintext layout: byte 0 is OP_TYPE (31 or 32), bytes 1-4 the user id, bytes 5-8 the
            // card index, and byte 9 the card type.
            limit[0] = (byte) OP_TYPE;
            // Left-pads the id with zeros to eight characters, so "123" becomes "00000123" and
            // Integer.valueOf still yields 123. Ids of eight or more characters are left as they
            // are. The padded string is written back to mUserid. A non-numeric id, or one beyond
            // int range, makes Integer.valueOf throw.
            int sb = 8 - mUserid.length();
            for (int i = 0; i < sb; i++) {
                mUserid = "0" + mUserid;
            }
            System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, limit, 1, 4);
            // Copies exactly four bytes, so mIndex must hold at least four or arraycopy throws.
            System.arraycopy(mIndex, 0, limit, 5, 4);
            limit[9] = (byte)mICType;
            StringBuilder sb1 = new StringBuilder();

            byte[] raw = AESHelper.encrypt(limit,sb1.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString());
            int times = raw.length % 16 == 0 ? raw.length / 16 : (raw.length / 16) + 1;
            for (int i = 0; i < times; i++) {
                byte[] as;
                if (i == times - 1) {
                    as = Arrays.copyOfRange(raw, i * 16, raw.length);
                } else {
                    as = Arrays.copyOfRange(raw, i * 16, i * 16 + 16);
                }
                value = new byte[as.length + 4];
                //第一项为头部信息
                value[0] = BlueboothUtils.getHeaderByte(0, as.length - 1, times > 1);
                //第二项为命令id
                value[1] = BlueboothUtils.getCmdidByte(10, OP_TYPE == OP_ADD);
                //第三项为序号id
                value[2] = (byte) BlueboothUtils.getFragmentid();
                value[3] = (byte) i;
                System.arraycopy(as, 0, value, 4, as.length);

                bluetoothGattCharacteristic.setValue(value);
                mBLE.writeCharacteristic(bluetoothGattCharacteristic);
            }

        } else {

            // Maps SDK card types to the new protocol: admin (1) becomes 0x01 and normal (2)
            // becomes 0x00; any other value passes through. The field itself is rewritten, so a
            // repeated call keeps the mapped value.
            if(mICType == IC_TYPE_ADMIN){
                mICType=NEW_BLE_IC_TYPE_ADMIN;
            } else if (mICType == IC_TYPE_NORMAL) {
                mICType=NEW_BLE_IC_TYPE_NORMAL;
            }
            // 10-byte header: [0] fragment id, [1] count of 16-byte plaintext blocks, [2] command
            // 0x6a, [3] operation, [4..7] current Unix seconds, [8] and [9] zero. The encrypted
            // payload follows it.
            byte[] value = new byte[10];
            value[0] = (byte) BlueboothUtils.getFragmentid();

            value[2] = (byte) NEW_BLE_ICCARD_SET;

            byte[] timebyte = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timebyte,0,value,4,timebyte.length);
            value[8] = 0x00;

            byte[] limit = new byte[16];
            if(OP_TYPE == OP_ADD){
                value[3] = NEW_BLE_OP_ADD;
                limit = new byte[32];
                // The block count comes from the plaintext size, so an add always reports 2,
                // whatever the ciphertext length.
                value[1] = (byte) (limit.length / 16);
                // Add payload: bytes 0-3 user id, 4-7 card index, 8 mapped card type, 9-12 start
                // time, 13-16 end time, and the rest zero.
                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, limit, 0, 4);
                System.arraycopy(mIndex, 0, limit, 4, 4);
                limit[8] = (byte)mICType;
                System.arraycopy(StringUtils.int2byte(mStartTime), 0, limit, 9, 4);
                System.arraycopy(StringUtils.int2byte(mEndTime), 0, limit, 13, 4);

                StringBuilder sb = new StringBuilder();

                limit = AESHelper.encrypt(limit, sb.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString());
            }else if(OP_TYPE == OP_DELETE){
                value[3] = NEW_BLE_OP_DELETE;
                limit = new byte[16];
                // A delete sends one block holding only the user id and the card index.
                value[1] = (byte) (limit.length / 16);
                System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)), 0, limit, 0, 4);
                System.arraycopy(mIndex, 0, limit, 4, 4);

                StringBuilder sb = new StringBuilder();
                limit = AESHelper.encrypt(limit, sb.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString());
            }

            byte[] value1 = new byte[value.length + limit.length];
            System.arraycopy(value, 0, value1, 0, value.length);
            System.arraycopy(limit, 0, value1, value.length, limit.length);
            bluetoothGattCharacteristic.setValue(value1);
            mBLE.writeCharacteristic(bluetoothGattCharacteristic);
        }
        // Called after either framing; it posts only for adds.
        sendWriteSuccess();
    }

    @Override
    public boolean isReConnect() {
        // Each reconnect clears isSendTime, so after a reconnect a zero result on an add writes
        // the time frame again.
        isSendTime = false;
        return isEnd == false ? true : false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public void notifyResult(byte[] value) {
        isEnd = true;
        IccardSetResponse test = IccardSetResponse.toIccardSetResponse(value);
        // IccardSetResponse supplies both the error code and the card number reported by the lock.
        sendSetCodeResult(test.errcode, test.iccard);
    }

    @Override
    public void result(int resultCode, String resultDesc, String action) {
        // On an add, zero before the time frame has been sent means the card frame was accepted,
        // so the time frame is written instead of reporting. Once it has been sent, 255 is
        // ignored, and every other code ends the command. For deletes every code is reported.
        if(resultCode == 0 && !isSendTime && OP_TYPE == OP_ADD){
            writeLimitTime();
        }else if(isSendTime && resultCode == 255){
            // 已发送时间设置时忽略255
        }else{
            sendSetCodeResult(resultCode);
        }

    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

}
