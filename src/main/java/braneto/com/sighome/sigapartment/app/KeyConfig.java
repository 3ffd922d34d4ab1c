package braneto.com.sighome.sigapartment.app;

/**
 * Key material for the portable keys: the AES key of a portable-key frame is this prefix
 * followed by the key version (PortkeyWriter). The tree holds no prefix and none is made up
 * here, so it is empty until the real one is supplied.
 */
public class KeyConfig {

    public static String keyPrefix = "";
}
