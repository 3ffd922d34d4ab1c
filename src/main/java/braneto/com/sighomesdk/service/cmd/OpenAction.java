/*
 * Opens a lock over BLE in two steps and then hands the connection to a record reader.
 * executeAction first writes a header-only request with command 119. The reply to notifyResult
 * holds 16 bytes, which are decrypted with the key's AES key into a dynamic key; openDoorRequest
 * then writes command 103 with the bluekey encrypted under that key. The first open result,
 * whether it comes from a reply or from result(), goes to the SDK result handler. On success the
 * bluekey is cleared and a ReadOpenRecordAction is created, and later executeAction and result
 * calls go to that reader. Until isEnd is set, isReConnect asks for a reconnect.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.OpenResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class OpenAction implements CmdInterface {
    private static final int NEW_BLE_OPEN_CMD = 103;
    private static final int NEW_BLE_GET_AES = 119;
    private String mMac;
    private String mBluekey;
    private String mName;
    /**
     * Session key. When it is non-empty the bluekey payload is encrypted with it; when it is null
     * or empty the bluekey is sent as is.
     */
    private byte[] mdynamicKey;
    private KeyListBean mBlekey;
    private BluetoothLeClass mBLE;
    private String deviceElec;
    private String deviceVersion;
    private ReadOpenRecordAction mAction;
    private BluetoothGattCharacteristic mBleCatCha;
    BluetoothGattService mBleGatservice;
    BluetoothGattCharacteristic mRecordBleCatCha;
    private String mBlekeyid;
    public String mDeviceid;
    public boolean mIsAutoOpen = false;
    /**
     * Set once a result has arrived or reconnecting is turned off. It controls isReConnect and
     * whether a disconnect is reported as failure.
     */
    private boolean isEnd = false;
    public  static  int count=0;


    public OpenAction(String mMac, String mBluekey,
                      String mName, String mDeviceid,KeyListBean mBlekey,
                      boolean mIsAutoOpen) {
        super();
        this.mMac = mMac;
        this.mBluekey = mBluekey;
        this.mName = mName;
        this.mDeviceid = mDeviceid;
        this.mBlekey = mBlekey;
        this.mIsAutoOpen=mIsAutoOpen;
    }

    /**
     * Once a record reader exists, the key is forwarded to it unchanged. Before that, it is
     * decrypted here with the key's aes_key.
     */
    public void setDynamicKey(byte[] mdynamicKey) {
        if (mAction != null) {
            mAction.setDynamicKey(mdynamicKey);
        }else {
            this.mdynamicKey=AESHelper.decrypt(mdynamicKey, this.mBlekey.getKeys().getAes_key());
        }
    }

    /**
     * 断开连接
     */
    public void disconnectedAction(){
        // After a successful open mBluekey is null, so a later disconnect reports nothing.
        if (TextUtils.isEmpty(mBluekey)) {
            return;
        }
        // A disconnect before any result is reported as error code 1.
        if (!isEnd) {
            sendOpenResult(1, deviceVersion, deviceElec);
        }
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE,BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        String uuid=mBleCatCha.getUuid().toString().toLowerCase();

        // Once records are being read, every step (the record characteristic too) goes to that action.
        if (uuid.equals("d44bc439-abfd-45a2-b575-925416129901") || mAction != null) {
            if (mAction != null) {
                mAction.executeAction(mBLE,mBleCatCha);
                return ;
            }
            this.mBLE = mBLE;
            this.mBleCatCha = mBleCatCha;
            // Path for the record characteristic with no reader yet: the bluekey, encrypted when a
            // dynamic key is set, is written in fragments of up to 16 bytes, each behind a 4-byte
            // header.
            byte[] bs = mBluekey.getBytes();
            if (mdynamicKey!=null&&mdynamicKey.length>0) {
                try {
                    bs= AESHelper.encrypt(bs, mdynamicKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = SIGLockApi.getInstance().mResultHandler.
                            obtainMessage(SdkConfig.ERROR_CODEKEYINVALID);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra_isopen", mIsAutoOpen);
                    bundle.putSerializable("extra_device", DataUtils.mDevicesMap.get(this.mMac.toLowerCase()));
                    msg.setData(bundle);
                    SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
                    return;
                }
            }
            // m is the ceiling of length/16. For example, 36 bytes give 3 fragments of 16, 16 and
            // 4 bytes, and 32 bytes give 2.
            int m;
            if ((bs.length) % 16 == 0) {
                m = (bs.length) / 16;
            } else {
                m = (bs.length) / 16 + 1;
            }
            // The record characteristic is looked up here. Whether it is null sets the cmdid flag
            // below and later decides whether the record reader reads or gets 0xff directly.
            this.mBleGatservice = mBLE.getmBluetoothGatt().getService(
                    UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
            this.mRecordBleCatCha = this.mBleGatservice.getCharacteristic(
                    UUID.fromString("d44bc439-abfd-45a2-b575-925416129905"));


            for (int i = 0; i < m; i++) {
                int start = 0;
                int end = 0;
                if (i == (m - 1)) {
                    start = i * 16;
                    end = bs.length;
                } else {
                    start = i * 16;
                    end = (i + 1) * 16;
                }
                byte[] db = Arrays.copyOfRange(bs, start, end);
                byte[] datas = new byte[db.length + 4];
                // The header byte is built from 0, the fragment length minus one, and whether more
                // than one fragment is sent.
                datas[0] = BlueboothUtils.getHeaderByte(0,
                        db.length -1 , m > 1);
                datas[1] = BlueboothUtils.getCmdidByte(3,
                        mRecordBleCatCha != null);
                datas[2] = (byte) BlueboothUtils.getFragmentid();
                // Byte 3 is the fragment index, from 0 to m-1.
                datas[3] = (byte) i;
                System.arraycopy(db, 0, datas, 4, db.length);
                mBleCatCha.setValue(datas);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        }else {
            requestAESData();
        }

    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void notifyResult(byte[] mCmdResult) {
        OpenResponse resp = OpenResponse.toDeviceInitResponse(mCmdResult);
        Log.e("Blue","开门搜到数据=="+resp.cmdid);
        // The first 16 bytes of customData are the encrypted session key. Fewer than 16 bytes
        // would make arraycopy throw.
        if (resp.cmdid == NEW_BLE_GET_AES) {
            byte[] bs = new byte[16];
            System.arraycopy(resp.customData, 0, bs, 0, bs.length);
            mdynamicKey=AESHelper.decrypt(bs, mBlekey.getKeys().getAes_key());
            openDoorRequest();
        }else {
            this.isEnd = true;
            this.deviceVersion = resp.version;
            this.deviceElec = resp.elec + "";
            Log.e("open","end");
            if (resp.errcode!=0){
                if (mBluekey!=null) {
                    sendOpenResult(resp.errcode, this.deviceVersion, this.deviceElec);
                }
            }else {
                if (mBluekey!=null) {
                    sendOpenResult(resp.errcode, this.deviceVersion, this.deviceElec);
                    showSuccessNoftifycation();
                    // Clearing the bluekey makes sure success is reported only once: later replies
                    // and disconnects skip sendOpenResult.
                    mBluekey=null;
                    if (mAction == null) {
                        mAction = new ReadOpenRecordAction(mMac, mDeviceid);
                        mAction.setIsresponse(false);
                        // With no record characteristic, the reader is given result 0xff at once
                        // instead of a characteristic read.
                        if (mRecordBleCatCha==null){
                            mAction.result(0xff, "", "");
                        }else {
                            mBLE.readCharacteristic(mRecordBleCatCha);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setNoReconnect() {
        this.isEnd = true;
    }

    /**
     * GATT write or read completions. Once a reader exists they go to it; before that, they count
     * as the open result, following the same rules as notifyResult.
     */
    @Override
    public void result(int errCd, String mDeviceVersion, String mElec) {
        this.deviceVersion = mDeviceVersion;
        this.deviceElec = mElec;
        if (mAction != null) {
            mAction.result(errCd,mDeviceVersion, mElec);
        }else {
            this.isEnd = true;
            if (errCd!=0){
                if (mBluekey!=null) {
                    sendOpenResult(errCd, this.deviceVersion, this.deviceElec);
                }
            }else {
                if (mBluekey!=null) {
                    sendOpenResult(errCd, this.deviceVersion, this.deviceElec);
                    showSuccessNoftifycation();
                    mBluekey=null;
                    if (mAction == null) {
                        mAction = new ReadOpenRecordAction(mMac, mDeviceid);
                        mAction.setIsresponse(false);
                        if (mRecordBleCatCha==null){
                            mAction.result(0xff, "", "");
                        }else {
                            mBLE.readCharacteristic(mRecordBleCatCha);
                        }
                    }
                }
            }
        }
    }

    /**
     * 开门
     */
    private void openDoorRequest() {
        // Layout is byte 0 fragment id, byte 1 the payload block count (32/16 = 2), byte 2 command
        // 103, bytes 4 to 7 the current Unix seconds, byte 8 zero, then the payload, giving 42
        // bytes before encryption.
        byte[] temp = new byte[10];
        temp[0] = (byte) BlueboothUtils.getFragmentid();
        temp[2] = NEW_BLE_OPEN_CMD;
        int time = (int) (System.currentTimeMillis() / 1000);
        byte[] tempTime = StringUtils.int2byte(time);
        System.arraycopy(tempTime, 0, temp, 4, tempTime.length);
        temp[8] = 0;
        byte[] bs = new byte[32];
        temp[1] = (byte) (bs.length/16);
        byte[]bytes=mBluekey.getBytes();
        // The bluekey is copied into a zero-padded 32-byte buffer. A key longer than 32 bytes
        // makes arraycopy throw.
        System.arraycopy(bytes,0,bs,0,bytes.length);
        // Forces byte 16 to zero, which overwrites that byte only when the bluekey is longer than
        // 16 bytes.
        bs[16]=0;
        if (mdynamicKey != null&&mdynamicKey.length>0) {
            bs = AESHelper.encrypt(bs, mdynamicKey);
        }
        // Sized after encryption, so the written length follows whatever size encrypt returns.
        byte[] param = new byte[temp.length + bs.length];
        System.arraycopy(temp, 0, param, 0, temp.length);
        System.arraycopy(bs, 0, param, temp.length, bs.length);
        mBleCatCha.setValue(param);
        mBLE.writeCharacteristic(mBleCatCha);
    }

    /**
     * Same 10-byte header as the open request, but with command 119, byte 1 left at 0, byte 8 set
     * to 1, and no payload.
     */
    private void requestAESData() {
        byte[] temp = new byte[10];
        temp[0] = (byte) BlueboothUtils.getFragmentid();
        temp[2] = NEW_BLE_GET_AES;
        int time = (int) (System.currentTimeMillis() / 1000);
        byte[] tempTime = StringUtils.int2byte(time);
        System.arraycopy(tempTime, 0, temp, 4, tempTime.length);
        temp[8] = 1;
        byte[] param = new byte[10];
        System.arraycopy(temp, 0, param, 0, temp.length);
        mBleCatCha.setValue(param);
        mBLE.writeCharacteristic(mBleCatCha);
        // The hex string is built and then discarded.
        StringUtils.bytesToHexString(param);
    }
    /**
     * Auto-open results go out as message 106 and manual ones as BLECMD_OPEN_DOOR. Both carry the
     * error code in obj and the same device, version and battery bundle.
     */
    private void sendOpenResult(int errCode,String mVersion,String mElec) {
        Message msg;
        if (mIsAutoOpen) {
            msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(106);
            msg.obj = errCode;
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_device", DataUtils.mDevicesMap.get(this.mMac.toLowerCase()));
            bundle.putSerializable("extra_version",mVersion);
            bundle.putSerializable("extra_elec",mElec);
            msg.setData(bundle);
        } else {
            msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_OPEN_DOOR);
            msg.obj = errCode;
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_device", DataUtils.mDevicesMap.get(this.mMac.toLowerCase()));
            bundle.putSerializable("extra_version",mVersion);
            bundle.putSerializable("extra_elec",mElec);
            msg.setData(bundle);
        }
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    private void showSuccessNoftifycation() {
    }
}
