/*
 * Takes plain strings for upload done, error and load start.
 */
package braneto.com.sighome.sigapartment.callback;

public interface PortraitView {
    void onPortraitUploaded(String msg);

    void onError(String msg);

    void onLoadStarted(String msg);
}
