/*
 * Handles the result of a door-open write to a lock. onWriteResult saves the lock version and
 * battery. On success it plays a sound and vibrates, uploads an open record and broadcasts the
 * status, and may start location reporting. On failure it turns the code into an error message and
 * uploads and broadcasts the failure. Both branches update the shared attempt counters in
 * BluetoothService and log them.
 */
package braneto.com.sighome.sigapartment.service.handler;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.reporter.LocationReporter;
import braneto.com.sighome.sigapartment.api.UpOpenRecordCallback;
import braneto.com.sighome.sigapartment.presenter.impl.OpenRecordPresenter;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighomesdk.utils.ErrStringUtils;
import braneto.com.sighome.sigapartment.util.VibrateUtil;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class OpenResultHandler implements WriteCallback {
    private String mac;
    private String version;
    private String deviceId;
    private String ble;
    private String keyId;
    private String battery;
    private String lockVersion;
    private String errorMsg;

    private boolean opened = false;


    public OpenResultHandler(String mac, String deviceId, String version, String ble, String keyId) {
        this.mac = mac;
        this.deviceId = deviceId;
        this.version = version;
        this.ble = ble;
        this.keyId = keyId;
    }

    /**
     * Field initializers run before the constructor body, so this is the activity current when the
     * handler is built; it may differ from the activity used later to reach the UI thread.
     */
    private Context context = SessionManager.getInstance().getCurrentActivity();

    private void showOpenPage() {
        // Fetches the current activity again at call time and posts onto its UI thread, where the
        // location reporter is obtained and started.
        SessionManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocationReporter locationReporter = LocationReporter.getInstance(context, mac, ble);
                locationReporter.startLocating();
            }
        });
    }

    private void reportOpenStatus(boolean isSuccess) {
        // The record is uploaded before the broadcast; the broadcast carries the raw battery
        // string, while the upload filters it.
        uploadOpenRecord(isSuccess);

        Intent intent = new Intent();
        intent.setAction("sigapartment_gateban_open_status_action");
        intent.putExtra("extra_gateban_status", isSuccess);
        intent.putExtra("mac", mac);
        intent.putExtra("elec", battery);
        intent.putExtra("errmsg", errorMsg);
        BaseApplication.getInstance().sendBroadcast(intent);
    }


    private void playOpenSound() {
        final MediaPlayer mp = MediaPlayer.create(BaseApplication.getInstance(), R.raw.sound_open);
        // Releases the player once playback ends, so each open sound frees its resources.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();

        // Vibrates for 500 ms.
        VibrateUtil.vibrate2(SessionManager.getInstance().getCurrentActivity(), 500L);
    }

    private void uploadOpenRecord(boolean isSuccess) {
        UpOpenRecordCallback upOpenRecordCallback = new OpenRecordPresenter();

        UpOpenRecordRequest upOpenRecordRequest = new UpOpenRecordRequest();
        // The request's device id is taken from ble, not from deviceId.
        upOpenRecordRequest.setDeviceid(ble);

        UpOpenRecordRequest.OpenRecordBean openRecordBean = new UpOpenRecordRequest.OpenRecordBean();
        openRecordBean.setBle_key_id(keyId);
        // Open time is in whole seconds: 12345678 ms becomes "12345".
        openRecordBean.setOpen_time("" + new Date().getTime() / 1000);
        openRecordBean.setSuccess(isSuccess ? "1" : "0");

        upOpenRecordRequest.setVersion(lockVersion);
        upOpenRecordRequest.setOpen_record(openRecordBean);
        // Battery is sent only when it is an integer from 0 to 100, so "85" stays and "120"
        // becomes an empty string.
        upOpenRecordRequest.setBattery(!TextUtils.isEmpty(battery) && Integer.valueOf(battery) <= 100 && Integer.valueOf(battery) >= 0 ? battery : "");
        upOpenRecordCallback.send(upOpenRecordRequest);
    }

    @Override
    public void onWriteResult(int errCode, String lockVersion, String battery) {
        this.lockVersion = lockVersion;
        this.battery = battery;

        Log.e("open", "end");
        opened = true;
        if (errCode == 0) {
            playOpenSound();
            reportOpenStatus(true);
            try {
                // Builds year/month/day without zero padding; Calendar months start at 0, hence
                // the +1.
                String currentDate = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // When nothing is stored under this lock's mac, the default never equals the date
                // and location reporting starts; it is skipped only when the stored value matches
                // today's string.
                String storeDate = BaseApplication.getInstance().getStorage().getString(mac, "");
                if (!storeDate.equals(currentDate)) {
                    showOpenPage();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pre-incrementing connectCount inside the string updates the shared counter and logs
            // the new value.
            EventLogger.log("BluetoothService", "receive Data from Blue Device and Open Success:" + BluetoothService.failCount + "/" + (++BluetoothService.connectCount) + "/" + BluetoothService.scanCount + "/" + BluetoothService.retryCount + "/" + BluetoothService.attemptCount);

        } else {
            // Maps the lock's error code to a message, which the failure broadcast carries as
            // errmsg.
            errorMsg = ErrStringUtils.getErrmsg(errCode);

            reportOpenStatus(false);
            // In this branch failCount is the counter that is pre-incremented.
            EventLogger.log("BluetoothService", "receive Data from Blue Device and Open Success:" + (++BluetoothService.failCount) + "/" + BluetoothService.connectCount + "/" + BluetoothService.scanCount + "/" + BluetoothService.retryCount + "/" + BluetoothService.attemptCount + "status ===" + errCode);
        }
    }
}
