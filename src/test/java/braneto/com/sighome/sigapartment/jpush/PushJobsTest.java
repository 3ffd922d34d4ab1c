/*
 * Drives the app's push receiver end to end. push() broadcasts a message-received intent to the
 * app's own package and drains the main looper, then the helpers read back the shadow notification
 * manager and the latest dialog. While an activity is resumed, a message becomes a notification on
 * channel "guanjia" whose tap reopens that activity. While the activity is paused, the message
 * shows in a dialog instead. Input with no body, or that is not JSON, produces neither.
 */
package braneto.com.sighome.sigapartment.jpush;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.message.MessageTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed message reaches the user as a notification, or as a dialog in the app. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * The message goes under the extra key the receiver reads, and setPackage limits delivery to
     * this app's receivers. Idling the main looper runs the receiver and any UI work it posts
     * before the caller's assertions.
     */
    private static void push(String message) {
        Context app = BaseApplication.getInstance();
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", message);
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Returns the message text of the latest dialog, or null when no dialog was made or it is no
     * longer showing, so a dismissed dialog counts as absent.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }

    @Test
    public void aPushOnTheScreenInFrontIsANotification() {
        // setup() takes the activity through resume, so it is the screen in front when the push
        // arrives.
        MessageTypeActivity screen = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        push("{\"event\": 1, \"body\": {\"msg\": \"Your rent is due\"}}");
        assertEquals(1, notifications().size());
        // The notification is looked up by id 1; the size check above confirms it is the only one
        // posted.
        Notification shown = notifications().getNotification(1);
        assertEquals("guanjia", shown.getChannelId());
        // The notification's custom content view is inflated against the activity so the message
        // can be read out of its text view.
        TextView text = (TextView) shown.contentView.apply(screen, null).findViewById(R.id.text);
        assertEquals("Your rent is due", text.getText().toString());
        // A tap brings back the screen in front.
        assertEquals(MessageTypeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(dialogMessage());

        // A push with another event number adds a second notification instead of replacing the
        // first, so the count goes to 2.
        push("{\"event\": 6, \"body\": {\"msg\": \"Door opened\"}}");
        assertEquals(2, notifications().size());
    }

    @Test
    public void aPushWhileNoScreenIsInFrontWaitsInADialog() {
        ActivityController<MessageTypeActivity> screen = Robolectric.buildActivity(MessageTypeActivity.class).setup();
        // Pausing leaves no resumed screen, which is the case that sends the message to a dialog.
        screen.pause();
        push("{\"event\": 2, \"body\": {\"msg\": \"Water off tomorrow\"}}");
        assertEquals("Water off tomorrow", dialogMessage());
        assertEquals(0, notifications().size());
        // The positive button dismisses the dialog, so dialogMessage() then returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertNull(dialogMessage());
    }

    @Test
    public void aMalformedPushShowsNothing() {
        Robolectric.buildActivity(MessageTypeActivity.class).setup();
        // The first push lacks the body object and the second is not JSON; neither posts a
        // notification nor opens a dialog.
        push("{\"event\": 1}");
        push("not json");
        assertEquals(0, notifications().size());
        assertTrue(dialogMessage() == null);
    }
}
