/*
 * Runs one portable-key job over Bluetooth, either writing, deleting or clearing a key (chosen by
 * the static PortkeyWriter.mode) or updating the key's firmware (chosen by the "isupdate" extra),
 * then reports the outcome to the server and shows it on screen. A click on btnSet registers one
 * broadcast receiver and starts the job. For key jobs it calls the lock SDK's
 * setPeripheralKeyAction. For updates it first downloads the firmware file on a background thread.
 * Results arrive through SDK listeners or broadcasts, go through dispatchResult or the OTA
 * progress path to a presenter request, and come back in onAddResult, onDeleteResult or
 * onUpdateVersionResult. Each of those swaps the screen to a success state or to the retry state
 * built by showError. The download thread writes progress fields and posts messages to
 * progressHandler, which acts on them on the main thread.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractImageBinding;
import braneto.com.sighome.sigapartment.callback.KeyOperationListener;
import braneto.com.sighome.sigapartment.callback.KeyResultListener;
import braneto.com.sighome.sigapartment.callback.OtaProgressListener;
import braneto.com.sighome.sigapartment.api.PortKeyAddNKCallback;
import braneto.com.sighome.sigapartment.api.PortKeyDeleteKeyCallback;
import braneto.com.sighome.sigapartment.api.UpPortkeyVersionCallback;
import braneto.com.sighome.sigapartment.presenter.impl.PortKeyAddPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.PortKeyDeletePresenter;
import braneto.com.sighome.sigapartment.presenter.impl.UpdatePortkeyVersionPresenter;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyAddNKRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyDeleteKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpPortkeyVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.util.StorageUtils;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighome.sigapartment.service.handler.PortkeyWriter;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.PeripheralKeyListener;

/**
 * Implements the listener interfaces so the presenters built in onCreate can hand their server
 * replies back to the onAddResult, onDeleteResult, onUpdateVersionResult and onError methods
 * below.
 */
public class KeySetActivity extends BaseActivity implements KeyOperationListener, OtaProgressListener, KeyResultListener {

    /**
     * Read from the "key" extra. It may be null: the SDK then gets an empty key MAC and
     * cancelBluetoothJob falls back to "SIGEasyKey", but startOta and the OTA version request
     * dereference it.
     */
    private PortkeyListResult.PortableKeyListBean portkeyBean;
    /**
     * Read from the "extra_gateban" extra. It is the lock used when adding a key, and the fallback
     * device for every mode except 5.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean deviceBean;
    private AbstractImageBinding binding;
    private PortKeyAddNKCallback addCallback;
    private PortKeyDeleteKeyCallback deleteKeyCallback;
    /**
     * Non-null only while registered. Each unregister below also sets it to null, so
     * registerResultReceiver can build and register a new one on the next click.
     */
    private BroadcastReceiver resultReceiver;
    /**
     * Read from "extra_lock_mac". It is lower-cased only for the deviceMap lookup, and is sent
     * unchanged as the lock MAC in a delete request.
     */
    private String lockMac;
    /**
     * Set from the SDK result or the result broadcast. It is copied into the add request only when
     * it is non-empty.
     */
    private String updatedVersion;
    /**
     * Picks the firmware-update path over the key-configuration path for titles, button texts, the
     * click action and the error screen.
     */
    private boolean isUpdate = false;
    private UpPortkeyVersionCallback upVersionCallback;
    /**
     * The same directory and file name are handed to otaUpdateAction, so the download target and
     * the OTA source change together.
     */
    private String downloadDir = StorageUtils.getRootPath() + "DOWNLOAD/";
    private String fileName = "portablekey_version.bin";
    /**
     * Any message of what 0 puts the screen back to the retry state and asks BluetoothService to
     * cancel. Pending messages are removed whenever a result broadcast arrives and in onDestroy.
     */
    private Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isUpdate) {
                showError("");
                cancelBluetoothJob();
            } else {
                showError("");
                cancelBluetoothJob();
            }
        }
    };
    /**
     * Firmware download address, set only in update mode. When it is empty, the click handler
     * refuses to start.
     */
    private String newVersionUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractImageBinding) DataBindingUtil.setContentView(this, R.layout.activity_keyset);
        deviceBean = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        // isUpdate must be read before showButtonText runs below, or the initial button and hint
        // would use the key-mode texts.
        isUpdate = getIntent().getBooleanExtra("isupdate", false);
        if (isUpdate) {
            binding.toolbar.toolbar.setTitle("");
            binding.toolbar.tvTitle.setText("便携钥匙升级");
            newVersionUrl = getIntent().getStringExtra("newVerUrl");
            // This version is what the server is told once the OTA reports 100 percent.
            currentVersion = getIntent().getStringExtra("version");
        } else {
            binding.toolbar.toolbar.setTitle("");
            binding.toolbar.tvTitle.setText("配置便携钥匙");
        }
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        portkeyBean = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        lockMac = getIntent().getStringExtra("extra_lock_mac");
        // Each presenter receives this activity as the target of its reply callbacks.
        addCallback = new PortKeyAddPresenter(this);
        deleteKeyCallback = new PortKeyDeletePresenter(this);
        upVersionCallback = new UpdatePortkeyVersionPresenter(this);
        // Sets the first button label and the hint, which is formatted around that label.
        showButtonText();
        // Starts one job per click. The button is hidden until a result, an error or showError
        // shows it again.
        binding.btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdate) {
                    // Without a download address there is nothing to flash, so the user is asked
                    // to check the version again and the button stays visible.
                    if (TextUtils.isEmpty(newVersionUrl)) {
                        showToast("未找到版本下载地址，请重新检测版本");
                        return;
                    }
                    showFinding();
                    // The receiver is registered before the job starts, so status and result
                    // broadcasts sent during the job are not lost.
                    registerResultReceiver();
                    downloadFile(newVersionUrl);
                } else {
                    showFinding();
                    registerResultReceiver();
                    setPeripheralKeyAction();
                }
                binding.btnSet.setVisibility(View.GONE);
            }
        });
        // Idle animation shown until the first click.
        binding.ivImage.setImageResource(R.drawable.portkey_set_animlist);
        ((AnimationDrawable) binding.ivImage.getDrawable()).start();
    }

    /**
     * Chooses the lock for the SDK call by mode. In mode 4, the shared deviceMap entry for lockMac
     * is used when one exists. In mode 5, no device is used. Otherwise, including mode 4 with no
     * map entry, the device from the intent is used. The lock's keys are then looked up and passed
     * to the SDK along with the mode and key MAC.
     */
    private void setPeripheralKeyAction() {
        DevicesBean deviceBean = null;
        // deviceMap is keyed by the lower-cased MAC the device list reads (DevicesBean.getMac).
        if (PortkeyWriter.mode == 4 && BaseApplication.deviceMap.containsKey(lockMac.toLowerCase())) {
            deviceBean = BaseApplication.deviceMap.get(lockMac.toLowerCase()).toDevicesBean();
        } else if (PortkeyWriter.mode == 5) {
            // clearing all keys is done without a lock device
        } else {
            deviceBean = this.deviceBean;
        }
        KeysBean keysBean = null;
        // Keys are fetched only for a device with an id, so mode 5 and devices without an id send
        // a null keysBean.
        if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getDeviceid())) {
            // keyListMap is keyed by the upper-cased device id, unlike deviceMap's lower-cased
            // MAC.
            keysBean = BaseApplication.keyListMap.get(deviceBean.getDeviceid().toUpperCase()).getKeys();
        }
        // The login user id string is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException here.
        SIGLockApi.getInstance().setPeripheralKeyAction(PortkeyWriter.mode, deviceBean, portkeyBean == null ? "" : portkeyBean.getKey_mac(), keysBean, Integer.valueOf(BaseApplication.getInstance().getLoginUserId()), new PeripheralKeyListener() {
            @Override
            public void connectedDevice() {
                // Once the SDK has connected, the hint moves straight through the connecting text
                // to the per-mode sending text.
                showConnecting();
                showSending();
            }

            @Override
            public void result(SIGLockResp resp, String mac, String version) {
                // The button comes back on every result, so a failure can be retried and a success
                // is hidden again by the server reply.
                binding.btnSet.setVisibility(View.VISIBLE);
                // Only errCode 0 goes on to the server. The returned MAC, not portkeyBean's, is
                // what gets reported.
                if (resp.errCode == 0) {
                    updatedVersion = version;
                    dispatchResult(mac);
                } else {
                    // Codes 999 and 255 have their own string resources. Any other code shows the
                    // SDK's errStr.
                    if(resp.errCode == 999) {
                        showError(getString(R.string.str_portkey_black_exception));
                    } else if(resp.errCode == 255) {
                        showError(getString(R.string.str_device_not_support));
                    } else {
                        showError(resp.errStr);
                    }
                }
            }
        });

    }

    // Reports the key written by the device to the server, depending on the current mode
    private void dispatchResult(String s) {
        switch (PortkeyWriter.mode) {
            case 1:
                addKey(s);
                break;
            case 4:
                deleteKey(s);
                break;
            case 5:
                clearKey(s);
                break;
        }
    }

    private void deleteKey(String s) {
        // The blocking loading dialog is dismissed in onDeleteResult or onError.
        showLoading("", true);
        PortKeyDeleteKeyRequest request = new PortKeyDeleteKeyRequest();
        request.setKey_mac(s);
        request.setMac(lockMac);
        deleteKeyCallback.send(request);
    }

    /**
     * Same request type as deleteKey, but without the lock MAC, so only the key MAC identifies
     * what the server clears.
     */
    private void clearKey(String s) {
        showLoading("", true);
        PortKeyDeleteKeyRequest request = new PortKeyDeleteKeyRequest();
        request.setKey_mac(s);
        deleteKeyCallback.send(request);
    }

    /**
     * Builds an add request with exactly one device entry: the intent lock's MAC, the ble_key_id
     * from that lock's keys in keyListMap (upper-cased id), and the logged-in user id.
     */
    private void addKey(String s) {
        showLoading("", true);
        PortKeyAddNKRequest addNKRequest = new PortKeyAddNKRequest();
        addNKRequest.setKey_mac(s);
        // When the write returned no version, the request carries no version field.
        if(!TextUtils.isEmpty(updatedVersion)) {
            addNKRequest.setVersion(updatedVersion);
        }
        PortKeyAddNKRequest.DevicesBean devicesBean = new PortKeyAddNKRequest.DevicesBean();
        devicesBean.setMac(deviceBean.getMac());
        devicesBean.setBle_key_id(BaseApplication.keyListMap.get(deviceBean.getDeviceid().toUpperCase()).getKeys().getBle_key_id());
        devicesBean.setUserid(BaseApplication.getInstance().getLoginUserId());
        List<PortKeyAddNKRequest.DevicesBean> list = new ArrayList<>();
        list.add(devicesBean);
        addNKRequest.setDevices(list);
        addCallback.send(addNKRequest);
    }

    @Override
    public void onAddResult(SimpleResult result) {
        dismissLoading();
        binding.btnSet.setVisibility(View.VISIBLE);
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            showError(result.getErrmsg() != null ? result.getErrmsg() : "");
        } else {
            // Success is a final state: the button is hidden and the animation replaced by a
            // static success image.
            binding.btnSet.setVisibility(View.GONE);
            binding.ivBackground.setImageResource(R.mipmap.portkey_config_success);
            binding.ivImage.setVisibility(View.GONE);
            binding.tvShowHint.setText(getString(R.string.str_config_ble_success));
        }
    }

    @Override
    public void onError(String message) {
        dismissLoading();
        showToast(message);
        showError(message);
    }


    @Override
    public void onDeleteResult(SimpleResult result) {
        dismissLoading();
        binding.btnSet.setVisibility(View.VISIBLE);
        // Codes 167 and 168 are not sent to showError. They end the job with their own image and
        // hint: 167 with the delete image and str_portkey_delete_black, 168 with the clear image
        // and str_portkey_clear_black.
        if (!result.getErrcode().equals("0")) {
            if (result.getErrcode().equals("167") || result.getErrcode().equals("168")) {
                binding.btnSet.setVisibility(View.GONE);
                binding.ivImage.setVisibility(View.GONE);
                if (result.getErrcode().equals("167")) {
                    binding.ivBackground.setImageResource(R.mipmap.portkey_delete_success);
                    binding.tvShowHint.setText(getString(R.string.str_portkey_delete_black));
                } else {
                    binding.ivBackground.setImageResource(R.mipmap.portkey_clear_success);
                    binding.tvShowHint.setText(getString(R.string.str_portkey_clear_black));
                }
            } else {
                // Any other nonzero code returns to the retry screen.
                showError(result.getErrmsg() != null ? result.getErrmsg() : "");
            }
        } else {
            binding.btnSet.setVisibility(View.GONE);

            // On success, mode 4 shows the delete result; every other mode, in practice 5, shows
            // the clear result.
            if (PortkeyWriter.mode == 4) {
                binding.ivBackground.setImageResource(R.mipmap.portkey_delete_success);
                binding.ivImage.setVisibility(View.GONE);
                binding.tvShowHint.setText(getString(R.string.str_delete_ble_success));
            } else {
                binding.ivBackground.setImageResource(R.mipmap.portkey_clear_success);
                binding.ivImage.setVisibility(View.GONE);
                binding.tvShowHint.setText(getString(R.string.str_clear_ble_success));
            }
        }
    }

    /**
     * Restores the idle animation and background, and relabels the button as a retry for the
     * current mode. The hint is built around that label. If s is non-empty, the hint becomes s, a
     * newline, then str_porykey_first_hint formatted with the new button text; for example
     * showError("x") in mode 1 puts "x" above the first hint that names str_set_one_ble_reset.
     */
    private void showError(String s) {
        binding.ivImage.clearAnimation();
        binding.ivImage.setImageResource(R.drawable.portkey_set_animlist);
        ((AnimationDrawable) binding.ivImage.getDrawable()).start();
        binding.ivBackground.setImageResource(R.mipmap.portkey_bg);
        binding.btnSet.setVisibility(View.VISIBLE);
        // Update mode always uses the generic send-again texts; key modes pick their own.
        if (!isUpdate) {
            switch (PortkeyWriter.mode) {
                case 1:
                    binding.tvShowHint.setText(getString(R.string.str_no_found_hint, getString(R.string.str_set_one_ble_reset)));
                    binding.btnSet.setText(getString(R.string.str_set_one_ble_reset));
                    break;
                case 4:
                    binding.btnSet.setText(getString(R.string.str_delete_one_ble_reset));
                    binding.tvShowHint.setText(getString(R.string.str_no_found_hint, getString(R.string.str_delete_one_ble_reset)));
                    break;
                case 5:
                    binding.btnSet.setText(getString(R.string.str_clear_all_ble_reset));
                    binding.tvShowHint.setText(getString(R.string.str_no_found_hint, getString(R.string.str_clear_all_ble_reset)));
                    break;
                default:
                    binding.btnSet.setText(getString(R.string.str_send_again));
                    binding.tvShowHint.setText(getString(R.string.str_no_found_update_hint, getString(R.string.str_send_again)));
                    break;
            }
        } else {
            binding.btnSet.setText(getString(R.string.str_send_again));
            binding.tvShowHint.setText(getString(R.string.str_no_found_update_hint, getString(R.string.str_send_again)));
        }
        // This check is why callers pass "" to get the mode's default hint with no extra message.
        if (!TextUtils.isEmpty(s)) {
            binding.tvShowHint.setText(s + "\n" + getString(R.string.str_porykey_first_hint, binding.btnSet.getText()));
        }
    }


    private void showConnecting() {
        // Stops the rotation started by showFinding, leaving the image in place.
        binding.ivImage.clearAnimation();
        binding.tvShowHint.setText(getString(R.string.str_connect_device_ing));
    }

    private void showSending() {
        // Update mode swaps to the update animation. Key modes change only the hint text, and
        // modes other than 1, 4 and 5 leave it as it is.
        if (isUpdate) {
            binding.tvShowHint.setText(getString(R.string.str_sending));
            binding.ivBackground.setImageResource(R.mipmap.portkey_bg);
            binding.ivImage.setImageResource(R.drawable.portkey_update_animlist);
            ((AnimationDrawable) binding.ivImage.getDrawable()).start();
        } else {
            switch (PortkeyWriter.mode) {
                case 1:
                    binding.tvShowHint.setText(getString(R.string.str_config_ble_ing));
                    break;
                case 4:
                    binding.tvShowHint.setText(getString(R.string.str_delete_ble_ing));
                    break;
                case 5:
                    binding.tvShowHint.setText(getString(R.string.str_clear_ble_ing));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches to the search state: a rotating find image with the search hint. The cast fails
     * when the current image is not an AnimationDrawable, such as a retry while the find image is
     * still shown. The exception is caught so the search screen is still set up.
     */
    private void showFinding() {
        try {
            ((AnimationDrawable) binding.ivImage.getDrawable()).stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ivImage.setImageResource(R.mipmap.portkey_find_image);
        binding.ivBackground.setImageResource(R.mipmap.portkey_find_bg);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // A linear interpolator makes the rotation turn at constant speed instead of easing at
        // each cycle.
        rotation.setInterpolator(new LinearInterpolator());
        binding.ivImage.setVisibility(View.VISIBLE);
        binding.ivImage.startAnimation(rotation);
        binding.tvShowHint.setText(getString(R.string.str_find_device_ing));
    }

    /**
     * Sets the first button label and a hint formatted with that same label. In key mode, modes
     * other than 1, 4 and 5 leave both as the layout set them.
     */
    private void showButtonText() {
        if (isUpdate) {
            binding.btnSet.setText(getString(R.string.str_update_right_now));
            binding.tvShowHint.setText(getString(R.string.str_porykey_first_hint, getString(R.string.str_update_right_now)));
        } else {
            switch (PortkeyWriter.mode) {
                case 1:
                    binding.btnSet.setText(getString(R.string.str_config_btn));
                    binding.tvShowHint.setText(getString(R.string.str_porykey_first_hint, getString(R.string.str_config_btn)));
                    break;
                case 4:
                    binding.btnSet.setText(getString(R.string.str_delete_btn));
                    binding.tvShowHint.setText(getString(R.string.str_porykey_first_hint, getString(R.string.str_delete_btn)));
                    break;
                case 5:
                    binding.btnSet.setText(getString(R.string.str_clear_btn));
                    binding.tvShowHint.setText(getString(R.string.str_porykey_first_hint, getString(R.string.str_clear_btn)));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls execute on both presenters. The update-version presenter is not included here.
        addCallback.execute();
        deleteKeyCallback.execute();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
        // Cancels any Bluetooth job still running and drops pending reset messages, so nothing
        // touches the views after destruction.
        cancelBluetoothJob();
        resetHandler.removeMessages(0);
    }

    /**
     * Kept in a field so the button listeners can dismiss the dialog that is showing.
     */
    private CommonDialog dialog;

    /**
     * Cancels the Bluetooth job before asking. Cancel closes the screen; send again reruns
     * startOta on the file already in downloadDir, without downloading it again.
     */
    private void showOtaError() {
        cancelBluetoothJob();
        dialog = new CommonDialog(this).builder();
        dialog.setMessage(getString(R.string.str_send_error))
                .setNegativeButton(getString(R.string.str_cancel_update), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.str_send_again), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startOta();
                    }
                }).show();
    }

    /**
     * Sends command id 13 to BluetoothService for the key MAC, or for "SIGEasyKey" when there is
     * no key bean.
     */
    private void cancelBluetoothJob() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", portkeyBean != null ? portkeyBean.getKey_mac() : "SIGEasyKey");
        intent.setClass(this, BluetoothService.class);
        startService(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Last percentage reported by the OTA listener or progress broadcast. 100 triggers the version
     * report.
     */
    private int otaPercent;
    /**
     * Written by the download thread, and accumulated across every chunk of the read loop.
     */
    private long downloadedBytes = 0;
    private long totalBytes = 0;
    /**
     * Content length in KB rounded to two places, for example 1536 bytes gives 1.5.
     */
    private double totalSizeKb = 0;
    private double pendingSize = 0;
    private File downloadedFile = null;
    /**
     * Lets progress messages through only when the whole-number percent has risen since the last
     * one.
     */
    private int lastProgress = 0;
    private String currentVersion;

    /**
     * Downloads the firmware on a new thread and reports through progressHandler: what 3 carries a
     * percent, what 2 the finished file, what 4 a failure message. The handler was created on the
     * main thread, so showError and startOta run there.
     */
    private void downloadFile(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient client = new DefaultHttpClient();

                    HttpGet get = new HttpGet(url);

                    HttpResponse response = client.execute(get);

                    HttpEntity entity = response.getEntity();

                    // HttpEntity returns a negative length when the server sends none. This value
                    // is the denominator of the progress percent.
                    totalBytes = entity.getContentLength();
                    totalSizeKb = totalBytes * 1.0 / 1024;
                    // BigDecimal gives half-up rounding to two decimals, which plain double
                    // arithmetic does not.
                    BigDecimal b = new BigDecimal(totalSizeKb);
                    totalSizeKb = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    InputStream is = entity.getContent();
                    if (is != null) {
                        File file = new File(downloadDir);
                        // Creates the whole directory chain the first time a download runs.
                        if (!file.exists() && !file.isDirectory()) {
                            file.mkdirs();
                        }
                        downloadedFile = new File(downloadDir, fileName);
                        // Removing an old copy guarantees the new file starts empty rather than
                        // holding bytes from an earlier download.
                        if (downloadedFile.exists()) {
                            downloadedFile.delete();
                        }
                        downloadedFile.createNewFile();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        FileOutputStream fileOutputStream = null;
                        BufferedOutputStream baos = null;
                        try {
                            fileOutputStream = new FileOutputStream(downloadedFile);
                            baos = new BufferedOutputStream(fileOutputStream);
                            int c = 0;
                            byte[] buffer = new byte[1024];
                            // Reads 1 KB at a time until the stream ends or cancelled is set.
                            while ((c = bis.read(buffer)) != -1 && !cancelled) {
                                baos.write(buffer, 0, c);
                                downloadedBytes += c;
                                // Whole percent of bytes received, for example 51200 of 204800
                                // bytes gives 25.
                                progress = (int) ((double) downloadedBytes / totalBytes * 100);

                                // With lastProgress 24 and progress 25, a message is posted and
                                // lastProgress becomes 25. Further chunks still at 25 post
                                // nothing.
                                if (progress - lastProgress >= 1) {
                                    lastProgress = progress;
                                    Message msg = progressHandler.obtainMessage(3, progress);
                                    progressHandler.sendMessage(msg);
                                }
                            }
                            baos.flush();
                            baos.close();
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            is.close();
                            bis.close();
                        } finally {
                            closeQuietly(baos);
                            closeQuietly(fileOutputStream);
                            closeQuietly(bis);
                        }
                    }
                    // A finished download goes to the handler to start the OTA; a cancelled one
                    // removes the partial file.
                    if (!cancelled) {
                        Message msg = progressHandler.obtainMessage(2, downloadedFile);
                        progressHandler.sendMessage(msg);
                    } else {
                        downloadedFile.delete();
                    }
                } catch (ClientProtocolException e) {
                    Message msg = progressHandler.obtainMessage(4, "下载更新文件失败");
                    progressHandler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = progressHandler.obtainMessage(4, "下载更新文件失败");
                    progressHandler.sendMessage(msg);
                } catch (Exception e) {
                    Message msg = progressHandler.obtainMessage(4, "下载更新文件失败");
                    progressHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Null-tolerant close that logs an IOException instead of throwing, so the finally block can
     * close every stream even when one fails.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checked by the download loop and before the OTA starts.
     */
    private boolean cancelled = false;
    private int progress = 0;
    /**
     * Created on the main thread, so it runs download results there. What 2 starts the OTA and
     * what 4 shows the error; progress messages of what 3 fall through to the default case and
     * change nothing.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 2:
                        try {
                            // Resets the throttle so a later download reports from 0 again.
                            lastProgress = 0;
                            startOta();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 4:
                        showError((String) msg.obj);
                        break;
                    default:

                        break;
                }
            }
        }
    };

    /**
     * One receiver handles four actions: the key-set result, OTA progress, OTA failure and
     * connection status. It is created only when none is registered, so repeated clicks do not
     * register duplicates.
     */
    private void registerResultReceiver() {
        if (resultReceiver == null) {
            resultReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any broadcast shows the job is still alive, so a pending reset is dropped.
                    resetHandler.removeMessages(0);
                    if (intent.getAction().equals("sigapartment_peripheralkey_set_action")) {
                        binding.btnSet.setVisibility(View.VISIBLE);
                        // A missing result extra defaults to 1 and counts as a failure. 0 reports
                        // the MAC and version to the server; 999 and 255 get their own strings;
                        // anything else shows the default retry hint.
                        if (intent.getIntExtra("result", 1) == 0) {
                            String mac = intent.getStringExtra("mac");
                            updatedVersion = intent.getStringExtra("version");
                            dispatchResult(mac);
                        } else {
                            if (intent.getIntExtra("result", 1) == 999) {
                                showError(getString(R.string.str_portkey_black_exception));
                            } else if (intent.getIntExtra("result", 1) == 255) {
                                showError(getString(R.string.str_device_not_support));
                            } else {
                                showError("");
                            }
                        }
                        // The result ends this job, so the receiver is released and the next click
                        // registers a new one.
                        unregisterReceiver(resultReceiver);
                        resultReceiver = null;
                    } else if (intent.getAction().equals("sigapartment_ota_progress_action")) {
                        otaPercent = intent.getIntExtra("percent", 0);
                        binding.tvShowHint.setText(getString(R.string.str_sending));
                        // At 100 percent the server is sent currentVersion, the version passed in
                        // with the intent.
                        if (otaPercent == 100) {
                            UpPortkeyVersionRequest request = new UpPortkeyVersionRequest();
                            request.setKey_mac(portkeyBean.getKey_mac());
                            request.setVersion(currentVersion);
                            upVersionCallback.send(request);
                        }
                    } else if (intent.getAction().equals("sigapartment_ota_update_failed_action")) {
                        unregisterReceiver(resultReceiver);
                        resultReceiver = null;
                        // A missing failure code defaults to 1, which shows the not-supported
                        // dialog that closes the activity. Any other code offers a retry through
                        // showOtaError.
                        if (intent.getIntExtra("extra_failed_code", 1) == 1) {
                            binding.ivImage.clearAnimation();
                            CommonDialog reminderDialog = new CommonDialog(KeySetActivity.this)
                                    .builder();
                            reminderDialog.setTitle(getString(R.string.str_kindly_reminder))
                                    .setMessage(getString(R.string.str_ota_nosupport))
                                    .setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    }).show();
                        } else {
                            showOtaError();
                        }
                    } else {
                        // Other broadcasts carry a status: 0 shows connecting, 1 shows sending,
                        // and a missing status (-1) changes nothing.
                        if(intent.getIntExtra("extra_gateban_status", -1) == 0) {
                            showConnecting();
                        } else if(intent.getIntExtra("extra_gateban_status", -1) == 1) {
                            showSending();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("sigapartment_peripheralkey_set_action");
            filter.addAction("sigapartment_ota_progress_action");
            filter.addAction("sigapartment_ota_update_failed_action");
            filter.addAction("sigapartment_gateban_bind_status_action");
            registerReceiver(resultReceiver, filter);
        }
    }

    @Override
    public void onUpdateVersionResult(SimpleResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            showError(result.getErrmsg() != null ? result.getErrmsg() : "");
        } else {
            binding.ivImage.clearAnimation();
            binding.ivImage.setVisibility(View.GONE);
            binding.ivBackground.setImageResource(R.mipmap.portkey_config_success);
            binding.tvShowHint.setText(getString(R.string.str_ota_upgrade_success));
            // The receiver may already be released, so it is unregistered only when present, then
            // cleared either way.
            if (resultReceiver != null) {
                unregisterReceiver(resultReceiver);
            }
            resultReceiver = null;
            binding.btnSet.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the OTA target from the key bean, with the key MAC as mac and its name as product id.
     * It flashes the file at downloadDir/fileName, which must already exist.
     */
    private void startOta() {
        DevicesBean deviceBean = new DevicesBean();
        deviceBean.setMac(portkeyBean.getKey_mac());
        deviceBean.setProductid(portkeyBean.getName());
        SIGLockApi.getInstance().otaUpdateAction(deviceBean, downloadDir, fileName, new OTAUpdateListener() {

            @Override
            public void otaUpdateProgress(int percent) {
                otaPercent = percent;
                binding.tvShowHint.setText(getString(R.string.str_sending));
                // Same report as the progress broadcast: at 100 percent the server is told
                // currentVersion.
                if (otaPercent == 100) {
                    UpPortkeyVersionRequest request = new UpPortkeyVersionRequest();
                    request.setKey_mac(portkeyBean.getKey_mac());
                    request.setVersion(currentVersion);
                    upVersionCallback.send(request);
                }
            }

            @Override
            public void result(SIGLockResp resp) {
                // errCode 0 does nothing here, since success is handled through the 100 percent
                // progress report. Code 1 shows the not-supported dialog that closes the activity;
                // other codes offer a retry.
                if (resp.errCode != 0) {
                    if (resp.errCode == 1) {
                        binding.ivImage.clearAnimation();
                        CommonDialog reminderDialog = new CommonDialog(KeySetActivity.this)
                                .builder();
                        reminderDialog.setTitle(getString(R.string.str_kindly_reminder))
                                .setMessage(getString(R.string.str_ota_nosupport))
                                .setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                }).show();
                    } else {
                        showOtaError();
                    }
                }
            }


        });
    }
}
