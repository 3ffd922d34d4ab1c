/*
 * Sends an alarm setting, made of an alarm type and an on/off value, to the lock and reports the
 * lock's reply. The wire format depends on the characteristic's UUID. On the matched UUID, a
 * 16-byte AES payload is split into fragments with 4-byte headers under command id 27. Otherwise a
 * 10-byte command header holding the fragment id, command 102 and the creation time in seconds is
 * put before the ciphertext and written once. A reply through notifyResult (parsed errcode) or
 * result (status) ends reconnection and posts the alarm-set message.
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
import braneto.com.sighomesdk.service.entity.OpenResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * 门锁设置报警功能
 */

public class WarningSetAction implements CmdInterface{

    /**
     * 虚惊
     */
    public static final int ALARM_TYPE_XUGUAN = 1;
    /**
     * 防撬告警
     */
    public static final int ALARM_TYPE_FANGQIAO = 2;

    /**
     * 告警开关开
     */
    public static final int ALARM_VALUE_OPEN = 1;
    /**
     * 告警开关关
     */
    public static final int ALARM_VALUE_CLOSE = 0;


    /**
     * Package-private references set by executeAction.
     */
    BluetoothLeClass mBle;
    BluetoothGattCharacteristic mBleCatCha;
    private boolean isEnd = false;
    /**
     * Each is sent as a single byte; the constants above give 1 or 2 for the type and 0 or 1 for
     * the value.
     */
    private int mAlarmType, mAlarmValue;

    public WarningSetAction(int alarmType, int alarmValue){
        mAlarmType = alarmType;
        mAlarmValue = alarmValue;
    }

    public void executeAction(BluetoothLeClass mBle, BluetoothGattCharacteristic mBleCatCha) {
        this.mBle = mBle;
        this.mBleCatCha = mBleCatCha;
        // The address with colons stripped is appended to the configured prefix to form the AES
        // key in both branches.
        String uuid = mBle.getmBluetoothDeviceAddress().replace(":", "").toString();
        // The UUID string is lowercased before comparing, so an uppercase UUID string still takes
        // this branch.
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] context_to_write = new byte[16];
            // Only bytes 0 and 1 are set; bytes 2–15 stay zero.
            context_to_write[0] = (byte)mAlarmType;
            context_to_write[1] = (byte)mAlarmValue;
            byte[] value = AESHelper.encrypt(context_to_write, SdkConfig.DEFAULT_CODE_HEAD +uuid);
            int len;
            // Ceiling division of the ciphertext length by 16 gives the fragment count.
            if (value.length % 16 == 0) len = value.length / 16;
            else len = value.length / 16 + 1;
            for (int i = 0; i < len; i++) {
                byte[] valuesnd;
                int s, e;
                if (i == len - 1) {
                    s = i * 16;
                    e = value.length;
                    valuesnd = Arrays.copyOfRange(value, s, e);
                } else {
                    s = i * 16;
                    e = s + 16;
                    valuesnd = Arrays.copyOfRange(value, s, e);
                }
                byte[] reqBuf = new byte[valuesnd.length + 4];
                // The header holds the fragment length minus one, a multi-fragment flag, command
                // id 27, the fragment id and the index i.
                reqBuf[0] = BlueboothUtils.getHeaderByte(0, valuesnd.length - 1, len > 1);
                reqBuf[1] = BlueboothUtils.getCmdidByte(27,
                        false);
                reqBuf[2] = (byte) BlueboothUtils.getFragmentid();
                reqBuf[3] = (byte) i;
                System.arraycopy(valuesnd, 0, reqBuf, 4, valuesnd.length);
                mBleCatCha.setValue(reqBuf);
                mBle.writeCharacteristic(mBleCatCha);
            }
        } else {
            //构建10bytes 操作命令头
            byte[] context_to_write = new byte[10];
            // Bytes 1, 3 and 9 stay zero in this header.
            context_to_write[0] = (byte) BlueboothUtils.getFragmentid();
            //命令
            context_to_write[2] = 102;
            //创建时间
            int createTime = (int) (System.currentTimeMillis() / 1000);
            byte[] createBuf = StringUtils.int2byte(createTime);
            System.arraycopy(createBuf, 0, context_to_write, 4, createBuf.length);
            context_to_write[8] = 0;
            //告警参数
            byte[] aes_value = new byte[16];
            aes_value[0] = (byte)mAlarmType;
            aes_value[1] = (byte)mAlarmValue;
            byte[] value = AESHelper.encrypt(aes_value, SdkConfig.DEFAULT_CODE_HEAD +uuid);
            // The frame is the 10-byte header followed by the whole ciphertext, sent in one write
            // without fragmenting.
            byte[] context_write = new byte[value.length + context_to_write.length];
            System.arraycopy(context_to_write, 0, context_write, 0, context_to_write.length);
            System.arraycopy(value, 0, context_write, context_to_write.length, value.length);
            mBleCatCha.setValue(context_write);
            mBle.writeCharacteristic(mBleCatCha);
        }
    }

    public boolean isReConnect() {
        return !isEnd;
    }

    public void notifyResult(byte[] result) {
        isEnd = true;
        // The lock's raw reply is parsed, and its errcode is posted boxed as the message's obj.
        OpenResponse response = OpenResponse.toDeviceInitResponse(result);
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLE_ALARMSET, response.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    public void setDynamicKey(byte[] dynamicKey) {

    }

    public void result(int status, String value, String obj) {
        isEnd = true;
        // The status from the connection layer is posted under the same message code as a parsed
        // reply.
        SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi
                .getInstance().mResultHandler.obtainMessage(SdkConfig.BLE_ALARMSET, status));
    }

    public void setNoReconnect() {
        isEnd = true;
    }
}
