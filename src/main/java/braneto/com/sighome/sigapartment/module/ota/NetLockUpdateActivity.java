/*
 * Tracks a remote update of one device, named by the "deviceid" intent extra, and shows its
 * progress. onCreate starts a polling loop on pollHandler and arms a separate timeout on
 * timeoutHandler. Each poll sends a request through the presenter, and the reply comes back in
 * onDeviceUpdateResult. That callback sets the spinner and status text, and it stops the handlers
 * once a final state is seen. onDestroy clears any messages still pending on both handlers.
 */
package braneto.com.sighome.sigapartment.module.ota;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.DeviceNeedRemoteUpdateCallback;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.AbstractTitleStateBinding;
import braneto.com.sighome.sigapartment.callback.DeviceNeedRemoteUpdateView;
import braneto.com.sighome.sigapartment.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigapartment.presenter.impl.DeviceNeedRemoteUpdatePresenter;

public class NetLockUpdateActivity extends BaseActivity implements DeviceNeedRemoteUpdateView {

    private AbstractTitleStateBinding binding;
    private String deviceId;
    private DeviceNeedRemoteUpdateCallback updateRepository;
    /**
     * 600 * 1000 = 600000 ms, so the timeout fires ten minutes after onCreate.
     */
    private int timeoutMillis = 600 * 1000;
    private boolean updating;
    /**
     * Holds the last reply whose errcode was "0". The timeout reads it to decide whether to show
     * failure.
     */
    private DeviceNeedRomoteUpdateResult updateResult;
    // Queries the update state every 5 seconds until a final state is reached
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            requestUpdate();
            // Rescheduling on every message keeps the loop alive until something calls
            // removeMessages(0). The removal must use the same what value of 0.
            pollHandler.sendEmptyMessageDelayed(0, 5 * 1000);
        }
    };
    // Stops polling after the timeout and reports failure if the update has not been confirmed
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pollHandler.removeMessages(0);
            // An empty device list counts as success, the same as in onDeviceUpdateResult. So
            // failure is shown only when no "0" reply arrived or the last one still listed
            // devices.
            if (updateResult == null || updateResult.getDevices().size() != 0) {
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                binding.updateStateText.setText("升级失败");
            }
        }
    };


    /**
     * Runs on every poll through requestUpdate, so the spinner restarts each cycle until polling
     * is stopped.
     */
    private void startRotateAnimation() {
        Animation loadAnimation = AnimationUtils
                .loadAnimation(this, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loadAnimation.setInterpolator(linearInterpolator);
        binding.imageLoading
                .startAnimation(loadAnimation);
    }

    @Override
    public void onDeviceUpdateResult(DeviceNeedRomoteUpdateResult result) {
        // getErrcode must be non-null, since equals is called on it. Codes other than "0" and
        // "200" change nothing, and polling continues.
        if (result.getErrcode().equals("0")) {
            updateResult = result;
            if (result.getDevices().size() != 0) {
                for (int i = 0; i < result.getDevices().size(); i++) {
                    if (deviceId.equals(result.getDevices().get(i).getDeviceid())) {
                        // The status is parsed as an integer, so a non-numeric status throws
                        // NumberFormatException. Negative means failure, "3" means success, and
                        // any other value, such as "1", means the update is still running.
                        if (Integer.valueOf(result.getDevices().get(i).getStatus()) < 0) {
                            updating = false;
                            binding.stateText.setVisibility(View.GONE);
                            binding.imageLoading.clearAnimation();
                            binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
                            binding.updateStateText.setText("升级失败");
                        } else if (result.getDevices().get(i).getStatus().equals("3")) {
                            updating = false;
                            binding.stateText.setVisibility(View.GONE);
                            binding.imageLoading.clearAnimation();
                            binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_success));
                            binding.updateStateText.setText("升级成功");
                        } else {
                            updating = true;
                            binding.updateStateText.setText("正在升级，请稍后...");
                            // The continue skips the handler removals below, so polling and the
                            // timeout stay active while the update runs.
                            continue;
                        }
                        pollHandler.removeMessages(0);
                        timeoutHandler.removeMessages(0);
                    }
                }
            } else {
                // An empty device list means nothing is left to update, which is shown as success.
                // Only polling is stopped here; the pending timeout later sees the empty list and
                // does nothing.
                binding.stateText.setVisibility(View.GONE);
                binding.imageLoading.clearAnimation();
                binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_success));
                binding.updateStateText.setText("升级成功");
                pollHandler.removeMessages(0);
            }
        } else if (result.getErrcode().equals("200")) {
            // For errcode "200", polling stops and failure is shown. The timeout stays pending and
            // repeats the same failure display when it fires.
            pollHandler.removeMessages(0);
            binding.imageLoading.clearAnimation();
            binding.imageLoading.setImageDrawable(getResources().getDrawable(R.mipmap.icon_parameter_failed));
            binding.updateStateText.setText("升级失败");
        }
    }

    @Override
    public void onLoadError(String error) {

    }

    /**
     * Called only from pollHandler. The result arrives asynchronously through the
     * DeviceNeedRemoteUpdateView callbacks.
     */
    public void requestUpdate() {
        startRotateAnimation();
        DeviceNeedRomoteUpdateRequest request = new DeviceNeedRomoteUpdateRequest();
        request.setDeviceid(deviceId);
        updateRepository.send(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractTitleStateBinding) DataBindingUtil.setContentView(this, R.layout.activity_net_lock_update);
        binding.toolbar.setTitle("");
        binding.titleText.setText("设备升级");
        setSupportActionBar(binding.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deviceId = getIntent().getStringExtra("deviceid");
        updateRepository = new DeviceNeedRemoteUpdatePresenter(this);
        // The first poll runs as soon as the message is handled. The timeout is counted from this
        // same moment.
        pollHandler.sendEmptyMessage(0);
        timeoutHandler.sendEmptyMessageDelayed(0, timeoutMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both pending messages keeps the handlers from polling or touching views after
        // the activity is destroyed.
        pollHandler.removeMessages(0);
        timeoutHandler.removeMessages(0);
    }
}
