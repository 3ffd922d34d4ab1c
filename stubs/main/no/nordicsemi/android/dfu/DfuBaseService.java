package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for Nordic DFU's DfuBaseService (the service that flashes a device, not served here).
 * No DFU target can be reached here, so it rebuilds no transfer: it checks the firmware file,
 * reports connecting to the device and then an error, to the listeners registered with
 * DfuServiceListenerHelper on the main thread.
 */
public abstract class DfuBaseService extends IntentService {
    public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
    public static final int ERROR_FILE_NOT_FOUND = 1;
    public static final int ERROR_DEVICE_NOT_REACHABLE = 2;
    public static final int ERROR_TYPE_OTHER = 0;

    private final Handler main = new Handler(Looper.getMainLooper());

    public DfuBaseService() {
        super("DfuBaseService");
    }

    /** The activity the progress notification opens. */
    protected abstract Class<? extends Activity> getNotificationTarget();

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        String path = intent.getStringExtra(EXTRA_FILE_PATH);
        if (path == null || !new File(path).isFile()) {
            error(address, ERROR_FILE_NOT_FOUND, "firmware file not found: " + path);
            return;
        }
        post(new Step() {
            @Override
            public void tell(DfuProgressListener listener) {
                listener.onDeviceConnecting(address);
            }
        });
        error(address, ERROR_DEVICE_NOT_REACHABLE, "no DFU target reachable: " + address);
    }

    private void error(final String address, final int error, final String message) {
        post(new Step() {
            @Override
            public void tell(DfuProgressListener listener) {
                listener.onError(address, error, ERROR_TYPE_OTHER, message);
            }
        });
    }

    private interface Step {
        void tell(DfuProgressListener listener);
    }

    private void post(final Step step) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DfuProgressListener listener : DfuServiceListenerHelper.listeners()) {
                    step.tell(listener);
                }
            }
        });
    }
}
