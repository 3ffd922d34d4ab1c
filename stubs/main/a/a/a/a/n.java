package a.a.a.a;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Stand-in for Nordic DFU's DfuServiceInitiator under its shipped short name (not served here).
 * new n(address) names the device; a(String) the firmware file; c, d, b and a(boolean) are flags
 * (keep bond, buttonless start, foreground service, no notification) that it keeps and passes on,
 * which the stand-in service does not act on; a(context, service) starts the service. The static
 * a(context) creates the notification channel the service posts on.
 */
public class n {
    public static final String NOTIFICATION_CHANNEL = "dfu";
    public static final String EXTRA_KEEP_BOND = "no.nordicsemi.android.dfu.extra.EXTRA_KEEP_BOND";
    public static final String EXTRA_BUTTONLESS = "no.nordicsemi.android.dfu.extra.EXTRA_BUTTONLESS";
    public static final String EXTRA_FOREGROUND = "no.nordicsemi.android.dfu.extra.EXTRA_FOREGROUND";
    public static final String EXTRA_DISABLE_NOTIFICATION = "no.nordicsemi.android.dfu.extra.EXTRA_DISABLE_NOTIFICATION";

    private final String deviceAddress;
    private String filePath;
    private boolean keepBond;
    private boolean buttonless;
    private boolean foreground = true;
    private boolean disableNotification;

    public n(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public n c(boolean keepBond) {
        this.keepBond = keepBond;
        return this;
    }

    public n d(boolean buttonless) {
        this.buttonless = buttonless;
        return this;
    }

    public n b(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    public n a(boolean disableNotification) {
        this.disableNotification = disableNotification;
        return this;
    }

    public n a(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public static void a(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, "DFU",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void a(Context context, Class<? extends DfuBaseService> service) {
        Intent intent = new Intent(context, service);
        intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, deviceAddress);
        intent.putExtra(DfuBaseService.EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_KEEP_BOND, keepBond);
        intent.putExtra(EXTRA_BUTTONLESS, buttonless);
        intent.putExtra(EXTRA_FOREGROUND, foreground);
        intent.putExtra(EXTRA_DISABLE_NOTIFICATION, disableNotification);
        context.startService(intent);
    }
}
