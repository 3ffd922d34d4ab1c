/*
 * Runs a master firmware update over BLE as a step machine driven by result(). executeAction sends
 * the update request. Each status 0 passed to result then moves mStatus through request, image
 * info, chunk transfer, check and end, sending the next packet each time, until the last step
 * posts the final result. The image is read from filepath/filename and padded to 1024-byte chunks.
 * Each chunk is sent as an info packet followed by 64 groups of 16 bytes, mostly as writes without
 * response. result and sendNoResFirmInfo share isStopSend and delayHandler, so a status stops the
 * current chunk's loop and a 500 ms timer resends the chunk if no status comes.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.otaManager;

import java.io.File;
import java.lang.reflect.Field;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;
import braneto.com.sighomesdk.utils.FileUtils;

public class MasterOTAAction implements CmdInterface {

    /**
     * The steps in the order result() walks them. mStatus is incremented from one to the next, so
     * these values must stay consecutive.
     */
    private final int MASTER_OTA_REQUEST = 0;
    private final int MASTER_OTA_FIRMINFO = 1;
    private final int MASTER_OTA_FIRMDATA = 2;
    private final int MASTER_OTA_FRAME = 3;
    private final int MASTER_OTA_FRAMEDATA = 4;
    private final String TAG = "OTAUpdateAction";
    private boolean mConnected = false;


    public static final int UPDATE_DATA = 1;
    public static final int ERROR_CODE = 2;
    public static final int CANCEL_DATA = 3;

    private otaManager updateManager = new otaManager();
    private byte[] masterData;
    private int mTotalPostion;
    //是否已停止升级
    private boolean mStopUpdate = false;
    private int mStatus = MASTER_OTA_REQUEST;
    private int mCurrentPostion = 0;
    private int mCurrentPresent = 0;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    /**
     * The characteristic used for writes without response, set by setNoRresponse. It must be set
     * before the first chunk is sent, or those writes hit a null reference.
     */
    private BluetoothGattCharacteristic mNoResponseBleCatCha;
    public String mac;
    String filename;
    String filepath;

    /**
     * volatile so that a change made by result() on another thread is seen by the loop in
     * sendNoResFirmInfo, which then returns before its next group.
     */
    private volatile boolean isStopSend = false;

    /**
     * Set by sendResult; isReConnect returns true until then.
     */
    private boolean isEnd = false;


    public MasterOTAAction(String mac, String filename, String filepath) {
        this.mac = mac;
        this.filename = filename;
        this.filepath = filepath;
    }

    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        // In the request packet, payload byte 0 is 1 and the rest is zero. Every packet here is 20
        // bytes: a header byte from getHeaderByte with the payload length minus one (15), a
        // command id, a fragment id, a group-index byte, then the 16-byte payload.
        byte[] mData = new byte[16];
        mData[0] = 1;
        byte[] sendData = new byte[20];
        sendData[0] = BlueboothUtils.getHeaderByte(0,
                mData.length - 1, false);
        sendData[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        sendData[2] = (byte) BlueboothUtils.getFragmentid();
        sendData[3] = 0x00;
        System.arraycopy(mData, 0, sendData, 4, mData.length);
        Log.e("OTA", "发送主控升级请求");
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendData);
        mBLE.writeCharacteristic(mBleCatCha);
    }

    @Override
    public boolean isReConnect() {
        return !isEnd;
    }

    @Override
    public void setDynamicKey(byte[] key) {

    }

    @Override
    public void notifyResult(byte[] data) {

    }

    @Override
    public void result(int status, String msg, String desc) {
        Log.e("OTA", "收到状态" + status);
        // Any status first stops a running group loop and cancels the pending 500 ms resend, so
        // the timer of a chunk that has just been answered does not fire.
        isStopSend = true;
        delayHandler.removeMessages(0);
        switch (status) {
            case 0://成功
                switch (mStatus) {
                    case MASTER_OTA_REQUEST:
                        sendfirmInfo();
                        mStatus++;
                        break;
                    case MASTER_OTA_FIRMINFO:
                        sendNoResFirmInfo();
                        mStatus++;
                        break;
                    case MASTER_OTA_FIRMDATA:
                        // Progress is computed before the position advances. With mTotalPostion 3,
                        // chunks 0, 1 and 2 report 33, 66 and 100 percent; mCurrentPostion then
                        // reaches 3, and the check packet goes out instead of another chunk.
                        mCurrentPresent = (mCurrentPostion + 1) * 100
                                / mTotalPostion;
                        sendProgressInfo();
                        mCurrentPostion++;
                        if (mCurrentPostion >= mTotalPostion) {
                            sendCheckFim();
                            mStatus++;
                        } else {
                            try {
                                Thread.sleep(20);
                            } catch (Exception e) {
                            }
                            sendNoResFirmInfo();
                        }
                        break;
                    case MASTER_OTA_FRAME:
                        sendEndCmd();
                        mStatus++;
                        break;
                    case MASTER_OTA_FRAMEDATA:
                        sendResult(0);
                        break;
                }
                break;
            // These statuses resend the current chunk, starting from its info packet, without
            // advancing mCurrentPostion or mStatus.
            case 33:
            case 143:
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                sendNoResFirmInfo();
                break;
            // Restarts from the request step: both positions are cleared, and mStatus is set back
            // to REQUEST, so the next status 0 reloads the file and resends the image info.
            case 144:
                try {
                    Thread.sleep(20);
                } catch (Exception e) {
                }
                mCurrentPostion = 0;
                mTotalPostion = 0;
                executeAction(mBLE, mBleCatCha);
                mStatus = MASTER_OTA_REQUEST;
                break;
            default:
                String message = "Gatt write fail,errCode:"
                        + String.valueOf(status);
                // Any other status ends the update: the status is posted as the final result, and
                // isEnd is set.
                sendResult(status);
                mStopUpdate = true;
                break;
        }
    }

    public void sendFailed(int status) {
    }

    public void setNoRresponse(BluetoothGattCharacteristic cha) {
        this.mNoResponseBleCatCha = cha;
    }


    @Override
    public void setNoReconnect() {

    }

    private void sendCheckFim() {
        // Waits one second after the last chunk is accepted, then sends the check packet, whose
        // payload byte 0 is 4.
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        byte[] mData = new byte[16];
        mData[0] = 4;
        byte[] sendData = new byte[20];
        sendData[0] = BlueboothUtils.getHeaderByte(0,
                mData.length - 1, false);
        sendData[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        sendData[2] = (byte) BlueboothUtils.getFragmentid();
        sendData[3] = 0x00;
        System.arraycopy(mData, 0, sendData, 4, mData.length);
        Log.e("OTA", "发送校验信息");
        // Clears the private mDeviceBusy field of the BluetoothGatt object by reflection, so this
        // write is not refused as busy. Any reflection failure is ignored and the write still goes
        // ahead.
        try {
            Class<?> c = mBLE.getmBluetoothGatt().getClass();
            Field[] f = c.getDeclaredFields();
            Field field = c.getDeclaredField("mDeviceBusy");
            field.setAccessible(true);
            field.set(mBLE.getmBluetoothGatt(), false);
        } catch (Exception e) {

        }
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendData);
        mBLE.writeCharacteristic(mBleCatCha);
    }


    private void sendEndCmd() {
        byte[] mData = new byte[16];
        // The end packet (payload byte 0 is 5) is sent once the check is accepted; accepting it
        // leads to the final sendResult(0).
        mData[0] = 5;
        byte[] sendData = new byte[20];
        sendData[0] = BlueboothUtils.getHeaderByte(0,
                mData.length - 1, false);
        sendData[1] = BlueboothUtils.getUnCodeCmdidByte(18);
        sendData[2] = (byte) BlueboothUtils.getFragmentid();
        sendData[3] = 0x00;
        System.arraycopy(mData, 0, sendData, 4, mData.length);
        Log.e("OTA", "发送跳转信息");
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendData);
        mBLE.writeCharacteristic(mBleCatCha);
    }

    /**
     * The 1-based index of the next 16-byte group that sendFirmData takes from tempdata. Group n
     * starts at offset (n - 1) * 16, so 64 groups cover one 1024-byte chunk.
     */
    private int framePostio = 1;

    private void sendFirmData() {
        byte[] mData = new byte[16];
        System.arraycopy(tempdata, (framePostio - 1) * 16, mData, 0, 16);
        byte[] sendData = new byte[20];
        sendData[0] = BlueboothUtils.getHeaderByte(0, 15,
                true);
        sendData[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        sendData[2] = (byte) BlueboothUtils.getFragmentid();
        sendData[3] = (byte) framePostio;
        System.arraycopy(mData, 0, sendData, 4, mData.length);
        Log.e("OTA", "第" + mCurrentPostion
                + "片数据" + framePostio + "组"
                + StringUtils.bytesToHexString(sendData));
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendData);
        mBLE.writeCharacteristic(mBleCatCha);
        framePostio++;
    }

    byte[] tempdata;

    // 无反馈发送数据
    private synchronized void sendNoResFirmInfo() {
        // The method is synchronized, so a resend from delayHandler and one from result() run one
        // after the other. Clearing isStopSend here re-arms a loop that an earlier result()
        // stopped.
        isStopSend = false;
        tempdata = new byte[1024];
        // Chunk k starts at byte k * 1024 of masterData. masterData is a multiple of 1024 long, so
        // a full chunk can be copied for every k below mTotalPostion.
        System.arraycopy(masterData, mCurrentPostion * 1024, tempdata, 0, 1024);
        byte[] mData = new byte[16];
        // The (byte) cast keeps only the low 8 bits of the chunk index, so chunk 256 is sent as 0.
        mData[0] = (byte) mCurrentPostion;
        // Sums the chunk's bytes as unsigned 0-255 values; the four bytes from int2byte go into
        // payload bytes 5-8 in reverse index order. A chunk of all 0xFF sums to 1024 * 255 =
        // 261120.
        int sum = 0;
        for (int i = 0; i < tempdata.length; i++) {
            sum += (0x000000FF & tempdata[i]);
        }
        byte[] sumData = StringUtils.int2byte(sum);
        mData[5] = sumData[3];
        mData[6] = sumData[2];
        mData[7] = sumData[1];
        mData[8] = sumData[0];
        byte[] sendData = new byte[20];
        sendData[0] = BlueboothUtils.getHeaderByte(0,
                mData.length - 1, false);
        sendData[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        sendData[2] = (byte) BlueboothUtils.getFragmentid();
        // 0x80 in the group-index byte marks the chunk info packet; data groups use 1 to 64, with
        // command id 19 instead of the 18 used by control packets.
        sendData[3] = (byte) 0x80;
        System.arraycopy(mData, 0, sendData, 4, mData.length);
        Log.e("OTA", "分片文件信息"
                + StringUtils.bytesToHexString(sendData));
        try {
            Class<?> c = mBLE.getmBluetoothGatt().getClass();
            Field[] f = c.getDeclaredFields();
            Field field = c.getDeclaredField("mDeviceBusy");
            field.setAccessible(true);
            field.set(mBLE.getmBluetoothGatt(), false);
        } catch (Exception e) {

        }
        mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        mNoResponseBleCatCha.setValue(sendData);
        mBLE.writeCharacteristic(mNoResponseBleCatCha);
        for (int i = 1; i < 65; i++) {
            if (isStopSend)
                return;
            try {
                Thread.sleep(10);
            } catch (Exception e) {

            }
            byte[] data = new byte[16];
            System.arraycopy(tempdata, (i - 1) * 16, data, 0, 16);
            byte[] totaldata = new byte[20];
            totaldata[0] = BlueboothUtils.getHeaderByte(0, 15,
                    true);
            totaldata[1] = BlueboothUtils.getUnCodeCmdidByte(19);
            totaldata[2] = (byte) BlueboothUtils.getFragmentid();
            totaldata[3] = (byte) i;
            System.arraycopy(data, 0, totaldata, 4, data.length);
            Log.e("OTA", "第" + mCurrentPostion + "片数据" + i + "组"
                    + StringUtils.bytesToHexString(totaldata));
            try {
                Class<?> c = mBLE.getmBluetoothGatt().getClass();
                Field[] f = c.getDeclaredFields();
                Field field = c.getDeclaredField("mDeviceBusy");
                field.setAccessible(true);
                field.set(mBLE.getmBluetoothGatt(), false);
            } catch (Exception e) {

            }
            // Only the last group is written with WRITE_TYPE_DEFAULT, which asks for a write
            // response. It also arms the 500 ms timer: if no status arrives by then, delayHandler
            // sends the whole chunk again.
            if (i == 64) {
                mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                mBleCatCha.setValue(totaldata);
                mBLE.writeCharacteristic(mBleCatCha);
                delayHandler.sendEmptyMessageDelayed(0, 500);

            } else {
                mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                mNoResponseBleCatCha.setValue(totaldata);
                mBLE.writeCharacteristic(mNoResponseBleCatCha);
            }
        }
    }

    private void sendFirmInfo() {
        // Builds the same info packet as sendNoResFirmInfo for chunk mCurrentPostion, but writes
        // it normally on mBleCatCha and sends no data groups.
        tempdata = new byte[1024];
        System.arraycopy(masterData, mCurrentPostion * 1024, tempdata, 0, 1024);
        byte[] mData = new byte[16];
        mData[0] = (byte) mCurrentPostion;
        int sum = 0;
        for (int i = 0; i < tempdata.length; i++) {
            sum += (0x000000FF & tempdata[i]);
        }
        byte[] sumData = StringUtils.int2byte(sum);
        mData[5] = sumData[3];
        mData[6] = sumData[2];
        mData[7] = sumData[1];
        mData[8] = sumData[0];
        byte[] sendData = new byte[20];
        sendData[0] = BlueboothUtils.getHeaderByte(0,
                mData.length - 1, false);
        sendData[1] = BlueboothUtils.getUnCodeCmdidByte(19);
        sendData[2] = (byte) BlueboothUtils.getFragmentid();
        sendData[3] = (byte) 0x80;
        System.arraycopy(mData, 0, sendData, 4, mData.length);
        Log.e("OTA", "分片文件信息"
                + StringUtils.bytesToHexString(sendData));
        mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        mBleCatCha.setValue(sendData);
        mBLE.writeCharacteristic(mBleCatCha);
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * this action, and that thread must have one. Any message it gets, the 500 ms timeout
     * included, resends the current chunk.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendNoResFirmInfo();
        }

    };

    private void sendfirmInfo() {
        // Reads the whole image and pads it with 0xFF to a multiple of 1024. A 2500-byte file
        // gives 2500 % 1024 = 452, so fullPart = 2 and masterData is 3072 bytes; bytes 2500-3071
        // become 0xFF, and mTotalPostion is 3.
        try {
            byte[] tmpdata = FileUtils
                    .toByteArray(filepath + File.separator + filename);
            if (tmpdata.length % 1024 != 0) {
                int fullPart = (int) Math.floor(tmpdata.length / 1024);
                masterData = new byte[1024 * fullPart + 1024];
            } else {
                masterData = new byte[tmpdata.length * 1024 / 1024];
            }
            System.arraycopy(tmpdata, 0, masterData, 0, tmpdata.length);
            // The sum covers the padded image, padding included. It goes out with the padded size
            // in payload bytes 1-8, each in reverse index order of int2byte.
            int sum = 0;
            for (int i = 0; i < masterData.length; i++) {
                if (i >= tmpdata.length) {
                    masterData[i] = (byte) 0xFF;
                }
                sum += (0x000000FF & masterData[i]);
            }
            byte[] mData = new byte[16];
            mData[0] = 0x02;
            mTotalPostion = masterData.length / 1024;
            byte[] sizedata = StringUtils.int2byte(masterData.length);
            mData[1] = sizedata[3];
            mData[2] = sizedata[2];
            mData[3] = sizedata[1];
            mData[4] = sizedata[0];
            byte[] sumData = StringUtils.int2byte(sum);
            mData[5] = sumData[3];
            mData[6] = sumData[2];
            mData[7] = sumData[1];
            mData[8] = sumData[0];
            byte[] sendData = new byte[20];
            sendData[0] = BlueboothUtils.getHeaderByte(0,
                    mData.length - 1, false);
            sendData[1] = BlueboothUtils.getUnCodeCmdidByte(18);
            sendData[2] = (byte) BlueboothUtils.getFragmentid();
            sendData[3] = 0x00;
            System.arraycopy(mData, 0, sendData, 4, mData.length);
            Log.e("OTA", "发送固件");
            mBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            mBleCatCha.setValue(sendData);
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("MasterOTAAction", "sum====" + sum + "=====size===="
                    + masterData.length);
        } catch (Exception e) {
            // A failed file read posts ERROR_CODE as the final result, so the update ends before
            // any chunk is sent.
            Log.e(TAG, "read firmware failed", e);
            mStopUpdate = true;
            sendResult(ERROR_CODE);
        }
    }

    public void sendResult(int status) {
        // For the final result, obj carries the status, 0 on success, and isEnd stops isReConnect
        // from returning true.
        isEnd = true;
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_MASTER_UPDATE, status);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    public void sendProgressInfo() {
        // Uses the same message type as the final result but has no obj; the percent travels in
        // the bundle under extra_ota_progress.
        Message msg = SIGLockApi.getInstance().mResultHandler
                .obtainMessage(SdkConfig.BLECMD_MASTER_UPDATE);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_ota_progress", mCurrentPresent);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

}
