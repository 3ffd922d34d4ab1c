/*
 * Sends a lock's open-duration setting over a BLE characteristic and reports the device's answer
 * through SIGLockApi's result handler. executeAction picks one of two paths by the
 * characteristic's UUID. The first is a direct write of the type and time, encrypted with a key
 * built from the device MAC and split into framed 16-byte chunks. The second asks the device for a
 * session key; when notifyResult receives it, setOpenTime builds and writes the setting. Any other
 * reply, or a call to result, ends the command and posts its status under BLECMD_SET_OPEN_TIME.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.OpenResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * 配置开启时长的指令
 *
 */
public class SetOpenTimeAction implements CmdInterface{
    //开启时长指令
    private static final int NEW_BLE_GET_AES = 0x77;
    private static final int NEW_BLE_SET_OPENTIME = 0x6E;
    /**
     * Values of mSettype: only CODE_OPEN sends an encrypted time-and-key payload in setOpenTime;
     * any other value, not just CODE_CLOSED, takes the payload-free branch.
     */
    private static final int NEW_BLE_OP_OPENTIME_CODE_OPEN = 1;
    private static final int NEW_BLE_OP_OPENTIME_CODE_CLOSED = 2;
    private KeyListBean mBleKey;
    private String mDeviceid;

    private int mTime;
    private int mSettype;
    /**
     * Session key decrypted from the device's NEW_BLE_GET_AES reply in notifyResult; setOpenTime
     * encrypts with it, so it is null until that reply arrives.
     */
    private byte[] mdynamicKey;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    /**
     * Set once the device answers with anything but the key reply, or once result is called;
     * isReConnect returns its negation.
     */
    private boolean isEnd = false;

    public SetOpenTimeAction(int time, String deviceid, int type, KeyListBean BleKey) {
        this.mTime = time;
        this.mDeviceid = deviceid;
        mSettype = type;
        mBleKey = BleKey;

    }


    /**
     * 请求ＡＥＳ　数据
     */
    private void requestAESData() {
        // Builds the 10-byte key request: the fragment id at index 0, the command at index 2, the
        // int2byte form of the current Unix time in seconds from index 4, and 1 at index 8.
        byte[] sendData = new byte[10];
        sendData[0] = (byte) BlueboothUtils.getFragmentid();
        sendData[2] = (byte) NEW_BLE_GET_AES;

        byte[] carbyte = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(carbyte, 0, sendData, 4, carbyte.length);
        sendData[8] = (byte) 1;

        byte[] dataBypte = new byte[10];
        System.arraycopy(sendData, 0, dataBypte, 0, sendData.length);
        mBleCatCha.setValue(dataBypte);
        mBLE.writeCharacteristic(mBleCatCha);
        StringUtils.bytesToHexString(dataBypte);
    }


    private void sendSetCodeResult(int status) {
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_OPEN_TIME, status);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

    }

    /*
         * 配置开启指令
         */
    private void setOpenTime() {

        // Uses the same 10-byte header layout as requestAESData, but index 8 is 0, index 3 carries
        // the open or closed code, and index 1 holds the number of 16-byte encrypted blocks that
        // follow.
        byte[] sendDatas = new byte[10];
        sendDatas[0] = (byte) BlueboothUtils.getFragmentid();
        sendDatas[2] = (byte) NEW_BLE_SET_OPENTIME;
        byte[] carbyte = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(carbyte, 0, sendDatas, 4, carbyte.length);
        sendDatas[8] = (byte) 0;
        byte[] opentimebype = null;
        if (mSettype == NEW_BLE_OP_OPENTIME_CODE_OPEN) {
            sendDatas[3] = (byte) 1;
            // The 32-byte plaintext holds 4 time bytes, then the BLE key bytes, then zero padding,
            // so a key longer than 28 bytes does not fit and arraycopy throws. 32 / 16 puts 2 at
            // index 1.
            byte[] opentime1 = new byte[32];
            sendDatas[1] = (byte) (opentime1.length / 16);
            System.arraycopy(StringUtils.int2byte(mTime), 0, opentime1, 0, 4);
            System.arraycopy(mBleKey.getKeys().getBle_key().getBytes(), 0, opentime1, 4, mBleKey.getKeys().getBle_key().getBytes().length);
            opentimebype = AESHelper.encrypt(opentime1, mdynamicKey);
        } else {
            sendDatas[3] = (byte) 2;
            opentimebype = new byte[0];
        }
        // The frame is the header followed by the payload: 10 bytes plus the encrypted length for
        // the open code, and only the 10 header bytes otherwise.
        byte[] byteSetOpenTime = new byte[sendDatas.length + opentimebype.length];
        System.arraycopy(sendDatas, 0, byteSetOpenTime, 0, sendDatas.length);
        System.arraycopy(opentimebype, 0, byteSetOpenTime, sendDatas.length, opentimebype.length);
        mBleCatCha.setValue(byteSetOpenTime);
        mBLE.writeCharacteristic(mBleCatCha);

    }


    @Override
    public void executeAction(BluetoothLeClass ble, BluetoothGattCharacteristic cha) {
        mBLE = ble;
        mBleCatCha = cha;
        // The device MAC with its colons removed is appended to DEFAULT_CODE_HEAD to form the
        // encryption key for the direct path.
        String mBlueadr = mBLE.getmBluetoothDeviceAddress().replace(":", "").toString();
        String uuidString = mBleCatCha.getUuid().toString().toLowerCase();

        // A characteristic with this UUID takes the direct encrypted write; any other
        // characteristic starts the session-key exchange, which finishes in notifyResult.
        if (uuidString.equals("d44bc439-abfd-45a2-b575-925416129901")) {
            // The 16-byte plaintext block has the type at index 0, the int2byte time from index 1,
            // and zeros after that.
            byte[] time = new byte[16];
            time[0] = (byte) mSettype;
            System.arraycopy(StringUtils.int2byte(mTime), 0, time, 1, 4);
            byte[] encrypt = AESHelper.encrypt(time, SdkConfig.DEFAULT_CODE_HEAD + mBlueadr);

            // Frame count is the ciphertext length divided by 16, rounded up. For example, 16
            // bytes give one 20-byte frame, and 20 bytes give two frames, the second carrying only
            // bytes 16 to 19.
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
                byte[] bytes = Arrays.copyOfRange(encrypt,
                        start, end);

                // Each chunk gets 4 bytes in front of it: a header byte built from the chunk
                // length minus one and whether there are several frames, a command byte for 20,
                // the fragment id, and the chunk index.
                byte[] sentdata = new byte[bytes.length + 4];
                sentdata[0] = BlueboothUtils.getHeaderByte(0, bytes.length - 1,
                        length > 1);
                sentdata[1] = BlueboothUtils.getCmdidByte(20);
                sentdata[2] = (byte) BlueboothUtils.getFragmentid();
                sentdata[3] = (byte) a;
                System.arraycopy(bytes, 0, sentdata, 4, bytes.length);
                mBleCatCha.setValue(sentdata);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        } else {
            requestAESData();
        }
    }

    /**
     * 是否自动连接
     *
     * @return
     */
    @Override
    public boolean isReConnect() {
        return isEnd ? false : true;
    }

    /**
     * 命令执行完后返回结果 开门
     *
     * @param data
     */
    @Override
    public void notifyResult(byte[] data) {
        OpenResponse toDeviceInitResponse = OpenResponse
                .toDeviceInitResponse(data);
        Log.e("Blue", "开门搜到数据==" + toDeviceInitResponse.cmdid);
        // For the key reply, the first 16 bytes of customData are decrypted with the stored AES
        // key to get the session key, and only then is the setting sent; customData shorter than
        // 16 bytes makes arraycopy throw.
        if (toDeviceInitResponse.cmdid == NEW_BLE_GET_AES) {
            byte[] aseBpay = new byte[16];
            System.arraycopy(toDeviceInitResponse.customData, 0, aseBpay, 0, aseBpay.length);
            mdynamicKey = AESHelper.decrypt(aseBpay, mBleKey.getKeys().getAes_key());
            setOpenTime();

        } else {
            // Any other reply ends the command and posts its errcode under the same message id
            // that result uses.
            isEnd = true;
            Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_OPEN_TIME, toDeviceInitResponse.errcode);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

        }
    }

    /**
     * 命令执行完后返回结果 开门
     *
     * @param errorcode 错误码
     * @param version   当前版本
     * @param cmdid     当前指令
     */
    @Override
    public void result(int errorcode, String version, String cmdid) {
        isEnd = true;
        sendSetCodeResult(errorcode);

    }


    @Override
    public void setNoReconnect() {

    }

    @Override
    public void setDynamicKey(byte[] dymicKey) {

    }

}
