/*
 * Checks the contract screen against the AppServer's seeded contract for the tenant. The first
 * test reads the terms straight after setup, then presses the fees and meters buttons and waits
 * for their figures. The second test stores credentials and starts the home tab so the application
 * keeps the contract, then checks the remark. The third expires the server's sessions and expects
 * the fee request to be refused. text() returns an empty string for a missing view.
 */
package braneto.com.sighome.sigapartment.module.contract;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My contract, its basic information, its fees, and its water and electricity. */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.close();
    }

    private static String text(Activity screen, int id) {
        TextView view = (TextView) screen.findViewById(id);
        // A missing view reads as "", so sections that are not shown compare as empty.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void theContractShowsItsTermsFeesAndMeters() {
        TenantLogin.signIn(TenantLogin.TENANT);
        MyContractActivity screen = Robolectric.buildActivity(MyContractActivity.class).setup().get();
        // The basic information needs no wait, since it is on screen right after setup; dates show
        // with a space after each dash.
        assertEquals("2026- 03- 01", text(screen, R.id.tv_begin_time));
        assertEquals("2027- 02- 28", text(screen, R.id.tv_end_time));
        assertEquals("Garden Court", text(screen, R.id.tv_village));
        assertEquals("1500.00元", text(screen, R.id.tv_rent_money));
        assertEquals("1.00元/度", text(screen, R.id.tv_elc_pre));
        assertEquals("5.00元/吨", text(screen, R.id.tv_cold_pre));

        screen.findViewById(R.id.btn_finacial).performClick();
        // The total stays empty until the fees answer arrives, so any text there means they have
        // loaded.
        waitFor("the fees", () -> text(screen, R.id.tv_total_money).length() > 0);
        assertEquals("20100.00", text(screen, R.id.tv_total_money));
        assertEquals("1550.00", text(screen, R.id.tv_payed));
        assertEquals("18000.00", text(screen, R.id.tv_rent));
        assertEquals("406.10", text(screen, R.id.tv_water_elc));
        // The recharge section is shown, with the remaining water and electricity balance.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_type_recharge).getVisibility());
        assertEquals("水电余额：120.50元", text(screen, R.id.tv_remained_money));

        screen.findViewById(R.id.btn_num).performClick();
        waitFor("the meters", () -> text(screen, R.id.tv_ele_sum).length() > 0);
        // Electricity costs 1.00 a unit, so the units used and their cost read alike
        String used = text(screen, R.id.tv_ele_used);
        // The failure message is the used text itself. The number before the unit must be
        // positive.
        assertTrue(used, used.endsWith("度") && Double.parseDouble(used.replace("度", "")) > 0);
        // At 1.00 a unit, the cost text is the used text with only the unit swapped.
        assertEquals(used.replace("度", "元"), text(screen, R.id.tv_ele_sum));
        assertTrue(text(screen, R.id.tv_hwater_end).endsWith("吨"));
    }

    /** The home tab keeps the contract it reads, its remark too, for the basic information. */
    @Test
    public void theBasicInformationShowsTheRemark() {
        BaseApplication app = BaseApplication.getInstance();
        // Sets the privacy flag and stores the tenant's phone number and encrypted password before
        // the home tab starts.
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        app.getStorage().putString("phoneNum", TenantLogin.TENANT);
        app.getStorage().putString("userPwd", RequestSigner.encrypt(TenantLogin.PASSWORD));
        Robolectric.buildActivity(TabMainActivity.class).setup();
        // The application reports the contract number once the home tab has read the contract.
        waitFor("the contract", () -> "HT-2026-0001".equals(app.getContractSn()));
        MyContractActivity screen = Robolectric.buildActivity(MyContractActivity.class).setup().get();
        assertEquals("Rent is due on the 1st of each month.", text(screen, R.id.tv_remark));
    }

    @Test
    public void anExpiredSessionShowsNoFees() {
        TenantLogin.signIn(TenantLogin.TENANT);
        // After expireSessions(), the server refuses the session this sign-in holds.
        server.store.expireSessions();
        MyContractActivity screen = Robolectric.buildActivity(MyContractActivity.class).setup().get();
        screen.findViewById(R.id.btn_finacial).performClick();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        // The refusal appears as a custom toast whose text sits in tv_toast.
        assertEquals("the session is invalid, please log in again",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        // No fee figures are filled in, while the village name the application kept from sign-in
        // stays.
        assertEquals("", text(screen, R.id.tv_total_money));
        assertEquals("Garden Court", BaseApplication.getInstance().getVillageName());
    }
}
