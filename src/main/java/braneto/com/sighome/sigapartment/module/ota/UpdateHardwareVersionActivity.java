/*
 * Downloads a firmware image over HTTP into a fixed local file, then has BluetoothService push it
 * to the device with the given MAC, showing both stages on a two-step progress screen. A worker
 * thread streams the file and posts progress (3), completion (2) or failure (4) messages to
 * MessageHandler on the main looper, which updates the UI and, on completion, starts the send. The
 * service reports send progress and failures back through broadcasts to progressReceiver, and a
 * 10-second timeout armed by the send command cancels the upgrade and offers a retry if no
 * broadcast comes first. The cancelled flag, byte counters and lastPercent are shared between the
 * worker thread and the main thread. The final success or failure is reported through the
 * presenter, with start and end times in epoch seconds.
 */
package braneto.com.sighome.sigapartment.module.ota;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.UpdatingProgressBinding;
import braneto.com.sighome.sigapartment.callback.OtaSuccessView;
import braneto.com.sighome.sigapartment.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.api.OtaSuccessCallback;
import braneto.com.sighome.sigapartment.presenter.impl.OtaSuccessPresenter;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighome.sigapartment.util.StorageUtils;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

/**
 * 下载固件界面
 */
public class UpdateHardwareVersionActivity extends BaseActivity implements OtaSuccessView {
    private final String tag = "UpdateHardwareVersionActivity";
    private UpdatingProgressBinding binding;
    /**
     * Bound to the looper of the thread running onCreate, so the worker thread's messages are
     * handled there and may touch views.
     */
    private MessageHandler messageHandler;
    private String downloadUrl;
    private String mac;
    /**
     * Set by the download thread; it is the file handed on in the completion message and deleted
     * on cancel.
     */
    private File downloadedFile = null;
    /**
     * Created in onCreate and checked again by the download thread before the file is opened.
     */
    private String downloadDir = StorageUtils.getRootPath() + "DOWNLOAD/";
    /**
     * A fixed name, so each download replaces the previous image, and the send command builds its
     * path from downloadDir plus this name.
     */
    private String fileName = "hardware_version.bin";
    /**
     * Last download percentage posted to the UI; a new progress message is sent only when the
     * percentage has risen by at least one point since then.
     */
    private int lastPercent = 0;
    /**
     * Checked once per 1024-byte chunk by the download thread; setting it stops the copy and makes
     * the thread delete the partial file instead of starting the send.
     */
    private boolean cancelled = false;

    private CommonDialog downloadFailedDialog;

    private int currentPercent = 0;
    /**
     * Send progress reported by the service's broadcasts, as distinct from the download
     * percentage; it stays 0 until the first progress broadcast, which is what the timeout checks.
     */
    private int percent;
    private int rate = 0;
    private int remainingTime = 0;

    /**
     * Byte counts for the current download; downloadedBytes accumulates across chunks, so it must
     * be zeroed before a retry.
     */
    private long downloadedBytes = 0;
    private long totalBytes = 0;

    private AnimationDrawable downloadAnimation;
    private AnimationDrawable sendAnimation;

    /**
     * Download size in KB rounded to two decimals; it is also the base for the remaining-KB figure
     * shown during the send.
     */
    private double totalKb = 0;

    private CommonDialog sendErrorDialog;

    private double leftKb = 0;

    private String version;
    private String deviceId;
    /**
     * Upgrade start time in epoch seconds, reported as start_time together with the end time taken
     * when the result arrives.
     */
    private long startTime;
    private OtaSuccessCallback presenter;

    /**
     * Presenter results are not acted on here; the screen neither waits for nor shows the outcome
     * of reportResult.
     */
    @Override
    public void onSimpleResult(SimpleResult baseResult) {

    }


    /**
     * Created with the default constructor during activity construction, so it runs on the main
     * thread; sendUpgradeCommand arms it and progressReceiver disarms and drops it on the first
     * broadcast.
     */
    @SuppressLint("HandlerLeak")
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fires only if no send progress has arrived; the cancel command is sent before the
            // error dialog so the service stops the pending transfer.
            if (msg.what == 0 && percent == 0) {
                sendCancelCommand();
                try {
                    // The exception is swallowed because showSendErrorDialog can fail, for example
                    // if sendAnimation was never created or the window is gone.
                    showSendErrorDialog();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * 广播接收器
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast, progress or failure, proves the service answered, so the timeout is
            // dropped for good; later retries therefore run without a timeout.
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(0);
                timeoutHandler = null;
            }
            // Any action other than progress can only be the failure action, since the filter
            // registers just these two.
            if (intent.getAction().equals("sigapartment_ota_progress_action")) {
                percent = intent.getIntExtra("percent", 0);
                rate = intent.getIntExtra("rate", 0);
                remainingTime = intent.getIntExtra("time", 0);
                binding.downloadImage.setImageResource(R.mipmap.image_download_orange);
                binding.stepOneText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                binding.downloadText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                binding.downloadingText.setVisibility(View.INVISIBLE);
                binding.sendingLayout.setVisibility(View.VISIBLE);
                binding.stepTwoText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                binding.sendText.setTextColor(getResources().getColor(R.color.bg_blue_button));

                // The send progress is converted to remaining KB of the downloaded size, e.g.
                // percent 37 with totalKb 200.00 gives 0.63 × 200 = 126.00.
                leftKb = (1 - percent * 1.0 / 100) * totalKb;
                BigDecimal bigDecimal = new BigDecimal(leftKb);
                // BigDecimal with ROUND_HALF_UP keeps two decimals for display, so 126.004 becomes
                // 126.0 and 126.005 becomes 126.01.
                leftKb = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                binding.leftText.setText(getResources().getString(R.string.str_left_kb, leftKb));
                binding.progressBar.setProgress(percent);

                // At 100 the upgrade has finished, so further broadcasts are ignored and the
                // success dialog closes the screen.
                if (percent == 100) {
                    stopSendAnimation();
                    // Nulling the receiver after unregistering keeps onDestroy from unregistering
                    // it again, which Android rejects with an IllegalArgumentException.
                    unregisterReceiver(progressReceiver);
                    progressReceiver = null;
                    CommonDialog dialog = new CommonDialog(UpdateHardwareVersionActivity.this).builder();
                    dialog.setTitle(getString(R.string.str_kindly_reminder)).setMessage(getString(R.string.str_ota_upgrade_success));
                    // Success is reported before the dialog is shown, so the record goes out even
                    // if the user never taps the button.
                    reportResult(true);
                    dialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                }
            } else {
                // A failure broadcast without a code counts as code 1, the not-supported case,
                // which closes the screen without reporting a result.
                int failedCode = intent.getIntExtra("extra_failed_code", 1);
                if (failedCode == 1) {
                    CommonDialog dialog = new CommonDialog(UpdateHardwareVersionActivity.this).builder();
                    dialog.setTitle(getString(R.string.str_kindly_reminder)).setMessage(getString(R.string.str_ota_nosupport));
                    dialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // Any other failure code offers a resend and reports status "-1"; each such
                    // broadcast sends another report.
                    showSendErrorDialog();
                    reportResult(false);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_version);
        mac = getIntent().getStringExtra("mac");
        downloadUrl = getIntent().getStringExtra("url");
        version = getIntent().getStringExtra("version");
        // The device extra is required: if it is absent, getDeviceid throws and the activity fails
        // to start.
        DevicesListResult.ApartmentsBean.DevicesBean gatewayDev = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        deviceId = gatewayDev.getDeviceid();
        // Milliseconds divided by 1000 give whole epoch seconds, matching the end time computed in
        // reportResult.
        startTime = (new Date().getTime()) / 1000;
        messageHandler = new MessageHandler(Looper.myLooper(), this);

        // The obj 0 is not read; case 3 draws from the fields, which are still zero, so the
        // progress bar starts at 0.
        Message initMsg = messageHandler.obtainMessage(3, 0);//初始化进度
        messageHandler.sendMessage(initMsg);
        StorageUtils.createDir(downloadDir);
        // The download runs on its own thread, so onCreate goes on and registers the receiver
        // while bytes are still arriving.
        downloadFile(downloadUrl);
        startDownloadAnimation();//启动下载动画
        //取消升级
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag before finish makes a running download stop at its next chunk
                // and delete its partial file.
                cancelled = true;
                sendCancelCommand();
                finish();
            }
        });
        //监听服务返回的进度和升级结果广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("sigapartment_ota_progress_action");
        filter.addAction("sigapartment_ota_update_failed_action");
        // Registered for the whole life of the screen, so failure broadcasts during the download
        // phase are handled as well.
        registerReceiver(progressReceiver, filter);
        presenter = new OtaSuccessPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a download thread that may still be running after the screen closes.
        cancelled = true;
        // Drops queued progress, completion and failure messages so none touches the views or
        // starts a send after destroy.
        messageHandler.removeCallbacksAndMessages(null);
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
        }
        // The receiver is null only when it already unregistered itself at 100 percent.
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        presenter.execute();
    }

    /**
     * 下载升级文件
     */
    private void downloadFile(final String urlString) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpGet get = new HttpGet(urlString);
                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    // The total comes from the response's Content-Length and is the divisor for
                    // every download percentage.
                    totalBytes = entity.getContentLength();
                    totalKb = totalBytes * 1.0 / 1024;
                    BigDecimal bigDecimal = new BigDecimal(totalKb);
                    totalKb = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    InputStream is = entity.getContent();

                    if (is != null) {
                        //打开文件
                        File outputDir = new File(downloadDir);
                        // Creates only the last directory level, so the parent of downloadDir must
                        // already exist.
                        if (!outputDir.exists() && !outputDir.isDirectory()) {
                            outputDir.mkdir();
                        }
                        downloadedFile = new File(downloadDir, fileName);
                        // The stale image is removed so that a shorter new file cannot leave old
                        // bytes at its end.
                        if (downloadedFile.exists()) {//升级文件已存在，先删除
                            downloadedFile.delete();
                        }
                        downloadedFile.createNewFile();

                        BufferedInputStream bis = new BufferedInputStream(is);
                        BufferedOutputStream bos = null;
                        try {
                            FileOutputStream fos = new FileOutputStream(downloadedFile);
                            bos = new BufferedOutputStream(fos);

                            byte[] buf = new byte[1024];
                            int numRead;
                            while ((numRead = bis.read(buf)) != -1) {
                                // The flag is checked before writing, so the chunk read at cancel
                                // time is discarded.
                                if (cancelled) { //取消下载
                                    break;
                                }
                                bos.write(buf, 0, numRead);
                                downloadedBytes += numRead;
                                // E.g. with totalBytes 204800 and downloadedBytes 2048 this yields
                                // 1; the double division keeps sub-percent precision until the
                                // cast truncates.
                                currentPercent = (int) ((downloadedBytes / (double) totalBytes) * 100);
                                // Posting only on a whole-point rise limits the worker to about
                                // 100 UI messages per download however small the chunks are.
                                if (currentPercent - lastPercent >= 1) {
                                    lastPercent = currentPercent;
                                    Message msg = messageHandler.obtainMessage(3, currentPercent);//下载进度
                                    messageHandler.sendMessage(msg);
                                }
                            }
                            bos.flush();
                            bos.close();
                            fos.flush();
                            fos.close();
                            is.close();
                            bis.close();
                        } finally {
                            if (bos != null) {
                                try {
                                    bos.close();
                                } catch (IOException ignored) {
                                }
                            }
                            bis.close();
                        }
                    }
                    // A cancel during the copy leaves the loop normally, so this flag, not an
                    // exception, decides between sending and cleanup.
                    if (!cancelled) {
                        Message msg = messageHandler.obtainMessage(2, downloadedFile);//下载完成，启动发送升级命令
                        messageHandler.sendMessage(msg);
                    } else {
                        downloadedFile.delete();//升级取消，删除缓存的文件
                    }
                } catch (ClientProtocolException e) {
                    // Each failure kind posts the same what=4 message; case 4 shows the retry
                    // dialog and does not read the text.
                    Message msg = messageHandler.obtainMessage(4, "下载更新文件失败");
                    messageHandler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = messageHandler.obtainMessage(4, "下载更新文件失败");
                    messageHandler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = messageHandler.obtainMessage(4, "下载更新文件失败");
                    messageHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Builds one upgrade record for the device and firmware version; status "3" means success and
     * "-1" failure.
     */
    private void reportResult(boolean res) {
        OTASuccessRequest request = new OTASuccessRequest();
        OTASuccessRequest.UpgradeRecordBean bean = new OTASuccessRequest.UpgradeRecordBean();
        bean.setDeviceid(deviceId);
        bean.setVersion(version);
        // The conditional binds tighter than the trailing concatenation, so the value is plain "3"
        // or "-1".
        bean.setStatus(res ?  "3":"-1"  + "");
        bean.setStart_time(startTime + "");
        bean.setEnd_time((new Date().getTime()) / 1000 + "");
        request.setUpgrade_record(bean);
        presenter.send(request);
    }

    /**
     * 显示下载升级文件失败对话框
     */
    private void showDownloadFailedDialog() {
        downloadFailedDialog = new CommonDialog(this).builder();
        downloadFailedDialog
                .setMessage(getResources().getString(R.string.str_hardware_download_failed))
                .setNegativeButton(getResources().getString(R.string.str_cancel_update), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelled = true;
                        finish();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.str_download_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadFailedDialog.dismiss();
                        // Counters are reset because the loop adds to downloadedBytes and compares
                        // against lastPercent; totalBytes is reassigned by the new request.
                        downloadedBytes = 0;
                        lastPercent = 0;
                        downloadFile(downloadUrl);
                    }
                }).show();
    }

    /**
     * 发送升级命令
     */
    private void sendUpgradeCommand() {
        Intent serviceIntent = new Intent();
        // Command 12 asks the service to push the file at filepath to the device with this MAC;
        // results come back through the two registered broadcast actions.
        serviceIntent.putExtra("cmdid", 12);
        serviceIntent.putExtra("filepath", downloadDir + fileName);
        serviceIntent.putExtra("filename", fileName);
        serviceIntent.putExtra("mac", mac);
        serviceIntent.setClass(this, BluetoothService.class);
        startService(serviceIntent);

        // 收到广播后超时处理器已被释放
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(0);
            // Any earlier timeout is cleared first so only one 10-second window runs from the
            // latest send.
            timeoutHandler.sendEmptyMessageDelayed(0, 10000L);
        }
    }

    /**
     * 发送取消升级命令
     */
    private void sendCancelCommand() {
        Intent finishIntent = new Intent();
        // Command 13 carries only the MAC, telling the service to stop the upgrade for that
        // device.
        finishIntent.putExtra("cmdid", 13);
        finishIntent.putExtra("mac", mac);
        finishIntent.setClass(this, BluetoothService.class);
        startService(finishIntent);
    }

    /**
     * 显示发送错误
     */
    private void showSendErrorDialog() {
        // Requires startSendAnimation to have created sendAnimation, otherwise stopSendAnimation
        // throws.
        stopSendAnimation();
        binding.sendImage.setImageResource(R.mipmap.image_send_grey);
        sendErrorDialog = new CommonDialog(UpdateHardwareVersionActivity.this).builder();
        sendErrorDialog
                .setMessage(getString(R.string.str_send_error))
                .setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling here only closes the screen; on the timeout path the cancel
                        // command has already been sent.
                        sendErrorDialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendErrorDialog.dismiss();
                        sendUpgradeCommand();
                        startSendAnimation();
                    }
                })
                .show();
    }

    /**
     * 启动下载过程中的动画
     */
    private void startDownloadAnimation() {
        // Built once and reused, so restarting the animation after a retry does not add frames.
        if (downloadAnimation == null) {
            downloadAnimation = new AnimationDrawable();
            downloadAnimation.addFrame(getResources().getDrawable(R.mipmap.image_download_orange), 500);
            downloadAnimation.addFrame(getResources().getDrawable(R.mipmap.image_download_grey), 500);
            downloadAnimation.setOneShot(false);
        }
        binding.downloadImage.setImageDrawable(downloadAnimation);
        downloadAnimation.start();
    }

    /**
     * 停止下载过程中的动画
     */
    private void stopDownloadAnimation() {
        // Requires startDownloadAnimation to have run; the view is left on the orange send icon.
        binding.downloadImage.clearAnimation();
        downloadAnimation.stop();
        binding.downloadImage.setImageResource(R.mipmap.image_send_orange);
    }

    /**
     * 启动发送过程中的动画
     */
    private void startSendAnimation() {
        // Two 500 ms frames set to loop give a one-second orange/grey blink until stopped.
        if (sendAnimation == null) {
            sendAnimation = new AnimationDrawable();
            sendAnimation.addFrame(getResources().getDrawable(R.mipmap.image_send_orange), 500);
            sendAnimation.addFrame(getResources().getDrawable(R.mipmap.image_send_grey), 500);
            sendAnimation.setOneShot(false);
        }
        binding.sendImage.setImageDrawable(sendAnimation);
        sendAnimation.start();
    }

    /**
     * 停止发送过程中的动画
     */
    private void stopSendAnimation() {
        binding.sendImage.clearAnimation();
        sendAnimation.stop();
        binding.sendImage.setImageResource(R.mipmap.image_send_orange);
    }

    /**
     * Runs on the looper given at construction; what values are 0 for a toast of obj, 2 for
     * download done, 3 for download progress and 4 for download failure.
     */
    class MessageHandler extends Handler {
        private final Context context;

        public MessageHandler(android.os.Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        // The obj must be non-null, since toString is called on it.
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        break;
                    case 2: //下载成功，显示升级进度
                        try {
                            // Resets the download throttle once the file is complete, before the
                            // send starts.
                            lastPercent = 0;
                            binding.downloadImage.setImageResource(R.mipmap.image_download_orange);
                            binding.stepOneText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                            binding.downloadText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                            binding.downloadingText.setVisibility(View.INVISIBLE);
                            binding.sendingLayout.setVisibility(View.VISIBLE);
                            binding.sendImage.setImageResource(R.mipmap.image_send_orange);
                            binding.stepTwoText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                            binding.sendText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                            // The send command is issued before the animations switch, so the
                            // 10-second timeout starts as soon as the file is handed over.
                            sendUpgradeCommand();
                            stopDownloadAnimation();
                            startSendAnimation();

                            // percent holds send progress from broadcasts; it is normally still 0
                            // here, and the else path covers a send that has already reported 100.
                            if (percent < 100) {
                                binding.progressBar.setProgress(percent);
                            } else {
                                stopSendAnimation();
                                binding.progressBar.setProgress(percent);
                                binding.downloadImage.setImageResource(R.mipmap.image_download_orange);
                                binding.stepTwoText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                                binding.sendText.setTextColor(getResources().getColor(R.color.bg_blue_button));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3://显示下载进度
                        binding.sumText.setText(getResources().getString(R.string.str_sum_kb, totalKb));
                        // Remaining KB comes from bytes, not percent, e.g. 204800 total minus
                        // 51200 downloaded gives 153600 / 1024 = 150.00.
                        double leftKb = (totalBytes - downloadedBytes) * 1.0 / 1024;
                        BigDecimal bigDecimal = new BigDecimal(leftKb);
                        leftKb = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        binding.leftText.setText(getResources().getString(R.string.str_left_kb, leftKb));
                        // Uses lastPercent rather than the message obj, so the bar only moves in
                        // the whole-point steps the worker posts.
                        binding.progressBar.setProgress(lastPercent);
                        break;
                    case 4://下载失败
                        // The failure dialog lets the user restart the download or leave, with the
                        // old counters still in place until a retry resets them.
                        showDownloadFailedDialog();
                        break;
                }
            }
        }
    }
}
