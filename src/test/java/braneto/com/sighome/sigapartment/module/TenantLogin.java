package braneto.com.sighome.sigapartment.module;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.net.BindException;
import java.time.Duration;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests whose job is not the login: the seed's tenant logs in through the login screen,
 * and the contract is loaded as the home tab loads it, so the app holds what it holds after a login.
 */
public final class TenantLogin {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "a123456";

    private TenantLogin() {
    }

    /** Starts the server stand-in, waiting while another test run on this machine holds its ports. */
    public static AppServer startServer() throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                return AppServer.start();
            } catch (BindException e) {
                if (tries == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** The seed's tenant logs in, and the contract is loaded. */
    public static void logIn() {
        logIn(PHONE);
        BaseApplication app = BaseApplication.getInstance();
        QueryContractDetailRequest request = new QueryContractDetailRequest();
        request.setContractId(app.getCachedPhoto());
        new QueryContractDetailPresenter().send(request);
        waitFor("the contract", () -> !TextUtils.isEmpty(app.getVillageId()));
    }

    /** The account with this phone (and the seed's password) logs in through the login screen. */
    public static void logIn(String phone) {
        BaseApplication app = BaseApplication.getInstance();
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(phone);
        ((WholeEditText) login.findViewById(R.id.wet_pass)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return login.isFinishing();
        });
    }
}
