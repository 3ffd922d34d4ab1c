/*
 * Lets the user set the lock SDK's auto RSSI value on a 0–100 slider. The SDK's RSSI is shifted by
 * +100 for display and shifted back by -100 when sent. Each slider change is also saved under
 * "rssi" in app storage and redraws the signal bars and the gap between the phone and door images.
 * onResume posts a message to the handler, which sets the slider's text label.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.SignalBindingBase;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;

public class RssiActivity extends BaseActivity {

    private SignalBindingBase binding;


    /**
     * Slider value, which is the SDK RSSI plus 100; for example, an SDK value of -70 is held as
     * 30.
     */
    private int rssi;

    /**
     * onResume posts message 0 here, so the label is set from the main-thread queue using the
     * latest rssi.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    binding.seekBar.setSeekBarText(rssi + "");
                    break;
            }
        }
    };

    /**
     * Three bands: 0–32 shows one bar with translations of ±60, 33–65 shows two bars with ±30, and
     * 66–100 shows three bars with ±20. Values outside 0–100 match no band and leave the views as
     * they were. For example, 30 shows one bar, with the phone at -60 and the door at 60.
     */
    private void updateSignalIndicator(int rssi) {
        if (rssi >= 0 && rssi < 33) {
            binding.signal1Image.setVisibility(View.VISIBLE);
            binding.signal2Image.setVisibility(View.GONE);
            binding.signal3Image.setVisibility(View.GONE);

            binding.phoneLayout.setTranslationX(-60);
            binding.doorImage.setTranslationX(60);
        } else if (rssi >= 33 && rssi < 66) {
            binding.signal1Image.setVisibility(View.VISIBLE);
            binding.signal2Image.setVisibility(View.VISIBLE);
            binding.signal3Image.setVisibility(View.GONE);

            binding.phoneLayout.setTranslationX(-30);
            binding.doorImage.setTranslationX(30);

        } else if (rssi >= 66 && rssi <= 100) {
            binding.signal1Image.setVisibility(View.VISIBLE);
            binding.signal2Image.setVisibility(View.VISIBLE);
            binding.signal3Image.setVisibility(View.VISIBLE);

            binding.phoneLayout.setTranslationX(-20);
            binding.doorImage.setTranslationX(20);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_rssi);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getResources().getString(R.string.str_rssi_setting));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An SDK reading of -70 becomes 30 here, which sets the progress to 30 and shows one bar.
        rssi = SIGLockApi.getInstance().getRssi() + 100;
        updateSignalIndicator(rssi);
        binding.seekBar.setProgress(rssi);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSignalIndicator(progress);
                rssi = progress;

                // Every progress change is saved and sent at once, including each step of a drag
                // and programmatic changes.
                BaseApplication.getInstance().getStorage().putInt("rssi", progress);
                binding.seekBar.setSeekBarText(progress + "");

                // The value is shifted back before sending, so a slider value of 30 reaches the
                // SDK as -70. The result callback ignores the response.
                SIGLockApi.getInstance().setSIGLockAutoRSSI(progress - 100, new SetAutoRSSIListener() {
                    @Override
                    public void result(SIGLockResp sigLockResp) {

                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the seek bar's popup before the activity's own teardown runs.
        binding.seekBar.dismissPopup();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        handler.sendEmptyMessage(0);
    }
}
