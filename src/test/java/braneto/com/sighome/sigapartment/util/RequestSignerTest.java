package braneto.com.sighome.sigapartment.util;

import org.junit.Test;

import braneto.com.sighome.sigapartment.greendao.SimpleRecordEntity;

import static org.junit.Assert.assertEquals;

public class RequestSignerTest {

    /** The md5 header is the lower-case MD5 of the body exactly as Gson writes it. */
    @Test
    public void headerIsMd5OfTheGsonBody() {
        // body: {"id":7,"name":"5362","description":"{\"deviceid\":\"D1\"}"}
        SimpleRecordEntity body = new SimpleRecordEntity(7L, "5362", "{\"deviceid\":\"D1\"}");
        assertEquals("e7bdb37953bc569775ad5d8e5cc0cd58", RequestSigner.sign(body));
    }

    /** The stored userPwd that auto-login replays is the same hash the login sent. */
    @Test
    public void passwordHashIsMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", RequestSigner.encrypt("123456"));
    }
}
