/*
 * Sends a time setting and a mute flag to a lock over BLE. For the characteristic with the fixed
 * UUID, it writes the constructor's time and mute flag as an encrypted fragmented frame with
 * command id 14. For other characteristics it writes a 10-byte header with command 0x6c, followed
 * by an encrypted block holding the current Unix seconds. The first reply, whether through
 * result() or a parsed notification, is posted as BLECMD_SET_PERSON_SETTIME and sets isEnd, so
 * isReConnect stops asking for a retry.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * 蓝牙锁时间设置
 */
public class PersonTimeSetAction implements CmdInterface {

    private boolean ismute = false;
    private boolean isEnd = false;
    private static final int NEW_BLE_TIME_SET = 0x6c;
    /**
     * Used only on the fragmented path, where StringUtils.int2byte turns it into four bytes.
     */
    int time = 0;

    public PersonTimeSetAction(String deviceid, boolean mute, int time) {

        ismute = mute;
        this.time = time;
    }

    /**
     * This helper does not set isEnd; result() and notifyResult set it themselves.
     */
    private void sendSetCodeResult(int code) {
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_SET_PERSON_SETTIME, code);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void executeAction(BluetoothLeClass ble,
                              BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        String address = ble.getmBluetoothDeviceAddress();
        address = address.replace(":", "").toString();
        if (bluetoothGattCharacteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] value = null;
            byte[] time_data = StringUtils.int2byte(time);
            Log.e("Blue", "time" + time);
            byte[] current = new byte[16];
            // Plaintext layout: bytes 0-3 hold the time value, byte 4 is 1 when muted and 0
            // otherwise, and the rest are zero.
            System.arraycopy(time_data, 0, current, 0, time_data.length);
            if (ismute == true) {
                current[4] = 0x01;
            }
            StringBuilder sb = new StringBuilder();
            byte[] raw = AESHelper.encrypt(current,
                    sb.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString());
            // One frame per 16 bytes of ciphertext, with the last possibly shorter; with a 16-byte
            // ciphertext the loop runs once and byte 3 is 0.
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
                value[1] = BlueboothUtils.getCmdidByte(14);
                //第三项为序号id
                value[2] = (byte) BlueboothUtils.getFragmentid();

                value[3] = (byte) i;
                System.arraycopy(as, 0, value, 4, as.length);
                bluetoothGattCharacteristic.setValue(value);


                ble.writeCharacteristic(bluetoothGattCharacteristic);
            }

        } else {
            // Header: [0] fragment id, [1] block count, [2] 0x6c, [3] stays 0, [4..7] current Unix
            // seconds, [8] and [9] zero.
            byte[] value = new byte[10];
            value[0] = (byte) BlueboothUtils.getFragmentid();
            value[2] = (byte) NEW_BLE_TIME_SET;
            byte[] timebyte = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timebyte, 0, value, 4, timebyte.length);
            value[8] = 0x00;

            byte[] limit = new byte[16];
            // The payload is one plaintext block, so the count is 1.
            value[1] = (byte) (limit.length / 16);
            // The payload repeats the header's timestamp in bytes 0-3 and is then encrypted with
            // the default code head plus the MAC address without colons.
            System.arraycopy(timebyte, 0, limit, 0, timebyte.length);

            StringBuilder sb = new StringBuilder();

            limit = AESHelper.encrypt(limit, sb.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString());

            byte[] value2 = new byte[value.length + limit.length];
            System.arraycopy(value, 0, value2, 0, value.length);
            System.arraycopy(limit, 0, value2, value.length, limit.length);
            bluetoothGattCharacteristic.setValue(value2);
            ble.writeCharacteristic(bluetoothGattCharacteristic);
        }

    }

    @Override
    public boolean isReConnect() {
        return isEnd == false ? true : false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public void notifyResult(byte[] value) {
        BleResponse response = BleResponse.toBleResponse(value);
        sendSetCodeResult(response.errcode);
        isEnd = true;
    }

    @Override
    public void result(int resultCode, String resultDesc, String action) {
        // Any code, including success, ends the command.
        isEnd = true;
        sendSetCodeResult(resultCode);
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

}
