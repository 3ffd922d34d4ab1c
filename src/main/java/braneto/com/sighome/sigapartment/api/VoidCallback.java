/*
 * Callback contract with one no-argument execute method and no result.
 */
package braneto.com.sighome.sigapartment.api;

public interface VoidCallback {

    void execute();

}
