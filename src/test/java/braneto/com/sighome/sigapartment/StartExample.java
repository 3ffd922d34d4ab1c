package braneto.com.sighome.sigapartment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app as a user starts it, on this machine under Robolectric, against the server
 * stand-in. Not part of the test run (README "Start"):
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric creates BaseApplication and the manifest's launcher activity; the privacy dialog
 * is accepted; each screen the app starts is started in turn until none follows. It prints the
 * screen reached and draws it, as a phone shows it, into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        try (AppServer server = AppServer.start()) {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = launch(launch);
            System.out.println("Launcher: " + screen.getClass().getName());

            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                System.out.println("Privacy dialog shown; agreeing");
                privacy.findViewById(R.id.btn_pos).performClick();
            }
            for (Intent next = idleAndNext(screen); next != null; next = idleAndNext(screen)) {
                screen = launch(next);
                System.out.println("Started: " + screen.getClass().getName());
            }

            System.out.println("Screen reached: " + screen.getClass().getName());
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(screen.getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                TextView message = dialog.findViewById(R.id.txt_msg);
                System.out.println("A dialog is over it" + (message != null ? ": " + message.getText() : ""));
                canvas.drawColor(0x99000000);
                draw(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
            }
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        }
    }

    /** Lays the window out at a phone's size (a dialog at its own, centred) and draws it. */
    private static void draw(View window, Canvas canvas, int mode) {
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        canvas.save();
        canvas.translate((1080 - window.getMeasuredWidth()) / 2f, (1920 - window.getMeasuredHeight()) / 2f);
        window.draw(canvas);
        canvas.restore();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app's timers and replies run, then returns the screen it started, if any. */
    private static Intent idleAndNext(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(screen).getNextStartedActivity();
    }
}
