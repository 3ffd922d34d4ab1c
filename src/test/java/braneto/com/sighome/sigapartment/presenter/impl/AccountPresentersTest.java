package braneto.com.sighome.sigapartment.presenter.impl;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.callback.ModifyPassView;
import braneto.com.sighome.sigapartment.callback.RegisterView;
import braneto.com.sighome.sigapartment.http.model.entity.BaseResult;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account calls against the server stand-in, through the app's presenters and models, its
 * RetrofitManager and ApiAddress. Login goes through the model: LoginPresenter.send first pings
 * 8.8.8.8 (NetworkUtils.pingInternet), a fixed address no test may call until a setting points it here.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "a123456";

    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.close();
        BaseApplication.devOpenHelper.close();
    }

    /** Runs the main looper until a presenter has handed its view a result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return result.get();
    }

    private static LoginResult login(String phone, String password) {
        LoginRequest request = new LoginRequest(RequestSigner.encrypt(password), phone, false);
        return new CommunityModelImpl().login(RequestSigner.sign(request), request).toBlocking().single();
    }

    @Test
    public void loginChecksThePasswordAndCountsWrongOnes() {
        LoginResult wrong = login(PHONE, "wrong");
        assertEquals("37", wrong.getErrcode());

        LoginResult right = login(PHONE, PASSWORD);
        assertEquals("0", right.getErrcode());
        assertEquals("10001", right.getUsrid());
        assertFalse(right.getSessionid().isEmpty());

        for (int i = 0; i < 5; i++) login(PHONE, "wrong");
        assertEquals("114", login(PHONE, PASSWORD).getErrcode());
    }

    @Test
    public void modifyingThePasswordNeedsALiveSession() throws Exception {
        BaseApplication.getInstance().setSessionId(login(PHONE, PASSWORD).getSessionid());
        AtomicReference<ModifyPassResult> result = new AtomicReference<>();
        ModifyPassView view = new ModifyPassView() {
            @Override
            public void onModifyResult(ModifyPassResult r) {
                result.set(r);
            }

            @Override
            public void onError(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        };

        server.store.expireSessions();
        new ModifyPassPresenter(view).send(new ModifyPassRequest(RequestSigner.encrypt(PASSWORD), RequestSigner.encrypt("b654321")));
        assertEquals("17", await(result).getErrcode());

        BaseApplication.getInstance().setSessionId(login(PHONE, PASSWORD).getSessionid());
        result.set(null);
        new ModifyPassPresenter(view).send(new ModifyPassRequest(RequestSigner.encrypt(PASSWORD), RequestSigner.encrypt("b654321")));
        assertEquals("0", await(result).getErrcode());
        assertEquals("0", login(PHONE, "b654321").getErrcode());
    }

    @Test
    public void registrationNeedsTheSmsCodeThatWasSent() throws Exception {
        String phone = "13900000003";
        AtomicReference<BaseResult> result = new AtomicReference<>();
        RegistrationPresenterImpl presenter = new RegistrationPresenterImpl(new RegisterView() {
            @Override
            public void handleVerCodeResult(VerCodeResult r) {
                result.set(r);
            }

            @Override
            public void stopCountDown() {
            }

            @Override
            public void handleValidateResult(SimpleResult r) {
                result.set(r);
            }

            @Override
            public void handleRegisterResult(SimpleResult r) {
                result.set(r);
            }

            @Override
            public void showError(String error) {
                throw new AssertionError(error);
            }
        });

        presenter.send(phone);
        assertEquals("0", await(result).getErrcode());
        String code = server.store.smsCode(phone);
        String wrongCode = code.equals("000000") ? "111111" : "000000";

        result.set(null);
        presenter.send(new ValidateVerCodeRequest(phone, wrongCode));
        assertEquals("7", await(result).getErrcode());
        result.set(null);
        presenter.send(new RegisterUserRequest(phone, PASSWORD));
        assertEquals("7", await(result).getErrcode());

        result.set(null);
        presenter.send(new ValidateVerCodeRequest(phone, code));
        assertEquals("0", await(result).getErrcode());
        result.set(null);
        presenter.send(new RegisterUserRequest(phone, PASSWORD));
        assertEquals("0", await(result).getErrcode());
        assertEquals("0", login(phone, PASSWORD).getErrcode());
    }

    @Test
    public void aBodyThatDoesNotMatchItsMd5IsRefused() {
        VerCodeRequest request = new VerCodeRequest("13900000004");
        String md5 = RequestSigner.sign(request);
        request.setPhone("13900000005");

        VerCodeResult result = new PortkeyModelImpl().getVerCode(md5, request).toBlocking().single();

        assertEquals("4", result.getErrcode());
        assertEquals(null, server.store.smsCode("13900000005"));
    }
}
