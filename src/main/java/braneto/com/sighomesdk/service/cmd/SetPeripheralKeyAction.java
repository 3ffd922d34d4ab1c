/*
 * Sends a user id and peripheral MAC to a connected BLE device and, for the configure command,
 * follows up with an AES key and a BLE key before reporting. executeAction packs the id and MAC
 * into a 16-byte block, encrypts it with a key built from the connected device's address and
 * writes it in framed 16-byte chunks. The device's acknowledgements arrive through result, which
 * writes each pending key in turn with the same framing. When no key is left, result posts the
 * status, MAC and version to SIGLockApi's result handler. The command id comes from the shared
 * static mCmdid.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * 周边设备
 */
public class SetPeripheralKeyAction implements CmdInterface {
    private KeysBean mKey;
    private String mAes;
    private String mMac;
    private String mBlekey;
    private String mDeviceid;
    private String mVersion = "";
    private String mRemoteMac;

    /**
     * Command ids a caller places in mCmdid; only CMD_CONFIG triggers the follow-up key writes in
     * result.
     */
    public static final int CMD_CONFIG = 0x01;
    public static final int CMD_DELETE_ONE = 0x04;
    public static final int CMD_CLEAR_ALL = 0x05;
    /**
     * 当前指令 id
     */
    public static int mCmdid;
    private boolean isEnd = false;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private int mUserid;

    public SetPeripheralKeyAction(String mac, String deviceID, KeysBean key, int userid) {
        this.mMac = mac;
        this.mDeviceid = deviceID;
        mKey = key;
        mUserid = userid;
    }


    @Override
    public void setNoReconnect() {

    }

    /**
     * Posts the status as the message object under BLECMD_PERIPHERALKEY_SET, with a bundle holding
     * the connected device's address (only when mBLE is set) and the version, or "" when the
     * version is null.
     */
    private void boardcastStatus(int status) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_PERIPHERALKEY_SET, status);
        Bundle bundle = new Bundle();
        if (mBLE != null)
            bundle.putString("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        bundle.putString("extra_version", mVersion == null ? "" : mVersion);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic cha) {
        mBLE = ble;
        mBleCatCha = cha;
        if (mKey != null) {
            mAes = mKey.getAes_key();
            mBlekey = mKey.getBle_key();
        }
        // 用户 id 占前两字节，mac 从第三字节起，其余补 0x00
        byte[] macByte = new byte[16];
        // Splits the hex form of the user id. With 3 or 4 digits, the leading digits go to index 0
        // and the last two to index 1; for example, 4660 is 1234, giving 0x12 and 0x34. With 1 or
        // 2 digits only index 1 is set, so 255 gives 0xFF. With 5 to 7 digits only the low byte
        // lands in index 1. A negative id yields eight digits, which Integer.valueOf rejects with
        // NumberFormatException.
        String useridStr = Integer.toHexString(mUserid);
        if (useridStr.length() > 2 && useridStr.length() < 5) {
            macByte[0] = Integer.valueOf(
                    useridStr.substring(0, useridStr.length() - 2), 16)
                    .byteValue();
            macByte[1] = Integer.valueOf(
                    useridStr.substring(useridStr.length() - 2,
                            useridStr.length()), 16).byteValue();
        } else {
            macByte[1] = Integer.valueOf(useridStr, 16).byteValue();
        }
        // Each colon-separated hex pair of the peripheral MAC fills the block from index 2, so a
        // six-part MAC takes indexes 2 to 7 and the rest stay zero.
        if (!TextUtils.isEmpty(mMac)) {
            String[] macs = mMac.split(":");
            for (int i = 0; i < macs.length; i++) {
                macByte[i + 2] = Integer.valueOf(macs[i], 16).byteValue();
            }
        }
        // DEFAULT_CODE_HEAD plus the connected device's MAC without colons is the key here and in
        // writeAes and writeBlekey, so executeAction must run before either write.
        mRemoteMac = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        byte[] encrypt = AESHelper.encrypt(macByte, SdkConfig.DEFAULT_CODE_HEAD + mRemoteMac);

        // Frame count is the ciphertext length divided by 16, rounded up; the last frame takes
        // whatever remains. For example, 32 bytes give two full 16-byte chunks, each with its
        // 4-byte header.
        int length = encrypt.length % 16 == 0 ? encrypt.length / 16 : encrypt.length / 16 + 1;
        for (int a = 0; a < length; a++) {
            int start;
            int end;
            if (a == length - 1) {
                start = a * 16;
                end = encrypt.length;
            } else {
                start = a * 16;
                end = a * 16 + 16;
            }
            byte[] bytes = Arrays.copyOfRange(encrypt, start, end);

            byte[] sentdata = new byte[bytes.length + 4];
            sentdata[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, length > 1);
            sentdata[1] = BlueboothUtils.getCmdidByte(mCmdid);
            sentdata[2] = (byte) BlueboothUtils.getFragmentid();
            sentdata[3] = (byte) a;
            System.arraycopy(bytes, 0, sentdata, 4, bytes.length);
            mBleCatCha.setValue(sentdata);
            mBLE.writeCharacteristic(mBleCatCha);
        }

    }

    @Override
    public void notifyResult(byte[] data) {

    }

    @Override
    public void result(int errorcode, String version, String cmdid) {
        isEnd = true;
        mVersion = version;
        // Only a zero error code continues. For CMD_CONFIG, each acknowledgement sends the next
        // pending key, AES first and BLE second, and once both fields are null the status is
        // posted. A non-zero code posts nothing.
        if (errorcode == 0) {
            if (mCmdid == SetPeripheralKeyAction.CMD_CONFIG) {
                if (!TextUtils.isEmpty(mAes)) writeAes();
                else if (!TextUtils.isEmpty(mBlekey)) writeBlekey();
                else boardcastStatus(errorcode);
            } else {
                boardcastStatus(errorcode);
            }
        }
    }

    @Override
    public boolean isReConnect() {
        return isEnd ? false : true;
    }

    @Override
    public void setDynamicKey(byte[] dymicKey) {

    }

    /**
     * Sends the AES key string encrypted and framed like executeAction, with command id 2, then
     * clears mAes so the next result moves on to the BLE key.
     */
    private void writeAes() {
        Log.e("BluetoothService", "写入AES");
        byte[] encrypt = AESHelper.encrypt(mAes, SdkConfig.DEFAULT_CODE_HEAD + mRemoteMac);

        int length = encrypt.length % 16 == 0 ? encrypt.length / 16 : encrypt.length / 16 + 1;
        for (int a = 0; a < length; a++) {
            int start;
            int end;
            if (a == length - 1) {
                start = a * 16;
                end = encrypt.length;
            } else {
                start = a * 16;
                end = a * 16 + 16;
            }
            byte[] bytes = Arrays.copyOfRange(encrypt, start, end);

            byte[] sentdata = new byte[bytes.length + 4];
            sentdata[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, length > 1);
            sentdata[1] = BlueboothUtils.getCmdidByte(2);
            sentdata[2] = (byte) BlueboothUtils.getFragmentid();
            sentdata[3] = (byte) a;
            System.arraycopy(bytes, 0, sentdata, 4, bytes.length);
            mBleCatCha.setValue(sentdata);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        mAes = null;
    }

    /**
     * Uses the same framing with command id 3; clearing mBlekey lets the next result post the
     * final status.
     */
    private void writeBlekey() {
        Log.e("BluetoothService", "写入BLE");
        byte[] encrypt = AESHelper.encrypt(mBlekey, SdkConfig.DEFAULT_CODE_HEAD + mRemoteMac);

        int length = encrypt.length % 16 == 0 ? encrypt.length / 16 : encrypt.length / 16 + 1;
        for (int a = 0; a < length; a++) {
            int start;
            int end;
            if (a == length - 1) {
                start = a * 16;
                end = encrypt.length;
            } else {
                start = a * 16;
                end = a * 16 + 16;
            }
            byte[] bytes = Arrays.copyOfRange(encrypt, start, end);

            byte[] sentdata = new byte[bytes.length + 4];
            sentdata[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1, length > 1);
            sentdata[1] = BlueboothUtils.getCmdidByte(3);
            sentdata[2] = (byte) BlueboothUtils.getFragmentid();
            sentdata[3] = (byte) a;
            System.arraycopy(bytes, 0, sentdata, 4, bytes.length);
            mBleCatCha.setValue(sentdata);
            mBLE.writeCharacteristic(mBleCatCha);
        }
        mBlekey = null;
    }

    /**
     * True only when both key fields are null, either because they were never filled from the
     * KeysBean or because their write methods have already cleared them.
     */
    public boolean isNeedReadVersion() {
        return mBlekey == null && mAes == null;
    }

    public void checkBlack(String clsMac, BlackListener listener) {
    }

    public interface BlackListener {
        void isBlack(boolean isBlack);
    }

}
