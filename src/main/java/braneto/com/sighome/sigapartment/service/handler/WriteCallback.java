/*
 * Receives a lock write's result code and two strings whose meaning each implementer chooses.
 */
package braneto.com.sighome.sigapartment.service.handler;

public interface WriteCallback {
    public void onWriteResult(int errcode, String version, String battery);
}
