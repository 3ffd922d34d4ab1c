/*
 * Keeps the host and port strings the Retrofit clients connect to and joins them into https base
 * URLs ending in "/", which Retrofit's builder requires. loadAddresses overwrites the contral and
 * sams values with stored ones, passing the current values as fallbacks. getDefaultUrl uses fixed
 * literals instead of the fields. Loaded values take effect only when RetrofitManager next builds
 * a client.
 */
package braneto.com.sighome.sigapartment.http.api.config;

import braneto.com.sighome.sigapartment.BaseApplication;

public final class  ApiAddress {

    public static  String defaultHost = "iot.apartment.example";
    private static  String contralPort = "17443";

    private static  String samsHost = "www.apartment.example";
    private static  String samsPort = "443";

    private static  String backupHost = "iot.apartment.example";
    private static  String backupPort = "17443";

    //Default address
    public static String getDefaultUrl(){
        return "https://" + "iot.apartment.example" + ":" + "17443" + "/";
    }
    //ContralApiAddress
    public static String getContralUrl(){
        return "https://" + defaultHost + ":" + contralPort + "/";
    }
    //SamsApiAddress
    public static String getSamsUrl(){
        return "https://" + samsHost + ":" + samsPort + "/";
    }

    public static void loadAddresses() {
        defaultHost = BaseApplication.getInstance().getKeyStorageLazy().getString("contral_address", defaultHost);
        contralPort = BaseApplication.getInstance().getKeyStorageLazy().getString("contral_port", contralPort);
        samsHost = BaseApplication.getInstance().getKeyStorageLazy().getString("sams_address", samsHost);
        samsPort = BaseApplication.getInstance().getKeyStorageLazy().getString("sams_port", samsPort);
    }
}
