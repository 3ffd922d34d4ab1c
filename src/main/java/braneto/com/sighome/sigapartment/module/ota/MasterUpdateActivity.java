/*
 * Runs a firmware upgrade for one lock device, from a download URL to a finished install, and
 * shows progress on a donut view. The update button first checks the device's MAC. A background
 * thread then downloads the package and passes it through the work handler to the main handler,
 * whose numbered messages run the later steps in order. A tar package is unpacked and may flash a
 * master image before a lock reset and OTA transfer; a zip package goes through Nordic DFU; any
 * other file goes straight to reset and OTA. Broadcasts, SDK listeners and delayed messages all
 * share the percent, progress and updateFinished fields, and each success or failure path calls
 * reportOtaResult.
 */
package braneto.com.sighome.sigapartment.module.ota;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.DfuService;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.UpdateDeviceBinding;
import braneto.com.sighome.sigapartment.api.OtaSuccessCallback;
import braneto.com.sighome.sigapartment.presenter.impl.OtaSuccessPresenter;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.util.StorageUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.OtaSuccessView;
import braneto.com.sighome.sigapartment.module.tabmain.activity.FaqActivity;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ResetLockListener;

public class MasterUpdateActivity extends BaseActivity implements OtaSuccessView {

    private UpdateDeviceBinding binding;
    private String currentVersion;
    private String newVersion;
    private String updateInfo;
    private String url;
    private boolean isUpdating;
    private int retryCount = 0;
    private int timeoutMs = 360 * 1000;//6分钟
    private File firmwareFile = null;
    private CommonDialog retryDialog;
    private CommonDialog downloadFailedDialog;
    private UpdateHandler workHandler;
    private DevicesListResult.ApartmentsBean.DevicesBean device;
    private String firmwareDir;
    private String firmwareName;
    /**
     * The package is saved in this folder, and a tar package is unpacked into its SLX4_master/
     * subfolder.
     */
    private String downloadDir = StorageUtils.getRootPath() + "DOWNLOAD/";
    /**
     * onCreate replaces this with the file name taken from the URL, and its ending (tar, zip or
     * anything else) chooses the install path in main-handler message 3.
     */
    private String archiveName = "SLX4_master.tar";
    /**
     * Holds the last download percent sent to the UI. A new progress message goes out only when
     * the current percent is at least one point higher. The retry path resets it to 0 before
     * downloading again.
     */
    private int lastPercent = 0;//上次更新ui的 progress
    /**
     * True while idle and after success or failure, false while an update runs. While false, back
     * and toolbar navigation are refused. If it turns true mid-download, the read loop stops and
     * the partial file is deleted.
     */
    private boolean updateFinished = true;

    private int downloadPercent = 0;

    /**
     * Grows across every read and is never zeroed inside downloadFirmware, so the download-retry
     * button zeroes it before fetching again; otherwise the percent would start above the real
     * value.
     */
    private long downloadedBytes = 0;
    private long totalBytes = 0;
    private double totalSizeKb = 0d;
    private double progressSpeed = 0d;
    private long startTime;
    private String deviceId;
    /**
     * Holds the latest OTA progress, written by both the progress broadcast and the OTA listener.
     * Message 0 reads a value of 0 as "the transfer never started".
     */
    private int percent;
    private int rate;
    private int remainingTime;
    private String masterVersion;
    private OtaSuccessCallback otaRecordApi;

    /**
     * Set when the OTA phase begins. The retry buttons read it to resume at the lock reset instead
     * of flashing the master image again.
     */
    private boolean otaStarted = false;

    /**
     * Runs on the thread that builds the activity. Message codes: 0 fails if OTA never reported
     * progress, 1 flashes the master image, 2 creeps the progress bar during extraction, 3
     * dispatches the downloaded package, 4 is the transfer timeout, 5 starts OTA and 6 resets the
     * lock.
     */
    Handler mainHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Exception e;
            switch (msg.what) {

                case 0: {
                    // The failure fires only while percent is still 0. Once OTA has reported any
                    // progress, the message is ignored.
                    if (percent == 0) {
                        cancelLockAction();
                        updateFinished = true;
                        try {
                            showSendFailed();
                        }catch (Exception e1){
                            e=e1;
                        }
                    }
                    break;
                }

                case 1:
                    startMasterUpdate();
                    break;

                case 2:
                    // Adds 0.16 per second from 10 up to 20, so the full creep takes about 63
                    // ticks (10 / 0.16 = 62.5). An incoming OTA progress report cancels it with
                    // removeMessages(2).
                    if (binding.donutProgress.getProgress() < 20) {
                        binding.donutProgress.setProgress(binding.donutProgress.getProgress() + 0.16f);
                        mainHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 3: {
                    // Cancels any pending SDK action on the lock so the next phase starts on an
                    // idle connection.
                    cancelDeviceAction();
                    if (archiveName.endsWith("tar")) {
                        try {
                            extractArchive(firmwareFile, downloadDir + "SLX4_master/");
                            // extractArchive sets hasMasterPackage when it finds a master_ file.
                            // In that case the lock's master version is read and compared first;
                            // otherwise the master image is flashed without a check.
                            if (hasMasterPackage) {
                                firmwareName = "ble.bin";
                                firmwareDir = downloadDir + "SLX4_master/";
                                readMasterVersion();
                            } else {
                                firmwareName = "ble.bin";
                                firmwareDir = downloadDir + "SLX4_master/";
                                startMasterUpdate();
                            }
                        }catch (Exception e1){
                            e=e1;
                            updateFinished = true;
                            showDownloadFailed();
                        }
                    } else if (archiveName.endsWith("zip")) {
                        // The zip route calls lookupDfuMac and starts DFU whatever the status
                        // result contains.
                        SIGLockApi.getInstance().dfuStatusAction(device, new DfuStatusListener() {
                            @Override
                            public void result(SIGLockResp result) {
                                lookupDfuMac();
                            }
                        });
                    } else {
                        // Any other file is used directly from the download folder as the OTA
                        // firmware, after a lock reset.
                        firmwareName = archiveName;
                        firmwareDir = downloadDir;
                        resetLock();
                    }
                    break;
                }

                case 5:
                    startOtaUpdate();
                    break;

                case 4:
                    //300秒传输超时
                {
                    // The timeout also drops a pending message 0, so only one failure dialog
                    // appears.
                    mainHandler.removeMessages(0);
                    cancelLockAction();
                    updateFinished = true;
                    try {

                        showErrorDialog("文件传输超时，请重试");
                    }catch (Exception e1){
                        e=e1;
                    }
                }

                break;
                case 6:
                    // resetLock's listener schedules message 5, so the OTA transfer starts about
                    // one second after the reset answers.
                    resetLock();
                    break;
            }
        }
    };

    /**
     * Registered with the SDK in onCreate and removed in onDestroy. Of its callbacks, only
     * progress, completion and error change state.
     */
    private final DfuUpdateListener dfuListener = new DfuUpdateListener() {
        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.e("blue", "连接成功");
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e("blue", "连接");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("blue", "开始升级");

         }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {

            Log.e("blue", "进入dfu模式");

        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {

            Log.e("blue", "升级中percent" + percent + "speed===" + speed + "avgSpeed===" + avgSpeed);


            if (percent > 0) {

                // Maps DFU progress onto 10..100 of the donut; for example, 50% gives 90 * 50 /
                // 100 + 10 = 55.
                binding.donutProgress.setProgress(90 * 1.0f * percent / 100 + 10);

            }

        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {

        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {

         }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {

        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {

            Log.e("blue", "onDfuProcessStarted");

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {


            Log.e("blue", "升级完成");

            // Clears the busy flag before showing success, so the user can leave the screen.
            updateFinished = true;

            showSuccess();
            reportOtaResult(true);


        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.e("blue", "取消升级");


        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e("blue", "升级失败"+message);


            // Clears the busy flag and shows the retry dialog; reportOtaResult(false) records the
            // failure.
            updateFinished = true;
            showSendFailed();

            reportOtaResult(false);


        }
    };
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast from the lock clears the pending "no progress" failure (message 0).
            if (mainHandler != null) {
                mainHandler.removeMessages(0);
            }
            // Compares the lock's master version with the one taken from the package file name. If
            // they are equal, the master flash is skipped and the lock is reset (message 6); if
            // they differ or the version is empty, the master image is flashed (message 1).
            // readMasterVersion uses the same rule.
            if (intent.getAction().equals("sigapartment_gateban_master_version")) {
                String version = intent.getStringExtra("version");
                if (TextUtils.isEmpty(version)) {
                    mainHandler.sendEmptyMessageDelayed(1, 1000);
                } else if (!version.equalsIgnoreCase(masterVersion)) {
                    mainHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mainHandler.sendEmptyMessageDelayed(6, 1000);
                }
            } else if (intent.getAction().equals("sigapartment_reset_lock_action")) {
                // Removing before re-posting means a burst of reset broadcasts starts OTA only
                // once, 500 ms after the last one.
                mainHandler.removeMessages(5);
                mainHandler.sendEmptyMessageDelayed(5, 500);
            } else if (intent.getAction().equals("sigapartment_master_update_status_action")) {
                int updatePercent = intent.getIntExtra("extra_ota_progress", -1);
                // A positive value is master-flash progress mapped onto 20..70; for example, 40
                // gives 50 * 40 / 100 + 20 = 40. Otherwise the intent carries the final result,
                // where 0 means success.
                if (updatePercent > 0) {
                    binding.donutProgress.setProgress(50 * 1.0f * updatePercent / 100 + 20);
                } else {
                    mainHandler.removeMessages(4);
                    int result = intent.getIntExtra("result", -1);
                    if (result != 0) {
                        updateFinished = true;
                        showSendFailed();
                        reportOtaResult(false);
                    } else {
                        binding.donutProgress.setProgress(70.0f);
                        mainHandler.sendEmptyMessageDelayed(6, 1000);
                    }
                }
            } else if (intent.getAction().equals("sigapartment_ota_progress_action")) {
                // Maps OTA progress onto 70..100 of the donut; for example, 50 gives 70 + 30 * 50
                // / 100 = 85. A value of 100 is taken as success.
                percent = intent.getIntExtra("percent", 0);
                rate = intent.getIntExtra("rate", 0);
                remainingTime = intent.getIntExtra("time", 0);
                Log.e("blue", "updatePercent==" + percent);


                if (percent > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.hintText.setText("正在升级中...");
                            mainHandler.removeMessages(2);

                        }
                    });

                    boolean b = device.isNeedChangeVersion();
                    binding.donutProgress.setProgress(70 + 30.0f * percent / 100);

                }

                if (percent == 100) {
                    boolean b = device.isNeedChangeVersion();
                    showSuccess();
                    reportOtaResult(true);
                    updateFinished = true;

                }

            } else {

                // The only other registered action is the OTA-failed one. A failed code of 1, or a
                // missing code, means "not supported" and is shown without a report; any other
                // code is a send failure and is reported.
                updateFinished = true;
                if (intent.getIntExtra("extra_failed_code", 1) == 1) {
                    showFailedState(getString(R.string.str_ota_nosupport));
                } else {
                    showSendFailed();
                    reportOtaResult(false);
                }
            }
        }
    };
    private boolean hasMasterPackage = false;

    /**
     * Starts Nordic DFU against the given address with the downloaded zip, keeping the bond and
     * allowing buttonless secure DFU. DfuService then runs the transfer and reports back through
     * dfuListener.
     */
    private void startDfu(String mac) {

        Log.i("Blue", "开始升级===" + mac);

        DfuServiceInitiator dfuInitiator = new DfuServiceInitiator(mac.toUpperCase())
                .setKeepBond(true);
        dfuInitiator.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        dfuInitiator.setZip(downloadDir + archiveName);
        //适配android 8.0
        if (Build.VERSION.SDK_INT < 26) {
            // Below Android 8 the service runs without a foreground notification. From Android 8
            // on, a notification channel must exist before the library can post its foreground
            // notification.
            dfuInitiator.setForeground(false);
            dfuInitiator.setDisableNotification(true);
        } else {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }

        dfuInitiator.start(this, DfuService.class);


    }

    /**
     * Builds an upgrade record for this device and the target version and passes it to the
     * presenter; onDestroy later calls execute on that presenter.
     */
    private void reportOtaResult(boolean result) {

        OTASuccessRequest otaSuccessRequest = new OTASuccessRequest();
        OTASuccessRequest.UpgradeRecordBean bean = new OTASuccessRequest.UpgradeRecordBean();
        bean.setDeviceid(deviceId);
        bean.setVersion(newVersion);
        // Status "3" marks success and "-1" marks failure.
        bean.setStatus((result ? 3 : -1) + "");
        bean.setStart_time(startTime + "");
        // Converted to epoch seconds, the same unit as startTime set in onCreate.
        long end = (new Date()).getTime() / 1000;
        bean.setEnd_time(end + "");
        otaSuccessRequest.setUpgrade_record(bean);

        otaRecordApi.send(otaSuccessRequest);

    }

    /**
     * Shows the failed layout and a dialog with the given message. Cancel clears the busy flag and
     * closes the screen.
     */
    private void showErrorDialog(String result) {

        showFailedState(result);
        retryDialog = new CommonDialog(this).builder();

        retryDialog.setMessage(result).setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFinished = true;
                retryDialog.dismiss();
                finish();
            }
        }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetProgressUi();
                updateFinished = false;
                retryDialog.dismiss();
                // Retry resumes at the lock reset once OTA has begun; otherwise it flashes the
                // master image again.
                if (otaStarted) {
                    resetLock();
                } else {
                    startMasterUpdate();
                }
            }
        }).show();

    }

    /**
     * Switches to the error layout with the given text, relabels the update button, and links the
     * error message to the FAQ screen.
     */
    private void showFailedState(String result) {

        isUpdating = true;

        binding.beginUpdateLayout.setVisibility(View.GONE);
        binding.updateErrorLayout.setVisibility(View.VISIBLE);

        binding.errorResultText.setText(result);


        binding.updatingLayout.setVisibility(View.GONE);
        binding.updateButton.setText("再次升级");
        binding.errorMessageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MasterUpdateActivity.this, FaqActivity.class);
                startActivity(intent);

            }
        });


    }

    /**
     * onCreate builds this handler on the creating thread's looper. The download thread posts
     * here, so its UI updates run on that looper and not on the worker.
     */
    class UpdateHandler extends Handler {
        private final Context context;

        public UpdateHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0: {
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {
                        try {
                            // Download finished: the bar is set to 10 and dispatch continues in
                            // main-handler message 3.
                            lastPercent = 0;
                            binding.donutProgress.setProgress(10);
                            mainHandler.sendEmptyMessage(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 3: {
                        int progress = (int) msg.obj;
                        // The download fills the first tenth of the donut; for example, 45% gives
                        // 45 * 10 / 100 = 4.5.
                        binding.donutProgress.setProgress(progress * 10.0f / 100);
                        break;
                    }
                    case 4: {
                        updateFinished = true;
                        showDownloadFailed();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Streams the URL into downloadDir/archiveName on a new thread in 1 KB chunks. It reports
     * progress, completion or failure to workHandler.
     */
    private void downloadFirmware(String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    try {
                    HttpGet get = new HttpGet(url);
                    HttpResponse response;

                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    totalBytes = entity.getContentLength();
                    totalSizeKb = totalBytes * 1.0 / 1024;//共需要下载的大小  KB
                    BigDecimal bigDecimal = new BigDecimal(totalSizeKb);
                    // Rounds half-up to two decimals; for example, 1536000 bytes gives 1500.00 KB.
                    totalSizeKb = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数
                    InputStream is = entity.getContent();

                    if (is != null) {
                        File file = new File(downloadDir);

                        //判断文件目录是否存在
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdirs();
                        }
                        firmwareFile = new File(downloadDir, archiveName);

                        // Any earlier file with the same name is deleted, so the new package never
                        // appends to an old one.
                        if (firmwareFile.exists()) {
                            firmwareFile.delete();
                        }
                        firmwareFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(is);

                        FileOutputStream fos = new FileOutputStream(firmwareFile);
                        //添加缓存
                        BufferedOutputStream bfos = new BufferedOutputStream(fos);
                        try {

                        byte[] buffer = new byte[1024];
                        int readLen = 0;

                        while ((readLen = bis.read(buffer)) != -1) {

                            // Checked before each write so an update that ended elsewhere stops
                            // the download.
                            if (updateFinished) {
                                break;
                            }
                            bfos.write(buffer, 0, readLen);

                            downloadedBytes = downloadedBytes + readLen;


                            // For example, 512000 of 2048000 bytes gives 25.
                            downloadPercent = (int) ((double) downloadedBytes / totalBytes * 100);   //计算当前下载百分比

                            if ((downloadPercent - lastPercent) >= 1) {
                                lastPercent = downloadPercent;
                                Message message = workHandler.obtainMessage(3, downloadPercent);
                                workHandler.sendMessage(message);
                            }

                        }

                        bfos.flush();
                        } finally {
                        bfos.close();
                        fos.flush();
                        fos.close();
                        is.close();
                        bis.close();
                        }

                    }
                    // Only a download that was not aborted moves on; an aborted one leaves no
                    // partial file behind.
                    if (!updateFinished) {
                        Message message = workHandler.obtainMessage(2, firmwareFile);
                        workHandler.sendMessage(message);
                    } else {
                        firmwareFile.delete();
                    }


                    } finally {
                        // The connection manager is shut down whether the download succeeded or
                        // threw.
                        client.getConnectionManager().shutdown();
                    }
                } catch (ClientProtocolException e) {
                    // Protocol, I/O and any other error all end in message 4, which shows the
                    // download-failed dialog.
                    Message message = workHandler.obtainMessage(4, "下载更新文件失败");
                    workHandler.sendMessage(message);
                } catch (IOException e) {
                    Message message = workHandler.obtainMessage(4, "下载更新文件失败");
                    workHandler.sendMessage(message);
                } catch (Exception e) {
                    Message message = workHandler.obtainMessage(4, "下载更新文件失败");
                    workHandler.sendMessage(message);
                }
            }
        }.start();
    }

    private void cancelLockAction() {
        SIGLockApi.getInstance().cancelAction(device.getMac());
    }

    /**
     * Sends the prepared firmware file to the lock. Success is recognised only when progress
     * reaches 100, not from result.
     */
    private void startOtaUpdate() {

        otaStarted = true;

        SIGLockApi.getInstance().otaUpdateAction(device, firmwareDir, firmwareName, new OTAUpdateListener() {
            @Override
            public void otaUpdateProgress(int progress) {
                percent = progress;

                if (percent > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.hintText.setText("正在升级中...");
                            mainHandler.removeMessages(2);
                        }
                    });
                    boolean b = device.isNeedChangeVersion();
                    binding.donutProgress.setProgress(70 + 30.0f * percent / 100);
                }

                Log.e("mP", "updatePercent===" + percent);

                if (percent == 100) {
                    boolean b = device.isNeedChangeVersion();
                    showSuccess();
                    reportOtaResult(true);
                    updateFinished = true;
                }

            }

            @Override
            public void result(SIGLockResp result) {

                // Error code 1 means the lock does not support OTA and is shown without a report.
                // Any other non-zero code shows the retry dialog and reports a failure. Code 0
                // does nothing here.
                if (result.errCode == 1) {
                    updateFinished = true;
                    showFailedState(getString(R.string.str_ota_nosupport));
                } else if (result.errCode != 0) {
                    showErrorDialog(result.errStr);
                    reportOtaResult(false);
                }
            }
        });
    }

    private void cancelDeviceAction() {
        if (device == null) {
            return;
        }
        SIGLockApi.getInstance().cancelAction(device.getMac());
    }

    private void lookupDfuMac() {

        // An empty MAC means no match was found, and the update ends with an error dialog.
        SIGLockApi.getInstance().getDeviceMacAction("DfuTarg", new GetMacListener() {
            @Override
            public void result(SIGLockResp result, String mac) {
                if (TextUtils.isEmpty(mac)) {
                    showErrorDialog("该门锁暂不支持升级");
                } else {
                    startDfu(mac);
                }
            }
        });


    }

    /**
     * Asks the lock for its current master version and picks the next step with the same rule as
     * the version broadcast.
     */
    private void readMasterVersion() {
        SIGLockApi.getInstance().readMasterAction(device, new ReadMasterListener() {
            @Override
            public void result(SIGLockResp result, String version) {

                if (TextUtils.isEmpty(version)) {
                    mainHandler.sendEmptyMessageDelayed(1, 1000);
                } else if (version.equalsIgnoreCase(masterVersion)) {
                    mainHandler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    mainHandler.sendEmptyMessageDelayed(1, 1000);
                }

            }
        });
    }

    /**
     * Clears the busy-flag state and shows the progress layout while hiding the start and error
     * layouts.
     */
    private void resetProgressUi() {
        updateFinished = false;
        binding.beginUpdateLayout.setVisibility(View.GONE);
        binding.updateErrorLayout.setVisibility(View.GONE);
        binding.updatingLayout.setVisibility(View.VISIBLE);
        startRotateAnimation();
        binding.updateButton.setVisibility(View.GONE);

    }

    /**
     * Shows only the result layout. Reporting and clearing the busy flag are left to the caller.
     */
    private void showSuccess() {
        isUpdating = true;
        binding.beginUpdateLayout.setVisibility(View.GONE);
        binding.updateErrorLayout.setVisibility(View.GONE);
        binding.updatingLayout.setVisibility(View.GONE);
        binding.updateButton.setVisibility(View.GONE);
        binding.updateResultLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Switches the UI first so updateFinished is false before the download thread starts.
     * Otherwise its loop would break on the first read.
     */
    private void beginUpdate() {
        resetProgressUi();
        Message message = workHandler.obtainMessage(3, 0);
        workHandler.sendMessage(message);
        // Empties the download folder before the new package is fetched.
        StorageUtils.clearDir(downloadDir);
        downloadFirmware(url);
        binding.hintText.setText(R.string.str_updating);

    }

    private void startRotateAnimation() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
    }

    /**
     * Both dialog buttons also show the failed layout behind the dialog. Retry downloads again
     * from byte zero.
     */
    private void showDownloadFailed() {

        showFailedState(getResources().getString(R.string.str_hardware_download_failed));
        downloadFailedDialog = new CommonDialog(MasterUpdateActivity.this).builder();
        downloadFailedDialog.setMessage(getResources().getString(R.string.str_hardware_download_failed)).setNegativeButton(getResources().getString(R.string.str_cancel_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFinished = true;
                finish();
            }
        }).setPositiveButton(getResources().getString(R.string.str_download_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFinished = false;
                resetProgressUi();
                downloadFailedDialog.dismiss();
                // Both counters are zeroed because downloadFirmware only adds to them.
                downloadedBytes = 0;
                lastPercent = 0;
                downloadFirmware(url);
            }
        }).show();
    }

    /**
     * Used for transfer failures after the download. Its retry works like showErrorDialog's.
     */
    private void showSendFailed() {

        showFailedState(getResources().getString(R.string.str_hardware_download_failed));
        retryDialog = new CommonDialog(this).builder();

        retryDialog.setMessage(getString(R.string.str_send_error)).setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFinished = true;
                retryDialog.dismiss();
                finish();
            }
        }).setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetProgressUi();
                updateFinished = false;
                retryDialog.dismiss();
                if (otaStarted) {
                    resetLock();
                } else {
                    startMasterUpdate();
                }
            }
        }).show();
    }

    /**
     * Asks the SDK to reset the lock. Whatever the reply, OTA is scheduled one second later,
     * replacing any pending start.
     */
    private void resetLock() {

        SIGLockApi.getInstance().resetLockAction(device, new ResetLockListener() {
            @Override
            public void result(SIGLockResp result) {

                mainHandler.removeMessages(5);
                mainHandler.sendEmptyMessageDelayed(5, 1000);
            }
        });
    }


    /**
     * Flashes master.bin from the unpacked folder under a 300-second timeout (message 4). The
     * result callback cancels the timeout.
     */
    private void startMasterUpdate() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.hintText.setText("正在升级中...");

            }
        });


        mainHandler.removeMessages(4);
        mainHandler.sendEmptyMessageDelayed(4, 300 * 1000);
        SIGLockApi.getInstance().startMasterUpdateAction(device, downloadDir + "SLX4_master/", "master.bin", new MasterUpdateListener() {
            @Override
            public void masterUpdateProgress(int updateProgress) {
                // Maps progress onto 20..70; for example, 60 gives 50 * 60 / 100 + 20 = 50.
                binding.donutProgress.setProgress(50 * 1.0f * updateProgress / 100 + 20);
            }

            @Override
            public void result(SIGLockResp result) {
                mainHandler.removeMessages(4);
                if (result.errCode == 0) {
                    binding.donutProgress.setProgress(70.0f);
                    // After a successful flash, the lock is reset one second later, which in turn
                    // starts OTA.
                    mainHandler.sendEmptyMessageDelayed(6, 1000);
                } else {
                    updateFinished = true;
                    showSendFailed();
                    reportOtaResult(false);
                }
            }
        });
    }


    /**
     * Unpacks every tar entry under the destination folder, then scans the folder for a master_
     * file to set masterVersion and hasMasterPackage. It also starts the 10..20 progress creep.
     */
    public void extractArchive(File archive, String destinationPath) throws IOException {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.hintText.setText("解压中...");
                mainHandler.sendEmptyMessage(2);


            }
        });

        byte data[] = new byte[1024];
        FileInputStream fis = new FileInputStream(archive);
        BufferedInputStream bis = new BufferedInputStream(fis);
        TarArchiveInputStream tais = new TarArchiveInputStream(bis);
        try {
        String destRootPath = new File(destinationPath).getCanonicalPath();
        //遍历压缩包中的文件实体
        while (true) {
            TarArchiveEntry tae = tais.getNextTarEntry();
            if (tae == null) {
                break;
            }
            File file = new File(destinationPath + "/" + tae.getName());
            String entryPath = file.getCanonicalPath();
            // Each entry's canonical path must equal the destination or lie inside it. An entry
            // whose name leads out of the folder, for example through "..", stops the extraction
            // with an IOException.
            if (!entryPath.equals(destRootPath) && !entryPath.startsWith(destRootPath + File.separator)) {
                tais.close();
                throw new IOException("Archive entry is outside the destination directory: " + tae.getName());
            }
            //是文件夹的情况下，创建文件夹
            if (tae.isDirectory()) {
                file.mkdirs();
            } else {
                int count;
                //根据文件结构创建目录
                File pf = file.getParentFile();
                // Parent folders are created because the archive need not list a directory entry
                // before its files.
                if (!pf.exists()) {
                    pf.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                try {
                // read on the tar stream returns -1 at the end of the current entry, so each file
                // gets only its own bytes.
                while ((count = tais.read(data)) != -1) {
                    bos.write(data, 0, count);
                }
                bos.flush();
                } finally {
                bos.close();
                }
            }
        }
        } finally {
        tais.close();
        }

        File destFile = new File(destinationPath);

        File[] files = destFile.listFiles();

        // Stops at the first master_ name that yields a non-empty version.
        for (File file : files) {

            if (file.getName().startsWith("master_")) {

                // The version is the text between the first and second underscore; for example,
                // "master_0102_x.bin" gives "0102".
                masterVersion = file.getName().split("_")[1];

                if (!TextUtils.isEmpty(masterVersion)) {
                    hasMasterPackage = true;
                    return;
                }
            }

        }
    }

    @Override
    public void onSimpleResult(SimpleResult result) {
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen is allowed only when no update is running.
        if (updateFinished) {
            super.onBackPressed();
        } else {
            showToast("正在升级，请耐心等待...");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_lock);
        // The device must be in the intent, since its id and MAC are used right away and
        // throughout.
        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        deviceId = device.getDeviceid();
        currentVersion = getIntent().getStringExtra("curversion");
        newVersion = getIntent().getStringExtra("newversion");
        updateInfo = getIntent().getStringExtra("info");
        isUpdating = getIntent().getBooleanExtra("isUpdating", false);
        url = getIntent().getStringExtra("url");
        // Derived from the URL, so the URL's file ending decides between the tar, zip and plain
        // OTA paths.
        archiveName = MoneyUtil.getFileName(url);
        // Upgrade start time in epoch seconds, sent with the result record.
        startTime = new Date().getTime() / 1000;

        binding.toolbarBinding.toolbar.setTitle("");
        binding.toolbarBinding.titleText.setText("设备版本升级");
        setSupportActionBar(binding.toolbarBinding.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!updateFinished) {
                    showToast("正在升级，请耐心等待...");
                } else {
                    finish();
                }
            }
        });

        if (TextUtils.isEmpty(currentVersion)) {
            binding.currentVersionText.setText("当前版本：未知");
        } else {
            binding.currentVersionText.setText("当前版本：" + currentVersion);
        }

        binding.newVersionText.setText("最新版本：" + newVersion);

        binding.infoText.setText("版本信息：" + updateInfo);

        binding.alreadyNewText.setText("当前版本：" + newVersion);

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showLoading("", true);

                SIGLockApi.getInstance().getDeviceMacAction(device.getDeviceid(), new GetMacListener() {
                    @Override
                    public void result(SIGLockResp result, String mac) {

                        dismissLoading();

                        // The update begins only when the SDK returns both a non-empty MAC and
                        // error code 0; otherwise the SDK's error text is shown.
                        if (!TextUtils.isEmpty(mac) && result.errCode == 0) {
                            beginUpdate();
                        } else {
                            showToast(result.errStr);
                        }

                    }
                });

            }
        });


        // Covers the five broadcast actions that statusReceiver checks for.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sigapartment_ota_progress_action");
        intentFilter.addAction("sigapartment_ota_update_failed_action");
        intentFilter.addAction("sigapartment_master_update_status_action");
        intentFilter.addAction("sigapartment_reset_lock_action");
        intentFilter.addAction("sigapartment_gateban_master_version");
        registerReceiver(statusReceiver, intentFilter);
        // Built on the looper of the thread running onCreate, so download updates sent to it run
        // on that thread.
        workHandler = new UpdateHandler(Looper.myLooper(), this);

        otaRecordApi = new OtaSuccessPresenter(this);

        binding.stateText.setVisibility(View.GONE);


        SIGLockApi.getInstance().registerProgressListener(this, dfuListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (dfuListener != null) {
            SIGLockApi.getInstance().unregisterProgressListener(this, dfuListener);
        }


        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }


        // Drops every pending step (codes 0 to 6), so no delayed reset, OTA start or timeout runs
        // after the screen is gone.
        mainHandler.removeMessages(0);
        mainHandler.removeMessages(1);
        mainHandler.removeMessages(2);
        mainHandler.removeMessages(3);
        mainHandler.removeMessages(4);
        mainHandler.removeMessages(5);
        mainHandler.removeMessages(6);
        // Runs the presenter that received the upgrade records from reportOtaResult.
        otaRecordApi.execute();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
