package braneto.com.sighome.sigapartment.module.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service, the village phones to call and a complaint with photos. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * Shared by the three tests; the complaint assertions read what its store received.
     */
    private AppServer server;

    @Before
    public void start() throws Exception {
        // Started here and closed in stop, so no test reuses another test's server instance.
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Reads a TextView's current text; an id that is absent or not a TextView throws, which fails
     * the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Writes a small file in the app's cache directory, overwriting any file of the same name, and
     * returns its path. The bytes are only the word jpeg and the name, which is enough for a file
     * the screen can be handed by path.
     */
    private static String photo(String name) throws IOException {
        File file = new File(BaseApplication.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("jpeg " + name).getBytes("UTF-8"));
        }
        return file.getPath();
    }

    @Test
    public void theTenantCallsTheVillageAndComplainsWithPhotos() throws Exception {
        // The renterId checked on the stored complaint comes from this signed-in account.
        TenantLogin.signIn(TenantLogin.TENANT);
        // Granted on the application before the screen is built, covering the phone-state and
        // calling permissions that the call step below uses.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS);
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // The village phone loads from the server after setup, so the test polls until the field
        // is non-empty.
        waitFor("the village phone", () -> text(screen, R.id.tv_phone).length() > 0);
        assertEquals("Garden Court:", text(screen, R.id.tv_village_name));
        screen.findViewById(R.id.tv_phone).performClick();
        // Tapping the phone opens a confirmation dialog; its positive button places the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // getNextStartedActivity removes the intent it returns, so the next read below sees only
        // the photo picker's intent.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-55550100", call.getDataString());

        GridView grid = (GridView) screen.findViewById(R.id.customer_photo);
        // Before any photo is picked, cell 0 is the grid's only cell; tapping it starts the
        // picker.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("tap.jpg"));
        picked.add(photo("sink.jpg"));
        // Feeds back the picker's answer as a RESULT_OK, with the two paths under the
        // SELECTED_PHOTOS extra.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // Two photos plus the cell that was tapped: 2 + 1 = 3 cells.
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.tv_theme)).setText("Noise at night");
        ((EditText) screen.findViewById(R.id.tv_repair_text)).setText("The neighbours play music after midnight.");
        // The complaint is sent asynchronously; the wait ends when the store holds exactly one
        // feedback entry.
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor("the complaint sent", () -> server.store.feedback().size() == 1);
        JsonObject sent = server.store.feedback().get(0).getAsJsonObject();
        assertEquals("Noise at night", sent.get("subject").getAsString());
        assertEquals("20001", sent.get("renterId").getAsString());
        // Only the two picked photos are sent, not the extra grid cell.
        assertEquals(2, sent.getAsJsonArray("photos").size());

        // The dialog appears after the server answers; the wait requires that it is showing and
        // that it carries the success string.
        waitFor("the thanks", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString()
                .equals(screen.getString(R.string.str_custom_success)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Confirming the thanks dialog finishes the screen.
        waitFor("the screen closed", screen::isFinishing);
    }

    @Test
    public void signedOutItListsEveryVillagesPhone() {
        // There is no sign-in here, so the screen fills list_phone rather than the single phone
        // field.
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list_phone);
        waitFor("the village phones", () -> list.getAdapter() != null);
        // The server holds two villages, so there are two rows.
        assertEquals(2, list.getAdapter().getCount());
        // getView builds row 1, the second village, so the test can read its phone and tap it.
        TextView phone = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_phone);
        assertEquals("020-55550200", phone.getText().toString());
        phone.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation's message ends with the tapped number.
        assertTrue(((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString().endsWith("020-55550200"));
    }

    @Test
    public void aComplaintNeedsASubject() {
        TenantLogin.signIn(TenantLogin.TENANT);
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        waitFor("the village phone", () -> text(screen, R.id.tv_phone).length() > 0);
        // Submitted with the subject field left empty.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.str_no_custom_theme),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        // Checked at once, right after the toast: the refusal sent nothing and started no screen.
        assertEquals(0, server.store.feedback().size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
