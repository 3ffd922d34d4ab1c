package braneto.com.sighome.sigapartment.callback;

/**
 * The OTA screens' name for a SimpleResultListener.
 */
public interface OtaSuccessView extends SimpleResultListener {
}
