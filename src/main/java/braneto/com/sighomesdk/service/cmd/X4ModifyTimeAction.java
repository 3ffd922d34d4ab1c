/*
 * Changes the validity window, a start and end time, of a stored key chosen by key type and index.
 * The wire format depends on the characteristic's UUID. On the matched UUID, a 16-byte AES payload
 * is split into fragments under command id 23. Otherwise a 10-byte header with per-type command
 * bytes and the creation time is put before the ciphertext and written once. Replies through
 * notifyResult or result end the action and post the modify-time message; result ignores status
 * 133, which leaves reconnection allowed.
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

/**
 * X4修改周期，永久期时间动作
 */

public class X4ModifyTimeAction implements CmdInterface{

    /**
     * Stays false until a reply or setNoReconnect, and isReConnect returns its inverse.
     */
    private boolean isend;
    private int index;
    private long startTime;
    private long endTime;
    private int modifyType;

    /**
     * Key type values: byte 0 of the payload in the fragmented format, and the switch key for the
     * command bytes in the header format.
     */
    public static final int TYPE_BLE_KEY = 1;

    public static final int TYPE_CODE_KEY = 2;

    public static final int TYPE_ICCARD_KEY = 3;

    public static final int TYPE_FINGER_KEY = 4;


    public X4ModifyTimeAction(int modifyType, int index, long starttime, long endtime) {
        this.modifyType = modifyType;
        this.index = index;
        this.startTime = starttime;
        this.endTime = endtime;
    }

    private void sendModifyResult(int status){
        Message msg= SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_MODIFY_TIME, status);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void executeAction(BluetoothLeClass mBleAdapter, BluetoothGattCharacteristic mCurCharacter) {
        String devAddr = mBleAdapter.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (mCurCharacter.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            // Layout: byte 0 is the type, bytes 1–4 the index, 5–8 the start and 9–12 the end;
            // bytes 13–15 stay zero.
            byte[] context_to_write = new byte[16];
            //蓝牙密钥
            context_to_write[0] = (byte) modifyType;
            byte[] indexByte = StringUtils.int2byte(index);
            System.arraycopy(indexByte, 0, context_to_write, 1, 4);
            byte[] startTimeByte = StringUtils.int2byte(startTime);
            System.arraycopy(startTimeByte, 0, context_to_write, 5, 4);
            byte[] endTimeByte = StringUtils.int2byte(endTime);
            System.arraycopy(endTimeByte, 0, context_to_write, 9, 4);
            byte[] aes_value = AESHelper.encrypt(context_to_write, SdkConfig.DEFAULT_CODE_HEAD + devAddr);
            // Ceiling division; a 32-byte ciphertext would give two fragments.
            int len = aes_value.length % 16 == 0 ? aes_value.length / 16 : aes_value.length / 16 + 1;
            for (int i = 0; i < len; i++) {
                byte[] valuesnd;
                int s, e;
                if (i == len - 1) {
                    s = i * 16;
                    e = aes_value.length;
                    valuesnd = Arrays.copyOfRange(aes_value, s, e);
                } else {
                    s = i * 16;
                    e = s + 16;
                    valuesnd = Arrays.copyOfRange(aes_value, s, e);
                }
                byte[] cmd_bytes = new byte[valuesnd.length + 4];
                // The header holds the fragment length minus one, a multi-fragment flag, command
                // id 23, the fragment id and the index i.
                cmd_bytes[0] = BlueboothUtils.getHeaderByte(0, valuesnd.length - 1, len > 1);
                cmd_bytes[1] = BlueboothUtils.getCmdidByte(23);
                cmd_bytes[2] = (byte) BlueboothUtils.getFragmentid();
                cmd_bytes[3] = (byte) i;
                System.arraycopy(valuesnd, 0, cmd_bytes, 4, valuesnd.length);
                mCurCharacter.setValue(cmd_bytes);
                mBleAdapter.writeCharacteristic(mCurCharacter);
            }
        } else {
            byte[] context_to_write = new byte[10];
            context_to_write[0] = (byte) BlueboothUtils.getFragmentid();
            // Seconds since the epoch, cast to int, fill bytes 4–7, and byte 8 is zero.
            byte[] createTime = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(createTime, 0, context_to_write, 4, createTime.length);
            context_to_write[8] = (byte) 0;
            // Code key, for example, sets bytes 2 and 3 to 0x69 and 0x04. TYPE_BLE_KEY and any
            // value not listed leave both bytes zero.
            switch (modifyType) {
                case TYPE_BLE_KEY:
                    break;
                case TYPE_CODE_KEY:
                    context_to_write[2] = 0x69;
                    context_to_write[3] = 0x04;
                    break;
                case TYPE_ICCARD_KEY:
                    context_to_write[2] = 0x6a;
                    context_to_write[3] = 4;
                    break;
                case TYPE_FINGER_KEY:
                    context_to_write[2] = 0x6b;
                    context_to_write[3] = 3;
                    break;
            }
            // Time payload: bytes 0–3 are the index, 4–7 the start and 8–11 the end; bytes 12–15
            // stay zero.
            byte[] timePra = new byte[16];
            // 16 / 16 gives 1, the count of 16-byte blocks in the plaintext.
            context_to_write[1] = (byte) (timePra.length / 16);
            System.arraycopy(StringUtils.int2byte(index), 0, timePra, 0, 4);
            System.arraycopy(StringUtils.int2byte(startTime), 0, timePra, 4, 4);
            System.arraycopy(StringUtils.int2byte(endTime), 0, timePra, 8, 4);
            byte[] lock_de = AESHelper.encrypt(timePra, SdkConfig.DEFAULT_CODE_HEAD + devAddr);
            // The 10-byte header comes first, then the whole ciphertext, sent in a single write.
            byte[] cur_context = new byte[lock_de.length + context_to_write.length];
            System.arraycopy(context_to_write, 0, cur_context, 0, context_to_write.length);
            System.arraycopy(lock_de, 0, cur_context, context_to_write.length, lock_de.length);
            mCurCharacter.setValue(cur_context);
            mBleAdapter.writeCharacteristic(mCurCharacter);
        }
    }

    @Override
    public boolean isReConnect() {
        return !isend;
    }

    @Override
    public void notifyResult(byte[] result) {
        isend = true;
        // The raw reply is parsed, and its errcode is posted as the result.
        BleResponse response = BleResponse.toBleResponse(result);
        sendModifyResult(response.errcode);
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void result(int status, String value, String obj) {
        // For status 133 nothing is posted and isend stays false, so isReConnect still returns
        // true.
        if(status != 133){
            isend = true;
            sendModifyResult(status);
        }
    }

    @Override
    public void setNoReconnect() {
        isend = true;
    }
}
