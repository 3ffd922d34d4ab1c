/*
 * Drives the rent screens against an AppServer started fresh for each test. A signed-in tenant
 * opens PayHouseActivity, waits for its bill and fee rows, and pays through the popup's payment
 * choice. The test then opens BillActivity's history list the way the rent entry would. The static
 * PayPopupWindow.orderId is cleared before each test, so the check after paying only sees an order
 * made in that test. The second test signs in as the tenant and then as a visitor, so the rent
 * screen itself has to drop the contract the tenant left cached.
 */
package braneto.com.sighome.sigapartment.module.rentpay;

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

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractPaymentBinding;
import braneto.com.sighome.sigapartment.binding.ItemPayListBinding;
import braneto.com.sighome.sigapartment.binding.RecordsBinding;
import braneto.com.sighome.sigapartment.module.rentpay.activity.BillActivity;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PayHouseActivity;
import braneto.com.sighome.sigapartment.module.rentpay.payment.PayPopupWindow;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static braneto.com.sighome.sigapartment.TenantLogin.TENANT;
import static braneto.com.sighome.sigapartment.TenantLogin.VISITOR;
import static braneto.com.sighome.sigapartment.TenantLogin.binding;
import static braneto.com.sighome.sigapartment.TenantLogin.lastToast;
import static braneto.com.sighome.sigapartment.TenantLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rent: the bill with its fees, paying it (the Alipay stand-in answers unpaid) and the payment
 * history, opened as MainFragment's rent entry opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class RentPayJobsTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, and stopServer closes it, so records written by one test
        // are not seen by the next.
        server = AppServer.start();
        // orderId is static and outlives the activity, so without this reset the non-null
        // assertion after paying could pass on a value left by an earlier test.
        PayPopupWindow.orderId = null;
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void rentBillIsPaidThroughThePaymentChoiceAndStaysUnpaid() {
        signIn(TENANT);
        PayHouseActivity rent = Robolectric.buildActivity(PayHouseActivity.class, new Intent()).setup().get();
        AbstractPaymentBinding bill = binding(rent);
        // The wait covers both the layout's visibility and the inflated fee rows, so the amount
        // and the row count below are read only after the bill has loaded.
        waitFor("the bill", () -> bill.billLayout.getVisibility() == View.VISIBLE && bill.feeDetailLayout.getChildCount() > 0);
        assertEquals("1550.00", bill.amountText.getText().toString());
        assertEquals(2, bill.feeDetailLayout.getChildCount());

        bill.payButton.performClick();
        // The pay button opens its choice as a PopupWindow, which Robolectric's application shadow
        // reports as the latest popup.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        choice.getContentView().findViewById(R.id.btn_pay).performClick();
        // The payment answer comes back as a failure toast, which is why the test expects the bill
        // to stay unpaid.
        waitFor("the pay answer", () -> "支付失败".equals(lastToast()));
        // An order id is still recorded before the failed payment, and no next screen is started,
        // so a failure leaves the tenant on the bill.
        assertTrue(PayPopupWindow.orderId != null);
        assertNull(shadowOf(rent).getNextStartedActivity());

        // The "type" extra of "1" selects the payment-history view, whose title is checked at the
        // end.
        Intent history = new Intent(rent, BillActivity.class).putExtra("type", "1");
        RecordsBinding records = binding(Robolectric.buildActivity(BillActivity.class, history).setup().get());
        waitFor("the payments", () -> records.payList.getAdapter() != null);
        assertEquals(1, records.payList.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, so its binding can be
        // read without laying out the list.
        ItemPayListBinding paid = binding(records.payList.getAdapter().getView(0, null, records.payList));
        assertTrue(paid.payTimeText.getText().toString().startsWith("2026-11-0"));
        assertEquals("1550.00元", paid.paySumText.getText().toString());
        assertEquals("缴费记录", records.titleText.getText().toString());
    }

    @Test
    public void withoutAContractTheBillIsHiddenAndTheTenantCacheCleared() {
        // The tenant's details are cached, then the session is one without a contract.
        signIn(TENANT);
        // The tenant's contract stays cached after the first sign-in, so the assertions below show
        // what the rent screen does when the visitor's session has no contract.
        signIn(VISITOR);
        AbstractPaymentBinding bill = binding(Robolectric.buildActivity(PayHouseActivity.class, new Intent()).setup().get());
        // The content is made INVISIBLE rather than removed, and the refusal arrives as the "no
        // contract" toast.
        waitFor("the refusal", () -> bill.contentLayout.getVisibility() == View.INVISIBLE);
        assertEquals("no contract", lastToast());
        // The refusal also empties the cached contract id to "", which is what the second open
        // reads.
        assertEquals("", BaseApplication.getInstance().getContractId());
        // Opened again, the emptied contract shows no rent.
        AbstractPaymentBinding again = binding(Robolectric.buildActivity(PayHouseActivity.class, new Intent()).setup().get());
        // With the contract emptied, the rent text formats a zero amount with its currency unit.
        assertEquals("0.00元", again.rentText.getText().toString());
    }
}
