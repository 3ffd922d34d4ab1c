/*
 * Checks the message screen against AppServer. With a signed-in tenant, MessageTypeActivity loads
 * one fee reminder and one device alarm into two lists, and tapping a row starts
 * ElecRechargeStateActivity. That screen shows a recharge button for a reminder, and recovery text
 * with no recharge button for an alarm. Without a sign-in the screen shows its empty layout at
 * once. open builds the detail screen from the exact intent the tap started, so the row's extras
 * decide what it shows.
 */
package braneto.com.sighome.sigapartment.module.message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.module.waterpay.activity.WaterRechargeActivity;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages, fee reminders and device alarms, and the detail screen of each. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Started before and closed after every test, so each test gets its own server.
     */
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.close();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a row of a message list and opens the detail screen it starts. */
    private static ElecRechargeStateActivity open(MessageTypeActivity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        // getView with a null convertView makes a fresh row view from the adapter, and clicking it
        // runs whatever click handling the adapter put on that row; the started intent is then
        // read from the screen's shadow.
        list.getAdapter().getView(0, null, list).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // Uses the tapped row's own intent, so the detail screen reads that row's extras.
        return Robolectric.buildActivity(ElecRechargeStateActivity.class, detail).setup().get();
    }

    @Test
    public void remindersAndAlarmsOpenTheirDetail() {
        TenantLogin.signIn(TenantLogin.TENANT);
        MessageTypeActivity screen = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        // layout_message only turns visible once the server's messages are shown, so the list
        // counts below are read after that point.
        waitFor("the messages", () -> screen.findViewById(R.id.layout_message).getVisibility() == View.VISIBLE);
        ListView fees = (ListView) screen.findViewById(R.id.list_feemessage);
        ListView alarms = (ListView) screen.findViewById(R.id.list_alarmmessage);
        assertEquals(1, fees.getAdapter().getCount());
        assertEquals(1, alarms.getAdapter().getCount());
        // The reminder's time is shown in a short month-and-day form on the row.
        assertEquals("12月10日", text(fees.getAdapter().getView(0, null, fees), R.id.tv_time));

        ElecRechargeStateActivity reminder = open(screen, R.id.list_feemessage);
        assertEquals(screen.getString(R.string.str_waterandelec_recharge), text(reminder.getWindow().getDecorView(), R.id.tv_title));
        // The detail text is expected with two full-width spaces in front as an indent.
        assertEquals("　　Your electricity balance is low.", text(reminder.getWindow().getDecorView(), R.id.tv_state));
        reminder.findViewById(R.id.tv_recharge).performClick();
        assertEquals(WaterRechargeActivity.class.getName(), shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());

        // Opening a second detail from the same screen works because getNextStartedActivity
        // already removed the reminder's intent from the queue, so the alarm's intent is the next
        // one.
        ElecRechargeStateActivity alarm = open(screen, R.id.list_alarmmessage);
        assertEquals("　　Low battery", text(alarm.getWindow().getDecorView(), R.id.tv_state));
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.tv_recover).getVisibility());
        assertTrue(text(alarm.getWindow().getDecorView(), R.id.tv_recover).startsWith("该设备Battery 15%于2026-11-03 10:00:00"));
        // Alarms show the recovery line and hide the recharge button a fee reminder shows.
        assertEquals(View.GONE, alarm.findViewById(R.id.tv_recharge).getVisibility());
    }

    @Test
    public void withoutAContractThereAreNoMessagesToAskFor() {
        // No sign-in here, and the layouts are checked straight after setup with no waiting, so
        // the empty state must be set during setup itself.
        MessageTypeActivity screen = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_message).getVisibility());
    }
}
