/*
 * Covers the main tabs and the settings and personal-edit screens reached from them, each test
 * against a fresh AppServer. setUp marks the privacy preference as accepted and clears static
 * flags on HomeFragment, TabMainActivity and BaseApplication. It also stores the phone and
 * encrypted password a login would leave, so openTabs can wait for the home tab's own login to
 * fill in the contract. openSettings and openPersonalEdit build on openTabs by selecting the third
 * tab and clicking through, and next() rebuilds whatever activity was started last. Dialogs,
 * toasts and fragments are found through Robolectric shadows, and await moves the main looper's
 * clock forward between checks so delayed main-thread work runs.
 */
package braneto.com.sighome.sigapartment.module.tabmain;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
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
import java.time.Duration;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigapartment.AppTestSupport;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.ServerPeek;
import braneto.com.sighome.sigapartment.module.tabmain.activity.AboutUsActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.FaqActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.FeedBackActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.InfoRegisterActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.ModifyPassActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.NotifySetActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.PersonalEditActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.PrivacyPolicyActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.SettingActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.module.tabmain.home.FindFragment;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.module.tabmain.home.MineFragment;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.photopicker.PhotoPickerActivity;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2, 6 and 7: the bottom tabs; settings (password, feedback, about, FAQ and privacy,
 * notifications, logout); the personal edit (name, portrait, renter registration).
 */
@RunWith(RobolectricTestRunner.class)
public class TabMainJobsTest {
    /**
     * PHONE and PASS must match an account AppServer knows. PASS is stored only in its
     * RequestSigner.encrypt form.
     */
    private static final String PHONE = "13800000001";
    private static final String PASS = "a123456";

    private AppServer server;
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        app = BaseApplication.getInstance();
        // The privacy preference is set through SharedPreferences before any screen starts.
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        // These flags are static, so values left by an earlier test in the same JVM would
        // otherwise reach this one.
        HomeFragment.needRefresh = false;
        TabMainActivity.needShowPopup = false;
        BaseApplication.defaultText = "";
        // What a login stores; the home tab logs in from it (openTabs).
        app.getStorage().putString("phoneNum", PHONE);
        app.getStorage().putString("userPwd", RequestSigner.encrypt(PASS));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Each time the condition is checked, the main looper first runs 100 ms of queued and delayed
     * work. Conditions that depend on posted callbacks can become true only this way.
     */
    private static void await(String what, BooleanSupplier done) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /**
     * Matching on a view inside the dialog skips an older or different dialog that happens to be
     * the latest one. The dialog returned is the one that met the condition.
     */
    private static Dialog shownDialog(String what, int view) {
        await(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(view) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Toasts use a custom view, so the text is read from its tv_toast child. Unlike
     * AccountJobsTest.toastText, this assumes a toast has been shown.
     */
    private static String toastText() {
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText());
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Switching tabs leaves earlier fragments in the manager, so being found is not enough. The
     * fragment must also be added and not hidden to count as the visible tab.
     */
    private static boolean shown(Activity activity, String tag) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /** The main tabs, once the home tab's auto-login has renewed the session and read the contract. */
    private TabMainActivity openTabs() {
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // Returning before the contract number arrives would let later steps race the home tab's
        // background login.
        await("the auto-login", () -> "HT-2026-0001".equals(app.getContractSn()));
        return tabs;
    }

    private SettingActivity openSettings() {
        TabMainActivity tabs = openTabs();
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Idling lets the fragment transaction commit, so the fragment's view exists before its
        // toolbar is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) tabs.getFragmentManager().findFragmentByTag("tag_mine").getView().findViewById(R.id.toolbar);
        // The settings entry is a toolbar menu action, so it is fired through the menu rather than
        // a view click.
        toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        return next(tabs, SettingActivity.class);
    }

    @Test
    public void theBottomBarSwitchesBetweenHomeFindAndMine() {
        TabMainActivity tabs = openTabs();
        BottomNavigationBar bar = (BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar);
        shadowOf(Looper.getMainLooper()).idle();
        // "tag_mian" is the home tab's tag, spelled as the app spells it.
        assertTrue(shown(tabs, "tag_mian"));

        bar.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs, "tag_find"));
        assertFalse(shown(tabs, "tag_mian"));
        assertTrue(tabs.getFragmentManager().findFragmentByTag("tag_find") instanceof FindFragment);

        bar.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs, "tag_mine"));
        assertFalse(shown(tabs, "tag_find"));
        MineFragment mine = (MineFragment) tabs.getFragmentManager().findFragmentByTag("tag_mine");
        // The mine tab shows the account's user name once the auto-login has finished.
        assertEquals("Tenant One", ((TextView) mine.getView().findViewById(R.id.tv_fourth)).getText().toString());

        bar.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(tabs, "tag_mian"));
        assertFalse(shown(tabs, "tag_mine"));
    }

    @Test
    public void settingsValidatesTheOldPasswordThenModifiesIt() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.layout_modify).performClick();
        Dialog input = shownDialog("the password input", R.id.edit_input);
        ((EditText) input.findViewById(R.id.edit_input)).setText("wrong1");
        input.findViewById(R.id.btn_pos).performClick();
        // A wrong old password opens a second dialog with the refusal message. After its negative
        // button, the input dialog is awaited again for the next attempt.
        Dialog refused = shownDialog("the wrong password dialog", R.id.txt_msg);
        assertEquals("原密码输入错误，您还可以输入4次", ((TextView) refused.findViewById(R.id.txt_msg)).getText().toString());
        refused.findViewById(R.id.btn_neg).performClick();

        input = shownDialog("the password input again", R.id.edit_input);
        ((EditText) input.findViewById(R.id.edit_input)).setText(PASS);
        input.findViewById(R.id.btn_pos).performClick();
        // The modify screen starts only after the server has confirmed the old password, so the
        // test waits for the start instead of reading it at once.
        await("the modify screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        ModifyPassActivity modify = next(settings, ModifyPassActivity.class);

        ((WholeEditText) modify.findViewById(R.id.wet_new_pass)).setText("d778899");
        ((WholeEditText) modify.findViewById(R.id.wet_new_pass_again)).setText("d778800");
        modify.findViewById(R.id.btn_modify).performClick();
        // Two different new passwords are refused on the screen with the repeat-error toast before
        // any request.
        assertEquals(modify.getString(R.string.str_repeat_pass_error), toastText());
        ((WholeEditText) modify.findViewById(R.id.wet_new_pass_again)).setText("d778899");
        modify.findViewById(R.id.btn_modify).performClick();
        // Confirming success finishes the screen and starts LoginActivity. The server account and
        // both stored keys, userPwd and originPass, then hold the encrypted new password.
        shownDialog("the success dialog", R.id.btn_pos).findViewById(R.id.btn_pos).performClick();
        assertTrue(modify.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RequestSigner.encrypt("d778899"), ServerPeek.account(server, PHONE).get("passwd").getAsString());
        assertEquals(RequestSigner.encrypt("d778899"), app.getStorage().getString("userPwd", ""));
        assertEquals(RequestSigner.encrypt("d778899"), app.getStorage().getString("originPass", ""));
    }

    @Test
    public void anExpiredSessionStopsThePasswordCheck() {
        SettingActivity settings = openSettings();
        // Sessions are expired after the screen has opened, so the old-password check that follows
        // is refused by the server.
        server.store.expireSessions();
        settings.findViewById(R.id.layout_modify).performClick();
        Dialog input = shownDialog("the password input", R.id.edit_input);
        ((EditText) input.findViewById(R.id.edit_input)).setText(PASS);
        input.findViewById(R.id.btn_pos).performClick();
        // The screen's own portrait call is refused too, and its toast may come last.
        await("the refusal", () -> shadowOf(settings.getApplication()).getShownToasts().stream().anyMatch(t ->
                "验证失败,the session is invalid, please log in again".equals(((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString())));
        // The refusal leaves settings without starting the modify screen.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void feedbackAboutAndNotificationSettingsFromTheSettings() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.layout_feedback).performClick();
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        // An empty feedback text is refused with a hint toast, and no dialog opens.
        assertEquals(feedback.getString(R.string.str_input_bad_news_hint), toastText());
        ((EditText) feedback.findViewById(R.id.text_feedback)).setText("The lift is slow.");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Confirming the thanks dialog finishes the feedback screen. The server's feedback list
        // then holds the typed content as its first entry.
        shownDialog("the thanks", R.id.btn_pos).findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());
        assertEquals("The lift is slow.", ServerPeek.list(server, "feedback").get(0).getAsJsonObject().get("content").getAsString());

        settings.findViewById(R.id.layout_about_us).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        about.findViewById(R.id.tv_agreement).performClick();
        PrivacyPolicyActivity agreement = next(about, PrivacyPolicyActivity.class);
        // The agreement page loads the URL from the str_url_agreement resource into its WebView.
        assertEquals(agreement.getString(R.string.str_url_agreement),
                shadowOf((WebView) agreement.findViewById(R.id.wv_policy)).getLastLoadedUrl());

        settings.findViewById(R.id.layout_notify).performClick();
        NotifySetActivity notify = next(settings, NotifySetActivity.class);
        // The notification settings screen is checked only for its low-power switch.
        assertNotNull(notify.findViewById(R.id.switch_lower_power));
    }

    @Test
    public void theFaqAndPrivacyPagesFromTheMineTab() {
        TabMainActivity tabs = openTabs();
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View mine = tabs.getFragmentManager().findFragmentByTag("tag_mine").getView();
        mine.findViewById(R.id.layout_help).performClick();
        FaqActivity faq = next(tabs, FaqActivity.class);
        assertEquals(faq.getString(R.string.str_url_faq), shadowOf((WebView) faq.findViewById(R.id.wv_faq)).getLastLoadedUrl());
        mine.findViewById(R.id.layout_service).performClick();
        PrivacyPolicyActivity privacy = next(tabs, PrivacyPolicyActivity.class);
        // The service entry on the mine tab loads the privacy page from the app's bundled assets,
        // not a remote URL.
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.wv_policy)).getLastLoadedUrl());
    }

    private PersonalEditActivity openPersonalEdit() {
        TabMainActivity tabs = openTabs();
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getFragmentManager().findFragmentByTag("tag_mine").getView().findViewById(R.id.lay_person).performClick();
        return next(tabs, PersonalEditActivity.class);
    }

    @Test
    public void logoutClearsTheSessionAndTheMineTabOffersTheLogin() {
        PersonalEditActivity edit = openPersonalEdit();
        // Confirming logout finishes the edit screen and empties both the session id and the
        // stored password.
        edit.findViewById(R.id.btn_logout).performClick();
        shownDialog("the logout question", R.id.btn_pos).findViewById(R.id.btn_pos).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("", app.getSessionId());
        assertEquals("", app.getStorage().getString("userPwd", ""));

        // This second TabMainActivity is not opened through openTabs, because with no stored
        // password there is no auto-login to wait for.
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((BottomNavigationBar) tabs.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View mine = tabs.getFragmentManager().findFragmentByTag("tag_mine").getView();
        // Signed out, the mine tab's name slot shows the login-or-register text, and tapping the
        // person row starts LoginActivity.
        assertEquals(tabs.getString(R.string.str_login_register), ((TextView) mine.findViewById(R.id.tv_fourth)).getText().toString());
        mine.findViewById(R.id.lay_person).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeTheUserName() {
        PersonalEditActivity edit = openPersonalEdit();
        edit.findViewById(R.id.layout_name).performClick();
        Dialog dialog = shownDialog("the name dialog", R.id.edit_input);
        ((EditText) dialog.findViewById(R.id.edit_input)).setText("");
        dialog.findViewById(R.id.btn_pos).performClick();
        // An empty name is refused with a hint toast, and the same dialog stays available for the
        // next attempt.
        assertEquals(edit.getString(R.string.str_modify_username_hint), toastText());
        ((EditText) dialog.findViewById(R.id.edit_input)).setText("Tenant Uno");
        dialog.findViewById(R.id.btn_pos).performClick();
        // The new name is checked in three places: the edit screen's label, the server account's
        // usrname, and the app's cached user name.
        await("the new name", () -> "Tenant Uno".equals(((TextView) edit.findViewById(R.id.tv_name_value)).getText().toString()));
        assertEquals("Tenant Uno", ServerPeek.account(server, PHONE).get("usrname").getAsString());
        assertEquals("Tenant Uno", app.getUserName());
    }

    @Test
    public void uploadAPortraitPickedThroughThePhotoPicker() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // The account's iconid is recorded first, so a changed value shows that the upload reached
        // the server.
        String before = ServerPeek.account(server, PHONE).get("iconid").getAsString();
        PersonalEditActivity edit = openPersonalEdit();
        edit.findViewById(R.id.layout_headimage).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The picker is built from the intent the edit screen started. It then starts its own
        // gallery request, which is answered below.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();

        // The gallery hands back a picture.
        File photo = new File(app.getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers with a file Uri to a real 320×320 PNG. The picker then finishes, and
        // its result intent is passed back to the edit screen.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The crop app hands back the square.
        Intent crop = shadowOf(edit).getNextStartedActivity();
        // The edit screen then asks a crop app for the square, and the cropped bitmap is handed
        // back under the "data" extra at 160×160.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createScaledBitmap(bitmap, 160, 160, true)));
        await("the uploaded portrait", () -> !before.equals(ServerPeek.account(server, PHONE).get("iconid").getAsString()));
        JsonObject account = ServerPeek.account(server, PHONE);
        assertFalse(account.get("icon").getAsString().isEmpty());
        // The account is read once after the upload, so this wait checks that the app later
        // fetches the portrait back and stores the same iconid locally.
        await("the portrait fetched back", () -> account.get("iconid").getAsString().equals(app.getStorage().getString("iconid", "")));
    }

    @Test
    public void renterRegistrationWithTheBuildingFloorAndRoomPickers() {
        PersonalEditActivity edit = openPersonalEdit();
        edit.findViewById(R.id.layout_info).performClick();
        InfoRegisterActivity info = next(edit, InfoRegisterActivity.class);
        ((EditText) info.findViewById(R.id.et_name)).setText("Tenant One");
        ((EditText) info.findViewById(R.id.et_id)).setText("110101199001011234");
        info.findViewById(R.id.btn_register).performClick();
        // With name and id filled but no room chosen, registration is refused with a toast before
        // any request.
        assertEquals("请选择房间号", toastText());

        info.findViewById(R.id.et_room).performClick();
        // The room picker is only reachable through the activity's private roomPicker field, so it
        // is read by reflection.
        PopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(info, "roomPicker");
        assertTrue(popup.isShowing());
        ListView buildings = (ListView) popup.getContentView().findViewById(R.id.pop_listview_left);
        ListView floors = (ListView) popup.getContentView().findViewById(R.id.pop_listview_center);
        ListView rooms = (ListView) popup.getContentView().findViewById(R.id.pop_listview_right);
        // Buildings load from the server, so the two entries are awaited.
        await("the buildings", () -> buildings.getAdapter() != null && buildings.getAdapter().getCount() == 2);
        shadowOf(buildings).performItemClick(0);
        // Picking building 0 fills its two floors without a wait.
        assertEquals(2, floors.getAdapter().getCount());
        shadowOf(floors).performItemClick(1);
        // Picking floor 1 loads its rooms from the server, hence the wait for the single room.
        await("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        shadowOf(rooms).performItemClick(0);
        assertFalse(popup.isShowing());
        // Picking the room closes the popup and fills the room field with the room's label.
        assertEquals("A-201", ((TextView) info.findViewById(R.id.et_room)).getText().toString());

        info.findViewById(R.id.btn_register).performClick();
        await("the registration", () -> ServerPeek.list(server, "renter_registrations").size() == 1);
        JsonObject entry = ServerPeek.list(server, "renter_registrations").get(0).getAsJsonObject();
        // The registration sends the chosen room's apartId and the stored phone as renterPhone.
        assertEquals("1201", entry.get("apartId").getAsString());
        assertEquals(PHONE, entry.get("renterPhone").getAsString());
    }
}
