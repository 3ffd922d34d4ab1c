/*
 * Listener for the two outcomes of an update prompt: skipping it or installing.
 */
package braneto.com.sighome.sigapartment.listener;

public interface UpdateActionCallback {

    void onSkip();

    void onInstall();
}
