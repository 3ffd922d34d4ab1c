/*
 * Writes key data to a lock over GATT and reports the result as a broadcast. When the static mode
 * is 1, each successful write result triggers the next pending step: the encrypted aesData first,
 * then bleData. Each is split into 16-byte packets and cleared once sent. When nothing is pending,
 * the write failed or mode is anything else, sendResult broadcasts the code, the lock mac and the
 * version. checkPortkeyBlack asks the server in mode 1 whether a key is blacklisted.
 */
package braneto.com.sighome.sigapartment.service.handler;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.app.KeyConfig;
import braneto.com.sighome.sigapartment.callback.CheckPortkeyBlackCallback;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.presenter.impl.CheckPortkeyBlackPresenter;
import braneto.com.sighome.sigapartment.service.AesCrypto;
import braneto.com.sighome.sigapartment.service.ble.GattConnector;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PortkeyWriter implements WriteCallback {
    /**
     * Static, so one mode applies to every instance; it gates both the chained writes and the
     * blacklist check.
     */
    public static int mode;
    private String aesData;
    private String bleData;
    private String keyVersion;
    private BluetoothGattCharacteristic characteristic;
    private GattConnector gattConnector;
    private String version;

    /**
     * The mac extra is added only when a connector is set; a null version is sent as an empty
     * string.
     */
    private void sendResult(int errcode) {
        Intent intent = new Intent();
        intent.setAction("sigapartment_peripheralkey_set_action");
        intent.putExtra("result", errcode);
        if (gattConnector != null) {
            intent.putExtra("mac", gattConnector.getGatt().getDevice().getAddress());
        }
        intent.putExtra("version", version == null ? "" : version);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private boolean written = false;

    private void writeAes() {
        Log.e("BluetoothService", "写入AES");
        // The key string is KeyConfig.keyPrefix followed by keyVersion, turned into a key by
        // AesCrypto.buildKey.
        byte[] data = AesCrypto.encryptString(aesData, KeyConfig.keyPrefix + keyVersion);
        // Uses ceiling(length / 16) groups; 32 bytes give 2 groups, and 40 bytes would give 3, the
        // last holding the remaining 8.
        int surplus = data.length % 16;
        int groupNum;
        if (surplus == 0) {
            groupNum = data.length / 16;
        } else {
            groupNum = data.length / 16 + 1;
        }
        for (int i = 0; i < groupNum; i++) {
            int start, end;
            if (i == groupNum - 1) {
                start = i * 16;
                end = data.length;
            } else {
                start = i * 16;
                end = i * 16 + 16;
            }
            byte[] subByte = Arrays.copyOfRange(data, start, end);

            byte[] mData = new byte[4 + subByte.length];
            // Each packet is a 4-byte header plus up to 16 data bytes. The header is a byte built
            // from the chunk length minus one and a multi-packet flag, command id 2, a fragment id
            // and the packet index; for 32 bytes each packet is 20 bytes with length argument 15.
            mData[0] = BlueboothUtils.getHeaderByte(0, subByte.length - 1, groupNum > 1 ? true : false);
            mData[1] = BlueboothUtils.getCmdidByte(2);
            mData[2] = (byte) BlueboothUtils.getFragmentid();
            mData[3] = (byte) i;

            System.arraycopy(subByte, 0, mData, 4, subByte.length);
            characteristic.setValue(mData);
            gattConnector.writeCharacteristic(characteristic);

        }
        // Clearing aesData makes the next successful result move on to bleData.
        aesData = null;
    }


    /**
     * Uses the same framing as writeAes, with command id 3.
     */
    private void writeBle() {
        Log.e("BluetoothService", "写入BLE");
        byte[] data = AesCrypto.encryptString(bleData, KeyConfig.keyPrefix + keyVersion);
        int surplus = data.length % 16;
        int groupNum;
        if (surplus == 0) {
            groupNum = data.length / 16;
        } else {
            groupNum = data.length / 16 + 1;
        }
        for (int i = 0; i < groupNum; i++) {
            int start, end;
            if (i == groupNum - 1) {
                start = i * 16;
                end = data.length;
            } else {
                start = i * 16;
                end = i * 16 + 16;
            }
            byte[] subByte = Arrays.copyOfRange(data, start, end);

            byte[] mData = new byte[4 + subByte.length];
            mData[0] = BlueboothUtils.getHeaderByte(0, subByte.length - 1, groupNum > 1 ? true : false);
            mData[1] = BlueboothUtils.getCmdidByte(3);
            mData[2] = (byte) BlueboothUtils.getFragmentid();
            mData[3] = (byte) i;

            System.arraycopy(subByte, 0, mData, 4, subByte.length);
            characteristic.setValue(mData);
            gattConnector.writeCharacteristic(characteristic);
        }
        // Clearing bleData lets the next successful result fall through to sendResult.
        bleData = null;
    }

    @Override
    public void onWriteResult(int errcode, String version, String battery) {
        this.written = true;
        this.version = version;
        if (errcode == 0) {
            // The returns skip the broadcast while a step is pending; in mode 1 with both fields
            // set, three successful results run writeAes, then writeBle, then broadcast 0.
            if (mode == 1) {
                if (!TextUtils.isEmpty(aesData)) {
                    writeAes();
                    return;
                } else if (!TextUtils.isEmpty(bleData)) {
                    writeBle();
                    return;
                }
            }
        }
        sendResult(errcode);
    }

    /**
     * In mode 1 asks the server: errcode "0" means not blacklisted, and any other code means
     * blacklisted and also broadcasts result 999. A failed request counts as not blacklisted, and
     * other modes report false at once.
     */
    public void checkPortkeyBlack(String keyMac, final ResultCallback callback) {
        if (PortkeyWriter.mode == 1) {
            CheckPortkeyBlackRequest request = new CheckPortkeyBlackRequest();

            request.setKey_mac(keyMac);
            request.setUserid(BaseApplication.getInstance().getLoginUserId());

            CheckPortkeyBlackPresenter blackPresenter = new CheckPortkeyBlackPresenter(new CheckPortkeyBlackCallback() {

                @Override
                public void onSuccess(SimpleResult result) {
                    String text;
                    if (result.getErrcode().equals("0")) {
                        callback.onResult(false);
                        text = "正常";
                    } else {
                        callback.onResult(true);
                        sendResult(999);
                        text = "异常";
                    }
                    Log.e("test", text);
                }

                @Override
                public void onFailed(String errMsg) {
                    callback.onResult(false);
                }
            });

            blackPresenter.checkPortkeyBlack(request);
        } else {
            callback.onResult(false);
            Log.e("test", "正常");
        }
    }

    /**
     * isBlack is true only when the server check returned an errcode other than "0".
     */
    public interface ResultCallback {
        void onResult(boolean isBlack);
    }
}
