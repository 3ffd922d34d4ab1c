/*
 * Sends an AES key and/or a Bluetooth key to a lock over a BLE GATT characteristic and reports the
 * outcome to SIGLockApi's result handler as BLECMD_SET_BLUEKEY. executeAction picks the framing
 * from the characteristic UUID. On the matching characteristic it writes the encrypted AES key in
 * 16-byte fragments. Otherwise it writes one packet: a 10-byte header plus an encrypted payload
 * chosen by the static OP_TYPE. A later result() with status 0 and a pending Bluetooth key sends
 * that key as a second fragmented command; any other call reports the status and disconnects. The
 * isEnd field, shared by all callbacks, marks completion and drives reconnection.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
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

public class SetAesAction implements CmdInterface {
    /**
     * Static and shared by every instance; it is passed as the flag of the command id byte in the
     * fragmented AES-key write.
     */
    public static boolean isBind=false;
    /**
     * Set when a device reply arrives, a Bluetooth key write finishes, a failure occurs or
     * setNoReconnect is called; while it is false, isReConnect asks for reconnection and
     * disconnectedAction reports a status.
     */
    private boolean isEnd = false;
    private String mAeskey;
    private String mBluekey;
    String mac;
    private BluetoothLeClass mBLE;
    public static  final int NEW_BLE_OP_AES = 1;
    public static  final int NEW_BLE_OP_BLE = 2;
    public static  final int NEW_BLE_OP_ALL = 3;
    private static final int NEW_BLE_SET_BLE_KEY = 0x66;
    private BluetoothGattCharacteristic mBleCatCha;
    private String mMac;
    /**
     * Static, so changing it affects every later instance; a value outside the three NEW_BLE_OP_*
     * constants makes the non-matching-characteristic branch of executeAction return without
     * writing anything.
     */
    public static int OP_TYPE=NEW_BLE_OP_ALL;

    public SetAesAction(String aeskey,String bluekey){
        mAeskey = aeskey;
        mBluekey = bluekey;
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
    public void notifyResult(byte[] data) {
        // The action is marked finished before the errcode parsed from the device reply is
        // reported as the status.
        isEnd = true;
        BleResponse bleResponse = BleResponse.toBleResponse(data);
        int errorConde = bleResponse.errcode;
        boardcastStatus(errorConde);
    }

    public void disconnectedAction() {
        // If both keys are empty, because none were given or a failed result() wiped them, a
        // disconnect is not reported.
        if (TextUtils.isEmpty(mBluekey) && TextUtils.isEmpty(mAeskey)) {
            return ;
        }
        if (!isEnd){
            boardcastStatus(128);
        }
    }

    @Override
    public void result(int status,String address,String name) {
        // Status 0 with a Bluetooth key pending hands off to writeBluekey and returns without
        // reporting or disconnecting, so the outcome must come later through notifyResult.
        if (status == 0) {
            if (!TextUtils.isEmpty(mBluekey)) {
                writeBluekey();
                return;
            }
        } else {
            // On failure both keys are dropped, so disconnectedAction will skip reporting, and
            // isEnd stops reconnection.
            mBluekey = null;
            mAeskey = null;
            isEnd = true;
        }
        boardcastStatus(status);
        mBLE.disconnect();
    }

    private void boardcastStatus(int status) {
        // The status travels as the Message obj; the Bundle adds a fixed status extra and, once
        // mBLE has been set by executeAction, the device MAC address.
        Message myMessage = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_BLUEKEY, status);
        Bundle bl = new Bundle();
        bl.putInt("extra_gateban_status", 2004);
        if (mBLE != null) {
            Log.e("sdk","mBLE.getmBluetoothGatt().getDevice().getAddress()"+mBLE.getmBluetoothGatt().getDevice().getAddress());
            bl.putString("mac", mBLE.getmBluetoothGatt().getDevice().getAddress());
        }

        myMessage.setData(bl);
        SIGLockApi.getInstance().mResultHandler.sendMessage(myMessage);
    }


    private void writeBluekey() {
        // Removing the colons turns the address into a 12-character hex string, which is appended
        // to DEFAULT_CODE_HEAD to form the encryption key.
        mac = this.mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();

        byte[] passwB = AESHelper.encrypt(mBluekey, SdkConfig.DEFAULT_CODE_HEAD+mac);

        // Ceiling division into 16-byte fragments: 32 bytes of cipher text give count 2 with bytes
        // 0–15 and 16–31, while 20 bytes would give count 2 with a 4-byte last fragment.
        int count = (passwB.length % 16) == 0 ? passwB.length / 16 : passwB.length / 16 + 1;
        for (int i = 0; i < count; i++) {
            byte[] data;
            if (i == count - 1) {
                data = Arrays.copyOfRange(passwB, i*16, passwB.length);
            } else {
                data = Arrays.copyOfRange(passwB, i*16, (i + 1)*16);
            }
            byte[] senddata = new byte[4+data.length];
            // Each packet is 4 header bytes plus the fragment: a header byte holding the fragment
            // length minus one and a multi-fragment flag, command id 2, a fragment id from
            // BlueboothUtils, then the fragment index.
            senddata[0] = BlueboothUtils.getHeaderByte(0, data.length-1, count>1);
            senddata[1] = BlueboothUtils.getCmdidByte(2,false);
            senddata[2] = (byte) BlueboothUtils.getFragmentid();
            senddata[3] = (byte) i;
            System.arraycopy(data, 0, senddata, 4, data.length);
            mBleCatCha.setValue(senddata);
            this.mBLE.writeCharacteristic(mBleCatCha);

        }
        // Clearing mBluekey means a repeated result() call reports the status instead of writing
        // the key again.
        isEnd = true;
        mBluekey = null;
    }

    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic btc) {
        // Kept for later use by result(), writeBluekey and boardcastStatus.
        mBLE = blc;
        mBleCatCha = btc;
        String mac = blc.getmBluetoothDeviceAddress().replace(":", "").toString();

        // The characteristic UUID decides the framing: fragmented command-id packets for this
        // UUID, a single packet with a 10-byte header otherwise.
        if (btc.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] passwB = AESHelper.encrypt(mAeskey, SdkConfig.DEFAULT_CODE_HEAD+mac);
            int count = (passwB.length % 16) == 0 ? passwB.length / 16 : passwB.length / 16 + 1;
            for (int i = 0; i < count; i++) {
                byte[] data;
                if (i == count - 1) {
                    data = Arrays.copyOfRange(passwB, i*16, passwB.length);
                } else {
                    data = Arrays.copyOfRange(passwB, i*16, (i + 1)*16);
                }
                byte[] senddata = new byte[4+data.length];
                senddata[0] = BlueboothUtils.getHeaderByte(0, data.length-1, count>1);

                // Command id 1 carries the static isBind flag, unlike the Bluetooth key write,
                // which passes false.
                senddata[1] = BlueboothUtils.getCmdidByte(1,isBind);
                senddata[2] = (byte) BlueboothUtils.getFragmentid();
                senddata[3] = (byte) i;
                System.arraycopy(data, 0, senddata, 4, data.length);
                btc.setValue(senddata);
                this.mBLE.writeCharacteristic(btc);
            }
        } else {
            // Header layout: byte 0 fragment id, byte 1 packet count (set only for OP_ALL), byte 2
            // command 0x66, byte 3 op type, current Unix seconds from byte 4, byte 8 password
            // type, byte 9 left zero.
            byte[] data = new byte[10];
            //数据包头信息
            data[0] = (byte) BlueboothUtils.getFragmentid();
            data[2] = (byte) NEW_BLE_SET_BLE_KEY;
            data[3] = (byte) OP_TYPE;
            byte[] currentTime = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000L));
            System.arraycopy(currentTime,0,data,4,currentTime.length);
            data[8] = 0;//为密码类型0    预留
            byte[] encryptData;
            byte[] senddata;
            if (OP_TYPE == NEW_BLE_OP_AES){
                encryptData = AESHelper.encrypt(mAeskey, SdkConfig.DEFAULT_CODE_HEAD + mac);
                senddata = new byte[encryptData.length + 10];
                System.arraycopy(data, 0, senddata, 0, data.length);
                System.arraycopy(encryptData, 0, senddata, data.length, encryptData.length);
            }else if (OP_TYPE == NEW_BLE_OP_BLE){
                encryptData = AESHelper.encrypt(mBluekey, SdkConfig.DEFAULT_CODE_HEAD + mac);
                senddata = new byte[encryptData.length + 10];
                System.arraycopy(data, 0, senddata, 0, data.length);
                System.arraycopy(encryptData, 0, senddata, data.length, encryptData.length);
            }else if (OP_TYPE == NEW_BLE_OP_ALL){
                // Both keys are packed as raw bytes into one 32-byte block, the AES key at offset
                // 0 and the Bluetooth key at offset 16, with unused bytes left zero; header byte 1
                // becomes 32/16 = 2.
                byte[] allKey = new byte[32];
                data[1] = (byte)(allKey.length/16);//包个数信息
                byte[] aeskeyBytes = mAeskey.getBytes();
                byte[] blekeyBytes = mBluekey.getBytes();
                System.arraycopy(aeskeyBytes,0,allKey,0,aeskeyBytes.length);
                System.arraycopy(blekeyBytes,0,allKey,16,blekeyBytes.length);
                encryptData = AESHelper.encrypt(allKey, SdkConfig.DEFAULT_CODE_HEAD + mac);
                senddata = new byte[encryptData.length + 10];
                System.arraycopy(data, 0, senddata, 0, data.length);
                System.arraycopy(encryptData, 0, senddata, data.length, encryptData.length);
            }else {
                return;
            }
            // The header and the cipher text go out in one write, without fragmentation.
            btc.setValue(senddata);
            mBLE.writeCharacteristic(btc);
        }
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }
}
