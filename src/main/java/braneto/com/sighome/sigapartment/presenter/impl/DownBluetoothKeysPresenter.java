/*
 * Downloads Bluetooth keys, measures how far the device clock is from the server, and mirrors the
 * keys into the database and two shared maps. On a "0" reply it stores the clock offset, or 0 when
 * the offset is within two minutes. A background thread, locked on the class, then writes the
 * keys. That thread clears all stored keys first when the request names no device. Any other error
 * code retries after 10 s. An observable error retries after 30 s and reports a login expiry to
 * the callback. Retries go through the handler, which rebuilds the request from the last device
 * id.
 */
package braneto.com.sighome.sigapartment.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.api.DownBluetoothKeysCallback;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.callback.LoginExpiredCallback;
import braneto.com.sighome.sigapartment.greendao.BleKey;
import braneto.com.sighome.sigapartment.http.api.BaseResultSubscriber;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class DownBluetoothKeysPresenter implements DownBluetoothKeysCallback {
    /**
     * This Handler binds to the Looper of the thread that creates the presenter, so that thread
     * must have one. Any message sends a fresh request for the device id the last request
     * carried, with the session id of now.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            send(new DownBluetoothKeysRequest(request.getDeviceid()));
        }
    };
    private DownBluetoothKeysRequest request;
    private DeviceKeyApi model;
    private LoginExpiredCallback callback;
    /**
     * Refreshed when a successful reply arrives, so timeDiff does not include time elapsed since
     * construction. Example: reply at 1000 s, server says 1150 → timeDiff 150.
     */
    private long systemTime = System.currentTimeMillis() / 1000;
    /**
     * Both values are in seconds. cloudTimestamp is the server's time, and timeDiff is server
     * minus device, so it is positive when the device clock is behind.
     */
    private long timeDiff, cloudTimestamp;

    /**
     * Without a callback, errors only schedule retries.
     */
    public DownBluetoothKeysPresenter() {
        model = new PortkeyModelImpl();
    }

    public DownBluetoothKeysPresenter(LoginExpiredCallback callback) {
        this.callback = callback;
        model = new PortkeyModelImpl();
    }

    @Override
    public void send(DownBluetoothKeysRequest request) {
        // The handler reads this field when a retry fires. Because a later send overwrites it, a
        // pending retry uses the newest request's device id.
        this.request = request;
        String sign = RequestSigner.sign(request);
        model.downloadBluetoothKeys(sign, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultSubscriber<DownBluetoothKeysResult>() {
                    @Override
                    public void onSuccess(DownBluetoothKeysResult response) {
                        // '0' + "" is "0". Any other code retries in 10 s and leaves the stored
                        // keys and timeDiff untouched.
                        if (!response.getErrcode().equals('0' + "")) {
                            handler.sendEmptyMessageDelayed(0, 10 * 1000);
                        } else {
                            result = response;
                            // The timestamp must be a decimal string of seconds, or Long.valueOf
                            // throws.
                            cloudTimestamp = Long.valueOf(result.getTimestamp());
                            systemTime = System.currentTimeMillis() / 1000;
                            timeDiff = cloudTimestamp - systemTime;
                            EventLogger.log("云端时间——————", String.valueOf(cloudTimestamp));
                            EventLogger.log("系统时间——————", String.valueOf(systemTime));
                            EventLogger.log("时间差——————", String.valueOf(timeDiff));
                            // Offsets within 120 s count as none. For example, timeDiff 90 stores
                            // 0 and timeDiff -150 stores -150. Both branches store a long.
                            if (Math.abs(timeDiff) > 2 * 60) {
                                BaseApplication.getInstance().getStorage().put("timeDiff", timeDiff);
                            } else {
                                BaseApplication.getInstance().getStorage().put("timeDiff", 0L);
                            }
                            // The database and map writes run off the main thread, so the main
                            // thread is not blocked while keys are written.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Locking on the class makes overlapping downloads from
                                    // different instances run their clear-and-fill one at a time,
                                    // so a clear cannot land in the middle of another download's
                                    // writes.
                                    synchronized (DownBluetoothKeysPresenter.class) {

                                    //如果是下载所有钥匙：先删除所有钥匙
                                    if (request != null && TextUtils.isEmpty(request.getDeviceid())) {
                                        DatabaseHelper.getInstance().clearBleKeys();
                                        BaseApplication.setListMap.clear();
                                        BaseApplication.keyListMap.clear();
                                    }

                                    // With a full download, a null or empty key list leaves no
                                    // keys stored, because the clear above has already run.
                                    if (response.getKey_list() != null && response.getKey_list().size() > 0)
                                        for (DownBluetoothKeysResult.KeyListBean keyListBean : response.getKey_list()) {
                                            // keyListMap uses the upper-cased device id, while
                                            // setListMap below uses the id as received, so lookups
                                            // must match each map's case.
                                            BaseApplication.keyListMap.put(keyListBean.getDeviceid().toUpperCase(), keyListBean);

                                            BleKey bleKey = new BleKey();
                                            // This request is the send() parameter captured by the
                                            // thread. The clear check above uses the same
                                            // parameter.
                                            bleKey.setUsrid(request.getAuthid());
                                            bleKey.setDeviceid(keyListBean.getDeviceid());
                                            // A null id lets the database assign a new key for
                                            // each saved row.
                                            bleKey.setId(null);
                                            bleKey.setBleKeyId(keyListBean.getKeys().getBle_key_id());
                                            bleKey.setBleKey(keyListBean.getKeys().getBle_key());
                                            bleKey.setAesKey(keyListBean.getKeys().getAes_key());
                                            bleKey.setBeginTime(keyListBean.getKeys().getValid_time().getBegin_time());
                                            bleKey.setEndTime(keyListBean.getKeys().getValid_time().getEnd_time());

                                            DatabaseHelper.getInstance().saveBleKey(bleKey);
                                            // A device with no set list gets no setListMap entry.
                                            // In a single-device download, an existing entry for
                                            // that device stays.
                                            if (keyListBean.getSet_list() != null && keyListBean.getSet_list().size() > 0) {
                                                BaseApplication.setListMap.put(keyListBean.getDeviceid(), keyListBean.getSet_list());
                                            }
                                        }

                                    }
                                }
                            }.start();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Every observable error retries after 30 s and also calls onLoginExpired,
                        // whatever the cause. The retry keeps going until a reply arrives.
                        handler.sendEmptyMessageDelayed(0, 30 * 1000);
                        if (callback != null)
                            callback.onLoginExpired();
                    }
                });
    }

    /**
     * Holds the last successful reply; it is assigned on the main thread in onSuccess.
     */
    DownBluetoothKeysResult result;

}
