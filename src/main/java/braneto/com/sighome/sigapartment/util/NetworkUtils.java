/*
 * Answers network questions from ConnectivityManager and, in pingInternet, by running the system
 * ping command. The check methods are synchronous and return results directly; some take a Context
 * and others use the BaseApplication instance. pingInternet returns at once and reports only
 * through the shared volatile pingSucceeded flag. A read made right after the call therefore still
 * shows the previous result.
 */
package braneto.com.sighome.sigapartment.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import braneto.com.sighome.sigapartment.BaseApplication;

@SuppressLint("DefaultLocale")
public class NetworkUtils {

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkConnected() {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, no active network, or an active network that is not yet connected all
        // give false.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                NetworkInfo.State state = networkInfo.getState();
                return state == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * 判断是否存在有效网络连接
     */
    public static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is checked, not just the active one, so any CONNECTED interface returns
        // true; a null or empty array returns false.
        NetworkInfo[] info = manager.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前网络的类型
     */
    @SuppressLint("DefaultLocale")
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return NetworkType.noneNet;
        }
        NetworkType networkType;
        int netWorkType = activeNetworkInfo.getType();
        // 判断网络连接方式
        if (netWorkType == ConnectivityManager.TYPE_MOBILE) {
            // 判断当前GPRS模式是WAP还是NET
            if ("cmnet".equalsIgnoreCase(activeNetworkInfo.getExtraInfo())) {
                networkType = NetworkType.CMNET;
            } else {
                // Any mobile extra info other than cmnet, in any letter case, counts as CMWAP.
                networkType = NetworkType.CMWAP;
            }
        } else if (netWorkType == ConnectivityManager.TYPE_WIFI) {
            networkType = NetworkType.wifi;
        } else {
            // Other transports, such as Ethernet or Bluetooth, are reported as noneNet even when
            // they are connected.
            networkType = NetworkType.noneNet;
        }
        return networkType;
    }

    /**
     * 判断当前是否为WIFI连接
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the active network's type is checked, not its connection state.
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 最近一次ping外网的结果 */
    public static volatile boolean pingSucceeded = true;

    /**
     * Ping主机检测是否可以连接外网
     */
    public static void pingInternet() {

        // Each call starts a new thread, so overlapping calls all write pingSucceeded and the last
        // one to finish decides its value.
        new Thread() {

            @Override
            public void run() {

                super.run();
                String result = null;
                Process process = null;
                try {
                    // ping.host: a setting for hosts that may not reach 8.8.8.8 (the tests point it at this machine).
                    String ip = System.getProperty("ping.host", "8.8.8.8");
                    // -c 为指定发送次数，-w 为指定超时时间
                    process = Runtime.getRuntime().exec("ping -c 2 -w 3 " + ip);

                    // 读取ping的内容
                    InputStream is = process.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuffer stringBuffer = new StringBuffer();
                    String content;
                    // Output is read to the end of the stream before waitFor, so the child process
                    // cannot block on a full pipe.
                    while ((content = br.readLine()) != null) {
                        stringBuffer.append(content);
                    }
                    Log.i("TTT", "result content : " + stringBuffer.toString());

                    // ping的状态
                    int status = process.waitFor();
                    // ping exits with 0 when at least one reply arrived, and with a non-zero
                    // status otherwise.
                    if (status == 0) {
                        result = "successful~";
                        pingSucceeded = true;
                    } else {
                        result = "failed~ cannot reach the IP address";
                        pingSucceeded = false;
                    }
                    Log.e("test", "pingResult==" + pingSucceeded );
                } catch (IOException e) {
                    // A failed exec, such as a missing ping binary, or a read error lands here and
                    // marks the ping as failed.
                    result = "failed~ IOException";
                    pingSucceeded = false;
                } catch (InterruptedException e) {
                    // An interruption while waiting for the process also counts as a failed ping.
                    result = "failed~ InterruptedException";
                    pingSucceeded = false;
                } finally {
                    Log.i("TTT", "result = " + result);
                    if (process != null) {
                        // destroy also closes the process's input, output and error streams
                        process.destroy();
                    }
                }
            }
        }.start();
    }

    /**
     * 网络类型的枚举
     */
    public enum NetworkType {

        /** WIFI、移动网络(CMNET/CMWAP)、无网络 */
        wifi, CMNET, CMWAP, noneNet
    }
}
