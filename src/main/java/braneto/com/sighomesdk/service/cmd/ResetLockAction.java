/*
 * Asks the lock to reset itself and reports the answer as BLECMD_RESET_LOCK. On the characteristic
 * ending in 901, it sends a zero-filled 16-byte request, AES-encrypted with DEFAULT_CODE_HEAD plus
 * the colon-free MAC, in fragments tagged with command id 24. On any other characteristic, it
 * writes a plain 10-byte frame for command 0x6f. The lock's reply comes through notifyResult and a
 * link-level code through result; both post the same message type, so a caller may receive it
 * twice.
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

public class ResetLockAction implements CmdInterface {
    private static final int NEW_BLE_RESET_LOCK = 0x6f;

    @Override
    public void setDynamicKey(byte[] data) {

    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        // The MAC address with its colons removed forms part of the AES key.
        String temp = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] request = new byte[16];
            byte[] key = AESHelper.encrypt(request, SdkConfig.DEFAULT_CODE_HEAD + temp);
            // Rounds up to whole 16-byte fragments: 16 ciphertext bytes give 1 fragment, 32 give
            // 2, and 20 give 2, the last holding 4 bytes.
            int fragCount = (key.length % 16 == 0) ? (key.length / 16) : (key.length / 16 + 1);
            for (int i = 0; i < fragCount; i++) {
                int start = i * 16;
                int end = i == fragCount - 1 ? key.length : (i + 1) * 16;
                byte[] frag = Arrays.copyOfRange(key, start, end);

                byte[] command_ble_key = new byte[4 + frag.length];
                // The header is built from the fragment length minus one and a flag that is set
                // when more than one fragment is sent.
                command_ble_key[0] = BlueboothUtils.getHeaderByte(0, frag.length - 1, fragCount > 1);
                command_ble_key[1] = BlueboothUtils
                        .getCmdidByte(24);
                command_ble_key[2] = (byte) BlueboothUtils.getFragmentid();
                // Byte 3 carries the fragment index, and the payload starts at byte 4.
                command_ble_key[3] = (byte) i;
                System.arraycopy(frag, 0, command_ble_key, 4, frag.length);

                mBleCatCha.setValue(command_ble_key);
                mBLE.writeCharacteristic(mBleCatCha);
                // Logs the first five ciphertext bytes, which requires at least 5 bytes of
                // ciphertext.
                Log.e("BluetoothService",
                        Integer.toHexString(key[0]) + ":"
                                + Integer.toHexString(key[1]) + ":"
                                + Integer.toHexString(key[2])
                                + ":"
                                + Integer.toHexString(key[3])
                                + ":"
                                + Integer.toHexString(key[4])
                );
            }

        } else {
            // Byte 0 is the fragment id, byte 2 is command 0x6f, bytes 4-7 hold the Unix time in
            // seconds, and byte 8 is zero; there is no payload.
            byte[] temp1 = new byte[10];
            temp1[0] = (byte) BlueboothUtils.getFragmentid();
            temp1[2] = (byte) NEW_BLE_RESET_LOCK;
            byte[] timedata = StringUtils
                    .int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timedata, 0, temp1, 4, timedata.length);
            temp1[8] = 0x00;
            byte[] tempkey1 = new byte[10];
            System.arraycopy(temp1, 0, tempkey1, 0, temp1.length);
            mBleCatCha.setValue(tempkey1);
            mBLE.writeCharacteristic(mBleCatCha);
        }


    }

    @Override
    public void notifyResult(byte[] bytes) {
        // Only the parsed errcode is forwarded.
        BleResponse response = BleResponse.toBleResponse(bytes);
        Message result = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_RESET_LOCK, response.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(result);
    }

    @Override
    public void result(int resultcode, String message, String extra) {
        Log.e("SDK", "result======" + resultcode);

        Message result = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_RESET_LOCK, resultcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(result);
    }

    @Override
    public boolean isReConnect() {
        // Reset is never retried through reconnection.
        return false;
    }

    @Override

    public void setNoReconnect() {

    }

}
