/*
 * Checks, through PortkeyModelImpl and the app's own HTTP stack, that the local AppServer refuses
 * a verification-code request whose body no longer matches the md5 sent with it. After each test
 * the server and the application's database helper are closed.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;

/**
 * Account calls against the server stand-in, through the app's models, its RetrofitManager and ApiAddress.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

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

    @Test
    public void aBodyThatDoesNotMatchItsMd5IsRefused() {
        VerCodeRequest request = new VerCodeRequest("13900000004");
        // The md5 is taken for the first number and the phone is changed only afterwards, so the
        // header and the body disagree.
        String md5 = RequestSigner.sign(request);
        request.setPhone("13900000005");

        // toBlocking().single() waits on this thread for the one result.
        VerCodeResult result = new PortkeyModelImpl().getVerCode(md5, request).toBlocking().single();

        // The refusal comes back as errcode "4", and no SMS code is stored for the changed number.
        assertEquals("4", result.getErrcode());
        assertEquals(null, server.store.smsCode("13900000005"));
    }
}
