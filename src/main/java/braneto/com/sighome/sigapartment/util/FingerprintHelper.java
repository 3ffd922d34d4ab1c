/*
 * Wraps FingerprintManagerCompat for the app. isFingerprintAvailable checks whether the device can
 * authenticate, authenticate starts a listening session and forwards each system event to a
 * FingerprintCallback, and cancelAuthentication stops it. All sessions share the static
 * cancellationSignal, which authenticate replaces each time, so cancelAuthentication stops only
 * the most recently started session. System services come from the BaseApplication instance, not
 * from a caller's context.
 */
package braneto.com.sighome.sigapartment.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import braneto.com.sighome.sigapartment.BaseApplication;

/**
 * 指纹操作辅助类。
 */
public class FingerprintHelper {

    /**
     * Null until the first authenticate call. Once cancelled, a CancellationSignal stays
     * cancelled, so each session needs a new one.
     */
    public static CancellationSignal cancellationSignal;

    /**
     * 指纹回调接口
     */
    public interface FingerprintCallback {

        /**
         * 开始指纹认证前调用
         */
        void onCancelled();

        /**
         * 指纹识别错误
         */
        void onError(int errorCode, CharSequence errString);

        /**
         * 识别成功，已找到匹配的指纹
         */
        void onSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        /**
         * 指纹识别失败
         */
        void onFailed();

        /**
         * 指纹识别异常
         */
        void onHelp(int helpMsgId, CharSequence helpString);
    }

    /**
     * 授权指纹认证
     */
    public static void authenticate(final FingerprintCallback callback) {

        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(BaseApplication.getInstance());
        KeyguardManager keyguardManager = (KeyguardManager) BaseApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        if (callback != null) {
            // Invoked before the sensor starts listening, ahead of every other callback from this
            // session.
            callback.onCancelled();
        }
        cancellationSignal = new CancellationSignal();
        // With no CryptoObject and flags 0, a success only says that an enrolled finger matched;
        // no key is bound to the result.
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            // Each override forwards to the matching FingerprintCallback method, and a null
            // callback silently drops the event.
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (callback != null) {
                    callback.onError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                if (callback != null) {
                    callback.onSucceeded(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (callback != null) {
                    callback.onHelp(helpMsgId, helpString);
                }
            }
        }, null);
    }

    /**
     * 指纹认证是否可用，满足三个条件：
     * （1）是否有指纹传感器
     * （2）是否已启用锁屏密码
     * （3）是否录入指纹
     *
     * @return 三个条件都满足时返回true，可以使用指纹认证
     */
    public static boolean isFingerprintAvailable() {

        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(BaseApplication.getInstance());
        // The three checks run in this order and return false at the first one that fails.
        if (!fingerprintManager.isHardwareDetected()) {
            // 判断设备指纹设备是否可用
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) BaseApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            // 判断设备是否设置了密码锁
            return false;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            // 判断硬件中是否录入指纹
            return false;
        }
        return true;
    }

    /**
     * 结束特征识别监听
     */
    public static void cancelAuthentication() {

        // With no session started yet the signal is null and nothing happens; otherwise only the
        // latest session is cancelled.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }
}
