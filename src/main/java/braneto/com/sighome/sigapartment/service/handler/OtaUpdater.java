/*
 * Runs a firmware update over BLE through the Quintic OTA library and reports progress and
 * failures as broadcasts. start checks for the OTA service and starts the library with the image
 * file. It then spawns a thread that polls progress every 100 ms and posts copies to
 * progressHandler until progress reaches 100. progressHandler turns progress messages into
 * progress broadcasts, and failure messages into a logged error plus a failure broadcast. Write
 * results from the lock come back through onWriteResult, and bytes sent by the lock through
 * otaGetResult.
 */
package braneto.com.sighome.sigapartment.service.handler;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class OtaUpdater implements WriteCallback {
    private otaManager otaManager = new otaManager();
    private boolean writeFailed;
    private final String filepath;

    /**
     * Static, so the last reported percent is shared by all updaters.
     */
    private static int percent;

    /**
     * Created at class load with the no-argument Handler constructor, so it binds to the looper of
     * the thread that first loads this class, and that thread needs a looper; messages posted from
     * the poll thread are handled there.
     */
    public static Handler progressHandler = new Handler() {
        int rate = 0;
        int time = 0;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 1:
                        // The array holds percent, rate and time at indexes 0, 1 and 2; rate and
                        // time are kept in fields so a later failure log can show the last values.
                        int msgData[] = msg.getData().getIntArray("UPDATE_DATA");
                        percent = msgData[0];

                        rate = msgData[1];
                        time = msgData[2];

                        Intent intent = new Intent();
                        intent.setAction("sigapartment_ota_progress_action");
                        intent.putExtra("percent", percent);
                        intent.putExtra("rate", rate);
                        intent.putExtra("time", time);
                        SessionManager.getInstance().getCurrentActivity().sendBroadcast(intent);
                        break;
                    case 2:
                        // formatError puts the error text, time and rate on three lines, e.g.
                        // "Update Fail: other\n12 s\n300 Bps".
                        EventLogger.log("OTA_update", formatError("Update Fail: " + msg.getData().
                                getString("ERROR_CODE"), time, rate));
                        // Code 1: the lock has no OTA service; any other: the sending failed.
                        Intent failed = new Intent();
                        failed.setAction("sigapartment_ota_update_failed_action");
                        failed.putExtra("extra_failed_code", msg.arg1 == 1 ? 1 : 2);
                        SessionManager.getInstance().getCurrentActivity().sendBroadcast(failed);
                        break;
                }
            }
        }
    };

    public OtaUpdater(String filepath) {
        this.filepath = filepath;
    }

    /**
     * Sends the image file through the lock's Quintic OTA service and reports the progress every
     * 100 ms until it reaches 100, or the failure.
     */
    public void start(BluetoothGatt gatt) {
        BluetoothLeInterface link = new BluetoothLeInterface();
        // This failure posts what 2 with arg1 1, which the handler broadcasts as code 1.
        if (gatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE) == null || !link.bleInterfaceInit(gatt)) {
            Message msg = progressHandler.obtainMessage(2, 1, 0);
            msg.getData().putString("ERROR_CODE", "no OTA service");
            progressHandler.sendMessage(msg);
            return;
        }
        if (otaManager.otaStart(filepath, link) != bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
            // sendMessage leaves arg1 at 0, so this failure and the later ones broadcast code 2.
            sendMessage(2, "ERROR_CODE", "cannot read " + filepath);
            return;
        }
        new Thread() {
            @Override
            public void run() {
                int[] data = new int[8];
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // Interrupting the thread ends polling without posting any message.
                        return;
                    }
                    // A failed query reports failure and ends the thread; otherwise polling stops
                    // once data[0] reaches 100 or more.
                    if (otaManager.otaGetProcess(data) != bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
                        sendMessage(2, "ERROR_CODE", "other");
                        return;
                    }
                    Message msg = progressHandler.obtainMessage(1);
                    // The same array is refilled on every poll while the handler reads its
                    // messages later, so each message gets its own copy.
                    msg.getData().putIntArray("UPDATE_DATA", data.clone());
                    progressHandler.sendMessage(msg);
                } while (data[0] < 100);
            }
        }.start();
    }

    /**
     * Passes bytes the lock sent back on to the OTA manager.
     */
    public void otaGetResult(byte[] value) {
        otaManager.otaGetResult(value);
    }

    /** Ends an update that has not sent the whole image; a finished one still reports its 100. */
    public void stop() {
        int[] data = new int[8];
        // A failed progress query leaves the update running.
        if (otaManager.otaGetProcess(data) == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS && data[0] < 100) {
            otaManager.otaStop();
        }
    }

    private static String formatError(String str, int time, int rate) {
        StringBuffer sb = new StringBuffer();
        sb.append(str);
        sb.append("\n");
        sb.append(time);
        sb.append(" s");
        sb.append("\n");
        sb.append(rate);
        sb.append(" Bps");

        return new String(sb);
    }

    /**
     * Builds a plain message, so arg1 stays 0.
     */
    private void sendMessage(int msgId, String key, String value) {
        Message msg = new Message();
        msg.what = msgId;
        msg.getData().putString(key, value);
        if (null != progressHandler) {
            progressHandler.sendMessage(msg);
        }
    }

    @Override
    public void onWriteResult(int errCode, String version2, String battery) {
        // A successful GATT write is passed on to the OTA manager; any other code posts failure
        // code 2 through the handler.
        if (errCode == 0) {
            otaManager.notifyWriteDataCompleted();
        } else {
            sendMessage(2, "ERROR_CODE", "Gatt write fail,errCode:" + String.valueOf(errCode));
            writeFailed = true;
        }
    }
}
