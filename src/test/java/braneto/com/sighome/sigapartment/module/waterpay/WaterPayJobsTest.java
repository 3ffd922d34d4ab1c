/*
 * Drives the water and electricity screens under Robolectric against a local AppServer. The server
 * is started and the TENANT signed in before each test, and the server is closed after it. The
 * main test starts at the meter screen's balance and moves to the recharge screen. There it pays a
 * preset amount and then a typed one, both answered with the payment-failed toast, and then opens
 * the recharge records and the bill list and counts their rows. The second test checks that the
 * typed-amount screen refuses an empty amount and a zero amount before any payment choice opens.
 */
package braneto.com.sighome.sigapartment.module.waterpay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.ActivityWaterRechargeBinding;
import braneto.com.sighome.sigapartment.binding.MoneyBindingBase;
import braneto.com.sighome.sigapartment.binding.ActivityRechargeBinding;
import braneto.com.sighome.sigapartment.binding.RecordsBinding;
import braneto.com.sighome.sigapartment.binding.WaterBillBinding;
import braneto.com.sighome.sigapartment.module.rentpay.activity.BillActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.RechargeActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.TypeRechargeMoneyActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.WaterBillActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.WaterRechargeActivity;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static braneto.com.sighome.sigapartment.TenantLogin.TENANT;
import static braneto.com.sighome.sigapartment.TenantLogin.binding;
import static braneto.com.sighome.sigapartment.TenantLogin.lastToast;
import static braneto.com.sighome.sigapartment.TenantLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Water and electricity: the prepaid balance, recharging a preset and a typed amount (the Alipay
 * stand-in answers unpaid), the bill history and the recharge records.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterPayJobsTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        signIn(TENANT);
    }

    /**
     * JUnit runs this even when a test fails, so no server outlives its test.
     */
    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Consumes the next started activity recorded by from's shadow, checks that it is screen, and
     * builds screen from that same intent with setup(), which runs create through resume and
     * visible, so the intent's extras arrive. If from started nothing, getNextStartedActivity
     * returns null and the getComponent call throws. Each call takes one intent, so the click
     * before it must have started exactly the screen expected.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Pays in the payment choice the screen opened, with its default channel (Alipay). */
    private static void payUnpaid() {
        // The latest popup recorded by the application shadow must be showing, which proves the
        // screen opened its payment choice before btn_pay is clicked.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        // Clears earlier toasts so that only a toast raised by this payment can end the wait
        // below.
        ShadowToast.reset();
        choice.getContentView().findViewById(R.id.btn_pay).performClick();
        // waitFor polls until the payment-failed toast shows, which is how the screen reports an
        // unpaid answer.
        waitFor("the pay answer", () -> "支付失败".equals(lastToast()));
    }

    @Test
    public void balanceRechargesAndHistories() {
        WaterRechargeActivity meters = Robolectric.buildActivity(WaterRechargeActivity.class, new Intent()).setup().get();
        ActivityWaterRechargeBinding balance = binding(meters);
        // The balance is read only after the prepaid layout turns visible; the expected text
        // carries two decimals.
        waitFor("the balance", () -> balance.prepaidLayout.getVisibility() == View.VISIBLE);
        assertEquals("120.50", balance.balanceText.getText().toString());

        balance.rechargeButton.performClick();
        RechargeActivity recharge = next(meters, RechargeActivity.class);
        ActivityRechargeBinding amounts = binding(recharge);
        // Checking a preset amount opens the payment choice directly, with no screen in between.
        amounts.btn200.setChecked(true);
        payUnpaid();
        // After the failed payment, the recharge screen has started nothing further.
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // Checking the other-amount button starts the typed-amount screen instead of the payment
        // choice.
        amounts.btnOther.setChecked(true);
        TypeRechargeMoneyActivity typed = next(recharge, TypeRechargeMoneyActivity.class);
        MoneyBindingBase money = binding(typed);
        // Typing focuses the field (Robolectric's activity keeps its focus apart from the views').
        shadowOf(typed).setCurrentFocus(money.moneyEdit);
        // A lone dot counts as no amount, giving the same str_no_money toast that an empty field
        // gives in the second test.
        money.moneyEdit.setText(".");
        money.confirmButton.performClick();
        assertEquals(typed.getString(R.string.str_no_money), lastToast());
        money.moneyEdit.setText("35.5");
        money.confirmButton.performClick();
        // 35.5 passes the checks and opens the payment choice; after the failed payment the typed
        // screen stays open.
        payUnpaid();
        assertFalse(typed.isFinishing());

        amounts.tvRechargeRecords.performClick();
        // The records link opens BillActivity with a recharge-records title and a total-recharge
        // label, and the wait ends once its list has an adapter.
        RecordsBinding records = binding(next(recharge, BillActivity.class));
        waitFor("the recharges", () -> records.payList.getAdapter() != null);
        assertEquals(1, records.payList.getAdapter().getCount());
        assertEquals("充值记录", records.toolbar.toolbarTitle.getText().toString());
        assertEquals("总充值:", records.sumText.getText().toString());

        // The bill list is built directly from an explicit intent rather than reached by a click;
        // the server answers with two bills.
        WaterBillBinding bills = binding(Robolectric.buildActivity(WaterBillActivity.class, new Intent(meters, WaterBillActivity.class)).setup().get());
        waitFor("the bills", () -> bills.billList.getAdapter() != null);
        assertEquals(2, bills.billList.getAdapter().getCount());
    }

    @Test
    public void aTypedAmountMustBeGivenAndNotZero() {
        // Built with an empty intent, on its own, without going through the recharge screen.
        TypeRechargeMoneyActivity typed = Robolectric.buildActivity(TypeRechargeMoneyActivity.class, new Intent()).setup().get();
        MoneyBindingBase money = binding(typed);
        money.confirmButton.performClick();
        assertEquals(typed.getString(R.string.str_no_money), lastToast());
        // Zero is a given amount but gets its own str_0_money message.
        money.moneyEdit.setText("0");
        money.confirmButton.performClick();
        assertEquals(typed.getString(R.string.str_0_money), lastToast());
        // No popup was recorded at all, so neither refusal opened the payment choice.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
