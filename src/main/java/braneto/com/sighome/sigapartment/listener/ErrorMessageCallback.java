/*
 * Single-method callback that hands a message string to its listener.
 */
package braneto.com.sighome.sigapartment.listener;

public interface ErrorMessageCallback {
    void onMessage(String message);
}
