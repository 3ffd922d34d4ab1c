/*
 * Exercises the repair screens against a fresh AppServer per test, with TENANT signed in before
 * each one. The main test goes from the list's menu action to the RepairActivity form and submits.
 * It checks the record in the server's repairs table, then pauses and resumes the list so it
 * reloads. It then opens the new row's detail and comments on the older row through
 * CommentActivity. next() rebuilds whatever screen the previous one started, and pickPhoto answers
 * the photo picker's result, so no real picker runs. The repairs table holds one record at the
 * start, so each submit is detected by its size reaching 2.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.CommentBaseBinding;
import braneto.com.sighome.sigapartment.binding.ActivityRepairListBinding;
import braneto.com.sighome.sigapartment.binding.RepairBinding;
import braneto.com.sighome.sigapartment.binding.RepairDetailBinding;
import braneto.com.sighome.sigapartment.http.model.entity.result.RepairListResult;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static braneto.com.sighome.sigapartment.TenantLogin.TENANT;
import static braneto.com.sighome.sigapartment.TenantLogin.binding;
import static braneto.com.sighome.sigapartment.TenantLogin.lastToast;
import static braneto.com.sighome.sigapartment.TenantLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Repairs: submitting one with an item, a time and a photo, the list, a detail, and a comment on
 * the finished one, from the list MainFragment's repair entry opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairJobsTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        signIn(TENANT);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Takes the intent the screen just started and checks that it targets the expected class. It
     * builds that activity from the same intent, so extras such as ids reach it. Taking the intent
     * consumes it, so a later call sees the following start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The list adapter's items are RepairListResult.DataBean objects, so rows can be checked by
     * content and status without inflating views.
     */
    private static RepairListResult.DataBean row(ListAdapter rows, int position) {
        return (RepairListResult.DataBean) rows.getItem(position);
    }

    /** Hands the screen a photo as the photo picker it started would. */
    private static void pickPhoto(Activity screen, android.widget.GridView grid) throws Exception {
        // A real 64×48 JPEG is written to the cache directory, so the path handed back points at a
        // file the upload can read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tap.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Clicking grid position 0 makes the form start the picker for a result, which the next
        // line reads back.
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The result carries a list of one path under "SELECTED_PHOTOS", which the form turns into
        // the single entry in the stored photos array.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    @Test
    public void repairIsSubmittedListedDetailedAndCommented() throws Exception {
        // The controller is kept so the list can later be paused and resumed, which reloads it
        // after the submit and the comment.
        ActivityController<RepairListActivity> listing = Robolectric.buildActivity(RepairListActivity.class, new Intent()).setup();
        ActivityRepairListBinding list = binding(listing.get());
        waitFor("the repairs", () -> list.lvItems.getAdapter() != null && list.lvItems.getAdapter().getCount() == 1);

        // The list's action_share_key menu item is what opens the repair form.
        shadowOf(listing.get()).clickMenuItem(R.id.action_share_key);
        RepairActivity repair = next(listing.get(), RepairActivity.class);
        RepairBinding form = binding(repair);
        waitFor("the items", () -> form.spinnerItems.getAdapter() != null);
        // Position 2 is chosen before the wait. The stored itemsType is then "2", and the selected
        // item text is the one the detail shows with its suffix.
        form.spinnerItems.setSelection(2);
        // The wait for ten items confirms the item list has loaded, so the selection assertion
        // does not read an empty spinner.
        waitFor("the item", () -> form.spinnerItems.getAdapter().getCount() == 10);
        assertEquals("桌子", form.spinnerItems.getSelectedItem());
        form.etContent.setText("Socket sparks");
        pickPhoto(repair, form.gridPhotos);
        form.btnSubmit.performClick();
        // The table holds its single starting repair, so a size of 2 means the new one has been
        // stored, at index 1.
        waitFor("the submit", () -> server.store.table("repairs").size() == 2);
        JsonObject filed = server.store.table("repairs").get(1).getAsJsonObject();
        assertEquals("2", filed.get("itemsType").getAsString());
        // The submitted orderTime equals the time already shown on the form, so the default time
        // goes through unchanged.
        assertEquals(form.tvRepairTime.getText().toString(), filed.get("orderTime").getAsString());
        assertEquals(1, filed.getAsJsonArray("photos").size());

        listing.pause().resume();
        // After the reload the new repair is listed first, at position 0, and the older one moves
        // to position 1.
        waitFor("the new repair", () -> list.lvItems.getAdapter().getCount() == 2);
        assertEquals("Socket sparks", row(list.lvItems.getAdapter(), 0).getContent());
        list.lvItems.performItemClick(null, 0, 0);
        RepairDetailBinding detail = binding(next(listing.get(), RepairDetailActivity.class));
        assertEquals("Socket sparks", detail.tvRepairText.getText().toString());
        // The detail's kind text is the item name with a suffix added.
        assertEquals("桌子报修", detail.tvRepairKind.getText().toString());

        // Row 1 is the older repair, stored at table index 0. Inflating it fresh gives its status
        // view, whose click starts CommentActivity.
        list.lvItems.getAdapter().getView(1, null, list.lvItems).findViewById(R.id.tv_status).performClick();
        CommentActivity comment = next(listing.get(), CommentActivity.class);
        CommentBaseBinding review = binding(comment);
        review.etComment.setText("Quick and tidy");
        review.btnSubmit.performClick();
        // The comment is appended to that older record's comments array, so it is checked at table
        // index 0, not 1.
        waitFor("the comment", () -> server.store.table("repairs").get(0).getAsJsonObject().getAsJsonArray("comments").size() == 1);
        listing.pause().resume();
        // After the comment and a reload, the older repair's status becomes "3".
        waitFor("the finished repair", () -> "3".equals(row(list.lvItems.getAdapter(), 1).getStatus()));
    }

    @Test
    public void aRepairWithoutAPhotoIsSubmitted() {
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class, new Intent()).setup().get();
        RepairBinding form = binding(repair);
        waitFor("the items", () -> form.spinnerItems.getAdapter() != null);
        form.spinnerItems.setSelection(2);
        waitFor("the item", () -> form.spinnerItems.getAdapter().getCount() == 10);
        form.etContent.setText("Door sticks");
        form.btnSubmit.performClick();
        waitFor("the submit", () -> server.store.table("repairs").size() == 2);
        // Without a picked photo the record still carries a photos array, and it is empty rather
        // than missing.
        assertEquals(0, server.store.table("repairs").get(1).getAsJsonObject().getAsJsonArray("photos").size());
    }

    @Test
    public void aRepairNeedsAnItemAndACommentNeedsText() {
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class, new Intent()).setup().get();
        RepairBinding form = binding(repair);
        form.etContent.setText("Socket sparks");
        // No item is selected, so the submit stops with the missing-item hint before anything is
        // stored.
        form.btnSubmit.performClick();
        assertEquals(repair.getString(R.string.str_no_repair_thing_hint), lastToast());

        // The repairId extra names the repair being commented on. An empty comment is refused with
        // a toast, and no further screen starts.
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("repairId", "60001")).setup().get();
        CommentBaseBinding review = binding(comment);
        review.btnSubmit.performClick();
        assertEquals(comment.getString(R.string.str_no_custom_comment), lastToast());
        assertNull(shadowOf(comment).getNextStartedActivity());
    }
}
