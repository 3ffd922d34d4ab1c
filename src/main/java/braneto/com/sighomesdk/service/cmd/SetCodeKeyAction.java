/*
 * Adds, deletes or modifies a numeric code key on a lock over BLE and posts the result as
 * BLECMD_SET_CODEKEY. executeAction builds a plain block from a 4-byte index and a 6-byte code and
 * encrypts it with a key derived from the device MAC. It then writes the block either as 16-byte
 * fragments or as one packet behind a 10-byte header, depending on the characteristic UUID.
 * notifyResult (device reply errcode) and result (connection status) each end the action and post
 * their value.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetCodeKeyAction implements CmdInterface {
    /**
     * Becomes true on any reply or status; isReConnect returns its negation.
     */
    private boolean isEnd = false;


    public static final int  NEW_BLE_OP_ADD          = 1;
    public static final int  NEW_BLE_OP_DELETE       = 2;
    public static final int  NEW_BLE_OP_MODIFY_CODE  = 3;
    public static final int  NEW_BLE_OP_MODIFY_DUETIME = 4;
    private String mCodekey;
    private int mSettype;

    private byte[] mIndex;

    private String mDeviceid;
    private byte[] mdynamicKey;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    private static final int NEW_BLE_SET_CODEKEY = 0x69;

    /**
     * index must hold at least 4 bytes, and a non-empty codeKey at least 6 bytes, because
     * fixed-length copies read them; only the first 6 bytes of the code are sent.
     */
    public SetCodeKeyAction(DevicesBean currentDevice,String codeKey,byte[] index, String deviceid, int settype) {
        mCodekey = codeKey;
        mDeviceid = deviceid;
        mSettype = settype;
        mIndex = index;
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
        isEnd = true;

        BleResponse bleResponse = BleResponse.toBleResponse(data);
        int errorConde = bleResponse.errcode;
        sendSetCodeResult(errorConde);
    }

    @Override
    public void result(int status,String address,String name) {
        isEnd = true;
        sendSetCodeResult(status);
    }

    private void sendSetCodeResult(int succeed) {
        // The status or errcode is sent as the Message obj.
        SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_CODEKEY, succeed));
    }

    @Override
    public void executeAction(BluetoothLeClass blc, BluetoothGattCharacteristic btc) {
        // The colon-free MAC appended to DEFAULT_CODE_HEAD is the encryption key in both branches.
        String mac = blc.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();


        if (btc.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {

            // Plain block layout: byte 0 set type, bytes 1–4 index, bytes 5–10 code key, bytes
            // 11–15 zero.
            byte[] data = new byte[16];
            data[0] = (byte) mSettype;
            System.arraycopy(mIndex,0,data,1,4);

            //设置临时密码
            byte[] codeKey = TextUtils.isEmpty(mCodekey) ? new byte[6] : mCodekey.getBytes();
            // An empty or null code is sent as six zero bytes.
            System.arraycopy(codeKey,0,data,5,6);
            byte[] encryptData = AESHelper.encrypt(data,SdkConfig.DEFAULT_CODE_HEAD+mac);
            // For example, 16 bytes of cipher text give count 1 and a single 20-byte packet.
            int count = (encryptData.length % 16) == 0 ? encryptData.length / 16 : encryptData.length / 16 + 1;
            for (int i = 0; i < count; i++) {
                byte[] datas;
                if (i == count - 1) {
                    datas = Arrays.copyOfRange(encryptData, i*16, encryptData.length);
                } else {
                    datas = Arrays.copyOfRange(encryptData, i*16, (i + 1)*16);
                }
                byte[] senddata = new byte[4+datas.length];
                senddata[0] = BlueboothUtils.getHeaderByte(0, datas.length-1, count>1);
                // Command id 4 uses the overload without the extra flag.
                senddata[1] = BlueboothUtils.getCmdidByte(4);
                senddata[2] = (byte) BlueboothUtils.getFragmentid();
                senddata[3] = (byte) i;
                System.arraycopy(datas, 0, senddata, 4, datas.length);
                btc.setValue(senddata);
                blc.writeCharacteristic(btc);
            }
        } else {
            // Header layout: byte 0 fragment id, byte 1 packet count, byte 2 command 0x69, byte 3
            // op type, current Unix seconds from byte 4, byte 8 password type.
            byte[] nfcidbyte =new byte[10];
            //数据包头信息
            nfcidbyte[0] = (byte) BlueboothUtils.getFragmentid();

            nfcidbyte[2] = (byte) NEW_BLE_SET_CODEKEY;

            byte[] currentTime = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000L));
            System.arraycopy(currentTime,0,nfcidbyte,4,currentTime.length);
            nfcidbyte[8] = 0;//为密码类型0    预留

            // 32-byte plain block: index at bytes 0–3, code key at bytes 12–17, the rest zero; so
            // header byte 1 is 32/16 = 2, and the op type is fixed at 3 whatever mSettype holds.
            byte[] data = new byte[32];
            nfcidbyte[1] = (byte)(data.length/16);//包个数信息
            nfcidbyte[3] = 3;//op_type
            System.arraycopy(mIndex,0,data,0,4);
            Log.e("blue","数字密码index==="+StringUtils.byteArrayToInt(mIndex));
            //设置临时密码
            byte[] codeKey = TextUtils.isEmpty(mCodekey) ? new byte[6] : mCodekey.getBytes();
            System.arraycopy(codeKey,0,data,12,6);
            byte[] encryptData = AESHelper.encrypt(data, SdkConfig.DEFAULT_CODE_HEAD + mac);

            // The header comes first and the cipher text after it, sent in one unfragmented write.
            byte[] apduBytes = new byte[encryptData.length + nfcidbyte.length];
            System.arraycopy(nfcidbyte, 0, apduBytes, 0, nfcidbyte.length);
            System.arraycopy(encryptData, 0, apduBytes, nfcidbyte.length, encryptData.length);
            btc.setValue(apduBytes);
            blc.writeCharacteristic(btc);
        }
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }
}
