package com.ixnezo.wukit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Android's Wi-Fi manager as smart config uses it: Wi-Fi on and off, the phone's hotspot, and
 * facts about the network the phone is on.
 */
public class WifiUtil {
    private final WifiManager wifiManager;
    private final ConnectivityManager connManager;

    public WifiUtil(Context context) {
        Context app = context.getApplicationContext();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        connManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    public boolean isWifiEnable() {
        return wifiManager.isWifiEnabled();
    }

    public void openWifi() {
        if (!wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(true);
    }

    public void closeWifi() {
        if (wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(false);
    }

    public boolean isWifiConnected() {
        NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * Keeps the configured networks before Wi-Fi is closed for the hotspot.
     */
    public void saveWifiConfig() {
        wifiManager.saveConfiguration();
    }

    /**
     * Starts the phone's hotspot through the hidden setWifiApEnabled; false when it cannot.
     */
    public boolean startAp(String ssid, String passwd) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        config.preSharedKey = passwd;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return setWifiAp(config, true);
    }

    public void closeWifiAp() {
        setWifiAp(null, false);
    }

    private boolean setWifiAp(WifiConfiguration config, boolean enable) {
        try {
            Method m = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            return (Boolean) m.invoke(wifiManager, config, enable);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when a scan shows ssid on a 5 GHz channel, which smart config cannot reach.
     */
    public boolean isIn5GFreq(String ssid) {
        ScanResult result = findScan(ssid);
        return result != null && result.frequency > 4900 && result.frequency < 5900;
    }

    /**
     * 0 open, 1 WEP, 2 WPA, 3 WPA2, as read from ssid's scan; 0 when it is not in the scan.
     */
    public int getAuthType(String ssid) {
        ScanResult result = findScan(ssid);
        if (result == null || result.capabilities == null) return 0;
        if (result.capabilities.contains("WPA2")) return 3;
        if (result.capabilities.contains("WPA")) return 2;
        if (result.capabilities.contains("WEP")) return 1;
        return 0;
    }

    /**
     * The connected network's name as bytes, without Android's quotes; null when there is none.
     */
    public byte[] getOctetSSid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || !ssid.startsWith("\"") || ssid.length() < 3) return null;
        return ssid.substring(1, ssid.length() - 1).getBytes(Charset.forName("UTF-8"));
    }

    private ScanResult findScan(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null || ssid == null) return null;
        for (ScanResult result : results) {
            if (ssid.equals(result.SSID)) return result;
        }
        return null;
    }
}
