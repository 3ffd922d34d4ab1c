/*
 * Sets the lock's broadcast interval and reports the lock's answer as BLECMD_SAVING_MODE. The
 * interval is converted to 0.625 ms ticks, packed into the first two bytes of a 16-byte request,
 * and AES-encrypted with DEFAULT_CODE_HEAD plus the colon-free MAC. On the characteristic ending
 * in 901, the ciphertext is sent in fragments with command id 9. On any other characteristic, it
 * is appended to a 10-byte header for command 0x6d. isActionEnd decides reconnection and is set by
 * a reply, a result or setNoReconnect.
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

public class SavingModeAction implements CmdInterface {


    private static final int NEW_BLE_SET_BOARD_TIME = 0x6d;
    private long mBoradTime;
    private String mBleMac;
    /**
     * Stays false until a reply, a result or setNoReconnect sets it; until then isReConnect asks
     * for a reconnect.
     */
    private boolean isActionEnd = false;

    public SavingModeAction(long boardTime) {
        this.mBoradTime = boardTime;
    }

    @Override
    public void setDynamicKey(byte[] data) {

    }

    @Override
    public void executeAction(BluetoothLeClass mBLE,
                              BluetoothGattCharacteristic mBleCatCha) {
        // The MAC address with its colons removed forms part of the AES key.
        mBleMac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        // broadcast interval in units of 0.625 ms, as hex
        String value = Long.toHexString(Long.valueOf((long) (mBoradTime / 0.625)));

        if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] request = new byte[16];
            // The last two hex digits go to request[1] and the rest to request[0]. For example,
            // 1000 becomes 1600 ticks, which is "640", so request[0] is 0x06 and request[1] is
            // 0x40. 100 becomes "a0", leaving request[0] at zero. Digits beyond one byte are cut
            // off by the byte cast. A negative time gives a 16-digit hex string whose upper part
            // is too large for parseInt, which then throws NumberFormatException.
            if (value.length() > 2) {
                request[1] = (byte) (Integer.parseInt(value.substring(value.length() - 2, value.length()), 16));
                request[0] = (byte) (Integer.parseInt(value.substring(0, value.length() - 2), 16));
            } else {
                request[1] = (byte) (Integer.parseInt(value, 16));
            }

            byte[] key = AESHelper.encrypt(request, SdkConfig.DEFAULT_CODE_HEAD + mBleMac);

            // Rounds up to whole 16-byte fragments, so a 16-byte ciphertext is sent as one
            // fragment.
            int fragCount = (key.length % 16 == 0) ? (key.length / 16) : (key.length / 16 + 1);
            for (int i = 0; i < fragCount; i++) {
                int start = i * 16;
                int end = i == fragCount - 1 ? key.length : (i + 1) * 16;
                byte[] frag = Arrays.copyOfRange(key, start, end);

                byte[] command_ble_key = new byte[4 + frag.length];
                // The header is built from the fragment length minus one and a flag that is set
                // when more than one fragment is sent; byte 3 carries the fragment index.
                command_ble_key[0] = BlueboothUtils.getHeaderByte(0, frag.length - 1, fragCount > 1);
                command_ble_key[1] = BlueboothUtils
                        .getCmdidByte(9);
                command_ble_key[2] = (byte) BlueboothUtils.getFragmentid();
                command_ble_key[3] = (byte) i;
                System.arraycopy(frag, 0, command_ble_key, 4, frag.length);

                mBleCatCha.setValue(command_ble_key);
                mBLE.writeCharacteristic(mBleCatCha);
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

            // Byte 0 is the fragment id, byte 2 is command 0x6d, bytes 4-7 hold the Unix time in
            // seconds, and byte 8 is zero.
            byte[] temp = new byte[10];
            temp[0] = (byte) BlueboothUtils.getFragmentid();

            temp[2] = (byte) NEW_BLE_SET_BOARD_TIME;

            byte[] timedata = StringUtils
                    .int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timedata, 0, temp, 4, timedata.length);
            temp[8] = 0x00;
            byte[] request = new byte[16];
            // Holds the number of 16-byte request blocks, which is always 1 here.
            temp[1] = (byte) (request.length / 16);
            if (value.length() > 2) {
                request[1] = (byte) (Integer.parseInt(value.substring(value.length() - 2, value.length()), 16));
                request[0] = (byte) (Integer.parseInt(value.substring(0, value.length() - 2), 16));
            } else {
                request[1] = (byte) (Integer.parseInt(value, 16));
            }

            byte[] key = AESHelper.encrypt(request, SdkConfig.DEFAULT_CODE_HEAD + mBleMac);
            // The 10-byte header is followed by the ciphertext, so a 16-byte ciphertext gives a
            // 26-byte write.
            byte[] tempkey = new byte[10 + key.length];
            System.arraycopy(temp, 0, tempkey, 0, temp.length);
            System.arraycopy(key, 0, tempkey, temp.length, key.length);

            mBleCatCha.setValue(tempkey);
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public boolean isReConnect() {
        return !isActionEnd;
    }

    @Override
    public void setNoReconnect() {
        isActionEnd = true;
    }

    @Override
    public void notifyResult(byte[] bytes) {
        BleResponse response = BleResponse.toBleResponse(bytes);
        // Set before posting, so that isReConnect already returns false when the caller handles
        // the reply.
        isActionEnd = true;
        Message result = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_SAVING_MODE, response.errcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(result);
    }

    @Override
    public void result(int resultcode, String message, String extra) {
        // Any result code, including a failure, ends the action and is forwarded unchanged.
        isActionEnd = true;
        Message result = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_SAVING_MODE, resultcode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(result);
    }

}
