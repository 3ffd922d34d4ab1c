/*
 * Runs a firmware update over BLE through the library's otaManager. executeAction checks the GATT
 * for the OTA service: if it is missing it reports -15 and disconnects, otherwise it starts the
 * transfer and a polling thread. That thread reads progress every 100 ms and posts it to the
 * static mHandler, which passes percent, byte rate and elapsed time, or an error string, to the
 * SDK result handler under BLECMD_UPDATE_VERSION. Write completions come in through result(), and
 * device replies come in through otaGetResult. The volatile mStopUpdate flag, shared by all of
 * these, ends polling on completion, failure or disconnect.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.BluetoothService;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public class OTAUpdateAction implements CmdInterface{
    private final String TAG = "OTAUpdateAction";
    private boolean mConnected=false;
    public static final int UPDATE_DATA = 1;
    public static final int ERROR_CODE = 2;
    public static final int CANCEL_DATA = 3;
    /**
     * Last percent the handler relayed, which disconnect reads to decide whether to start the
     * service again. Being static, it is shared by every instance.
     */
    private static int percent=0;

    public String mac;
    String filename;
    String filepath;
    /**
     * Static, so the GATT set by the latest executeAction is the one that isOtaServiceSupported
     * and startOtaUpdate use.
     */
    private static BluetoothGatt mBluetoothGatt;
    private otaManager updateManager = new otaManager();
    /**
     * Volatile because it is written from GATT callbacks, the handler path and disconnect, and
     * read by the polling thread.
     */
    private volatile boolean mStopUpdate = false;
    Runnable update =new  Runnable() {
        public void run() {
            // Filled by otaGetProcess. The handler and SendUpdateMsg read only indices 0 to 2:
            // percent, byte rate and elapsed time.
            int [] mData = new int[8];
            /*线程没有停止就一直更新UI*/
            while(!mStopUpdate) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!Thread.currentThread().isInterrupted())
                {
                    // Any result other than success stops the manager, ends the loop and reports
                    // the fixed error text "other".
                    if (updateManager.otaGetProcess(mData) == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
                        SendUpdateMsg(UPDATE_DATA, "UPDATE_DATA", mData);
                    } else {
                        updateManager.otaStop();
                        mStopUpdate = true;
                        SendUpdateMsg(ERROR_CODE, "ERROR_CODE",
                                "other");
                    }
                }
            }
        }
    };
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread on which this
     * class is first initialised.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (Thread.currentThread().isInterrupted())
                return;
            switch (msg.what) {
                case UPDATE_DATA:

                    int []mData = msg.getData().getIntArray("UPDATE_DATA");
                    int mPercent = mData[0];
                    int mByteRate = mData[1];
                    int mElapsedTime = mData[2];
                    percent=mPercent;
                    // obj tells the caller what kind of message this is: 0 for progress here, 2
                    // for an error below, and the raw code in sendFailed.
                    Message resultMsg = SIGLockApi.getInstance().mResultHandler.
                            obtainMessage(SdkConfig.BLECMD_UPDATE_VERSION);
                    resultMsg.obj=0;
                    Bundle bundleUpdate = new Bundle();
                    bundleUpdate.putInt("extra_percent",percent);
                    bundleUpdate.putInt("extra_byterate",mByteRate);
                    bundleUpdate.putInt("extra_elapsedtime",mElapsedTime);
                    // The same percent is sent under both extra_percent and extra_ota_progress.
                    bundleUpdate.putInt("extra_ota_progress",percent);
                    resultMsg.setData(bundleUpdate);
                    SIGLockApi.getInstance().mResultHandler.sendMessage(resultMsg);
                    break;
                case ERROR_CODE:
                    String ErrmsgStr = "Update Fail: "
                            + msg.getData().getString("ERROR_CODE");
                    Message ErrMsg = SIGLockApi.getInstance().mResultHandler.
                            obtainMessage(SdkConfig.BLECMD_UPDATE_VERSION);
                    ErrMsg.obj=2;
                    Bundle bundleError = new Bundle();
                    bundleError.putString("extra_error",msg.getData().getString("ERROR_CODE"));
                    ErrMsg.setData(bundleError);
                    SIGLockApi.getInstance().mResultHandler.sendMessage(ErrMsg);
                    break;
                default:
                    break;
            }
        }
    };
    public OTAUpdateAction(String mac,String filename,String filepath) {
        this.mac = mac;
        this.filename = filename;
        this.filepath = filepath;
    }

    public void setDynamicKey(byte[] mdynamicKey) {
    }

    private class updateInstance extends BluetoothLeInterface{
        public boolean bleInterfaceInit(BluetoothGatt gatt) {
            return super.bleInterfaceInit(gatt);
        }
    }
    /**
     * Entry point once the connection is ready. It saves the GATT statically and then either fails
     * with -15 and disconnects, or starts the OTA transfer.
     */
    @Override
    public void executeAction(BluetoothLeClass mBLE,
                              BluetoothGattCharacteristic mBleCatCha) {
        mBluetoothGatt = mBLE.getmBluetoothGatt();
        if (!isOtaServiceSupported())
        {
            sendFailed(-15);
            mBluetoothGatt.disconnect();
        }
        else
        {
            startOtaUpdate(filename);
        }
    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    /**
     * A zero errCode means the last GATT write succeeded, and the manager is told so it can
     * continue. Any other code stops polling and reports the code in the error text.
     */
    @Override
    public void result(int errCode, String mDeviceVersion, String mElec) {
        if ( 0 == errCode )
        {
            updateManager.notifyWriteDataCompleted();
        }
        else
        {
            SendUpdateMsg(ERROR_CODE, "ERROR_CODE",
                    "Gatt write fail,errCode:" + String.valueOf(errCode));
            mStopUpdate = true;
        }
    }

    @Override
    public void notifyResult(byte[] mCmdResult) {

    }

    @Override
    public void setNoReconnect() {

    }

    /**
     * Hands the raw characteristic bytes from a device notification to the manager.
     */
    public  void otaGetResult(BluetoothGattCharacteristic characteristic)
    {
        byte[] val = characteristic.getValue();
        updateManager.otaGetResult(val);
    }

    private void SendUpdateMsg(int what,String str,String data)
    {
        Message mAsgMsg=new Message();
        mAsgMsg.what=what;
        Bundle mDataString = mAsgMsg.getData();
        mDataString.putString(str, data);
        if (mHandler!=null)
        {
            mHandler.sendMessage(mAsgMsg);
        }
    }

    /**
     * Posts progress and ends polling once the device reports completion. For example, data {100,
     * 2048, 30} is posted and then sets mStopUpdate, so the loop exits after this tick. Only
     * exactly 100 stops it.
     */
    private void SendUpdateMsg(int what,String str,int[] data)
    {
        Message mAsgMsg=new Message();
        mAsgMsg.what=what;
        Bundle mDataInt = mAsgMsg.getData();
        mDataInt.putIntArray(str, data);
        Log.e("BluetoothService","mPercent===" + data[0]
                + "mByteRate===" + data[1]
                + "mElapsedTime===" + data[2]);
        if (mHandler!=null)
        {
            mHandler.sendMessage(mAsgMsg);
        }
        if(data[0] == 100) {
            mStopUpdate = true;
        }
    }

    private static String generateDisplayMsg(String str, int seconds,
                                             int byteRate) {
        return new String(str + "\n" + seconds + " s" + "\n" + byteRate + " " + "Bps");
    }

    /**
     * Succeeds only when the connected GATT exposes the library's OTA service UUID.
     */
    private boolean isOtaServiceSupported()
    {
        BluetoothGattService OTAService = mBluetoothGatt
                .getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
        if (OTAService != null) {
            return true;
        } else {
            return false;
        }
    }

    private void otaError2String(bleGlobalVariables.otaResult result)
    {
        switch (result)
        {
            case OTA_RESULT_SUCCESS:
                break;
            default:
                break;
        }
    }
    /**
     * Stops polling. If fewer than 99 percent was reached, it waits 2000 ms on a new thread and
     * then starts BluetoothService with command id 8 and this action's mac and file strings. For
     * example, a disconnect at 45 percent triggers this, while one at 99 or 100 does not.
     */
    public void disconnect() {
        mConnected=false;
        mStopUpdate=true;
        Log.e("blue","断开连接已传"+percent);
        if (percent<99){
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    Intent intent =new Intent();
                    intent.putExtra("cmdid", 8);
                    intent.putExtra("filepath",filename);
                    intent.putExtra("filename",filepath);
                    intent.putExtra("mac",mac);
                    intent.setClass(SIGLockApi.getInstance().getContext(), BluetoothService.class);
                    SIGLockApi.getInstance().getContext().startService(intent);
                }
            }.start();
        }
    }

    /**
     * The polling thread starts only when otaStart returns success with a wrapper initialised on
     * the current GATT.
     */
    private void startOtaUpdate(String filename)
    {
        Log.e("OTAUpdateAction","filename====="+ filename);
        updateInstance m_updateInstance = new updateInstance();
        m_updateInstance.bleInterfaceInit(mBluetoothGatt);
        bleGlobalVariables.otaResult result = updateManager.otaStart(filename,m_updateInstance);
        if (result == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS)
        {
            Thread thread = new Thread(update);
            thread.start();
        }
    }
    /**
     * Sends a bare result whose obj is the error code, with no bundle. For example, -15 is sent
     * when the OTA service is missing.
     */
    public void sendFailed(int errorCode){
        Message resultMsg = SIGLockApi.getInstance().mResultHandler.
                obtainMessage(SdkConfig.BLECMD_UPDATE_VERSION);
        resultMsg.obj=errorCode;
        SIGLockApi.getInstance().mResultHandler.sendMessage(resultMsg);
    }
}
