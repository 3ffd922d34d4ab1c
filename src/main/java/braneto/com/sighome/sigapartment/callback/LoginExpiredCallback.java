/*
 * One no-argument method; it carries no data, so the call itself is the signal.
 */
package braneto.com.sighome.sigapartment.callback;

public interface LoginExpiredCallback {
    void onLoginExpired();
}
