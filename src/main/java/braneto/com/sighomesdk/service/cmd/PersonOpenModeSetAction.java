/*
 * Sets a lock's door-opening mode over BLE. For the characteristic with the fixed UUID,
 * executeAction writes an AES-encrypted fragmented frame with command id 13. For any other
 * characteristic it writes an unencrypted 10-byte frame with command 0x72. The first result,
 * whether from result() or from a parsed notification, is posted to SIGLockApi's result handler as
 * BLECMD_SET_PERSON_OPENMODE and ends the command.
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
 * 开门模式设置
 */
public class PersonOpenModeSetAction implements CmdInterface {

    /**
     * Holds one of the MODE_TYPE_* values; the device id passed to the constructor is not kept.
     */
    private int mType;
    private boolean isEnd = false;

    public static final int MODE_TYPE_OPENED =0;
    public static final int MODE_TYPE_SINGLE = 1;
    public static final int MODE_TYPE_MULTIPLE = 2 ;

    /**
     * The new-protocol codes are swapped relative to the SDK values: single (1) maps to 0x02 and
     * multiple (2) maps to 0x01.
     */
    public static final int NEW_BLE_TYPE_SINGLE = 0x02;
    public static final int NEW_BLE_TYPE_MULTIPLE = 0x01;
    public static final int NEW_BLE_OPEN_MODE = 0x72;

    public PersonOpenModeSetAction(String deviceid, int type) {
        mType = type;
    }

    private void sendSetCodeResult(int code) {
        isEnd = true;
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_SET_PERSON_OPENMODE, code);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }



    @Override
    public void executeAction(BluetoothLeClass ble,
                              BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        String address = ble.getmBluetoothDeviceAddress();
        address = address.replace(":", "").toString();
        if (bluetoothGattCharacteristic.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] value = null;
            byte[] current = new byte[16];
            // The raw SDK mode (0, 1 or 2) goes in byte 0 of an otherwise zero 16-byte block. The
            // block is encrypted with the default code head plus the MAC address without colons.
            current[0] = (byte) mType;
            StringBuilder sb = new StringBuilder();
            byte[] raw = AESHelper.encrypt(current,
                    sb.append(SdkConfig.DEFAULT_CODE_HEAD).append(address).toString() );
            // Fragments of up to 16 bytes, rounded up; for example, 16 bytes of ciphertext make
            // one frame with no multi-fragment flag and index 0.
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
                value[1] = BlueboothUtils.getCmdidByte(13);
                //第三项为序号id
                value[2] = (byte) BlueboothUtils.getFragmentid();
                value[3] = (byte) i;
                System.arraycopy(as, 0, value, 4, as.length);
                bluetoothGattCharacteristic.setValue(value);
                ble.writeCharacteristic(bluetoothGattCharacteristic);
            }
        } else {

            // Header only: [0] fragment id, [1] stays 0 because there is no payload, [2] 0x72, [3]
            // mapped mode, [4..7] current Unix seconds, [8] and [9] zero.
            byte[] value = new byte[10];
            value[0] = (byte) BlueboothUtils.getFragmentid();
            value[2] = (byte)NEW_BLE_OPEN_MODE;
            // MODE_TYPE_OPENED and any unknown value leave value[3] at 0.
            if(mType == MODE_TYPE_SINGLE){
                value[3] = NEW_BLE_TYPE_SINGLE;
            }else if(mType == MODE_TYPE_MULTIPLE){
                value[3] = NEW_BLE_TYPE_MULTIPLE;
            }

            byte[] timebyte = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
            System.arraycopy(timebyte,0,value,4,timebyte.length);
            value[8] = 0x00;

            byte[] value1 = new byte[value.length];
            System.arraycopy(value, 0, value1, 0, value.length);
            bluetoothGattCharacteristic.setValue(value1);
            ble.writeCharacteristic(bluetoothGattCharacteristic);
        }

    }

    @Override
    public boolean isReConnect() {
        // A retry is wanted until a result has been reported or setNoReconnect has been called.
        return isEnd == false ? true : false;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public void notifyResult(byte[] value) {
        isEnd = true;
        BleResponse response = BleResponse.toBleResponse(value);
        sendSetCodeResult(response.errcode);
    }

    @Override
    public void result(int resultCode, String resultDesc, String action) {
        // Every result code, including zero, is forwarded and ends the command.
        sendSetCodeResult(resultCode);
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

}
