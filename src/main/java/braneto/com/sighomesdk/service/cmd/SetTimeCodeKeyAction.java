/*
 * Builds an encrypted 16-byte lock command that sets a code key, or for set type 10 only a
 * validity window, and sends it over a Bluetooth GATT characteristic. The result is posted to the
 * SDK's shared result handler. executeAction writes either the key payload or the time payload.
 * When result later arrives with a non-zero start and end time still pending, sendValiteTime sends
 * the time payload as a second command; otherwise the stored status is posted. Each payload is
 * AES-encrypted with a key made of a configured prefix plus the device address without colons,
 * then split into 16-byte fragments that each carry a 4-byte header.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.text.TextUtils;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class SetTimeCodeKeyAction implements CmdInterface {

    private byte[] mdynamicKey;
    private String mCodekey;
    /**
     * Exactly four bytes are copied from this array in both payload layouts, so it must hold at
     * least four.
     */
    private byte[] mIndex;
    private String mDeviceid;
    private boolean isEnd=false;
    private int mSettype;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    /**
     * A zero in either start or end time means no validity window is pending; sendValiteTime
     * zeroes both after writing.
     */
    private long starttime;
    private long endtime;
    private String mIsAdmin;
    /**
     * Status saved by result and posted later by sendSetCodeResult.
     */
    private int mStatus;

    public SetTimeCodeKeyAction(String codekey, byte[] index, String deviceid, int settype, long starttime, long endtime, String isAdmin){
        this.mCodekey=codekey;
        this.mDeviceid = deviceid;
        this.mSettype=settype;
        this.mIndex=index;
        this.starttime=starttime;
        this.endtime=endtime;
        this.mIsAdmin=isAdmin;
    }

    private void sendSetCodeResult(boolean isSucess){
        // The int status is boxed into the message's obj under the set-code-key-time code.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_CODEKEY_TIME, mStatus);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    @Override
    public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
        this.mBLE = mBLE;
        this.mBleCatCha = mBleCatCha;
        // Type 10 carries only an index and a window, so it skips the key payload and goes
        // straight to the time layout.
        if (mSettype == 10) {
            sendValiteTime();
        } else {
            // Plaintext layout: byte 0 is the set type, bytes 1–4 the index, bytes 5–10 the code
            // key, and the rest stays zero.
            byte[] context_to_write = new byte[16];
            context_to_write[0] = (byte) mSettype;
            System.arraycopy(mIndex, 0, context_to_write, 1, 4);
            // A null or empty key is sent as six zero bytes. A non-empty key must encode to at
            // least six bytes or the copy below throws, and bytes past the sixth are dropped.
            byte[] codeBytes = TextUtils.isEmpty(mCodekey)? new byte[6] : mCodekey.getBytes();
            System.arraycopy(codeBytes, 0, context_to_write, 5, 6);
            // An address such as AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF and is appended to the
            // prefix to form the AES key.
            String uuid = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
            byte[] value = AESHelper.encrypt(context_to_write,
                    SdkConfig.DEFAULT_CODE_HEAD + uuid);
            // Ceiling division: a 16-byte ciphertext gives one fragment, and a 32-byte one gives
            // two.
            int len;
            if (value.length % 16 == 0)
                len = value.length / 16;
            else
                len = value.length / 16 + 1;
            for (int i = 0; i < len; i++) {
                byte[] valuesnd;
                int s, e;
                // Only the last fragment takes the remainder; every earlier one is exactly 16
                // bytes.
                if (i == len - 1) {
                    s = i * 16;
                    e = value.length;
                    valuesnd = Arrays.copyOfRange(value, s, e);
                } else {
                    s = i * 16;
                    e = s + 16;
                    valuesnd = Arrays.copyOfRange(value, s, e);
                }
                // The header holds the fragment length minus one and a multi-fragment flag, then
                // command id 4, the fragment id from the shared helper, and the fragment index i.
                byte[] reqBuf = new byte[valuesnd.length + 4];
                reqBuf[0] = BlueboothUtils.getHeaderByte(0, valuesnd.length - 1, len > 1);
                reqBuf[1] = BlueboothUtils.getCmdidByte(4);
                reqBuf[2] = (byte) BlueboothUtils.getFragmentid();
                reqBuf[3] = (byte) i;
                System.arraycopy(valuesnd, 0, reqBuf, 4, valuesnd.length);
                // Each fragment is written right away through the same characteristic object, in
                // index order.
                mBleCatCha.setValue(reqBuf);
                mBLE.writeCharacteristic(mBleCatCha);
            }
        }
    }

    @Override
    public void notifyResult(byte[] result) {
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {
    }

    @Override
    public boolean isReConnect() {
        // Reconnection stays allowed until result or setNoReconnect marks the action ended.
        return !isEnd;
    }

    @Override
    public void result(int status, String value, String obj) {
        isEnd=true;
        mStatus=status;
        // a pending validity period is sent as a follow-up command
        if (starttime!=0&&endtime!=0){
            sendValiteTime();
        }else {
            // Reached only when no window is pending, so a key-plus-window request posts just one
            // message.
            int code=status != 0 ? 1 : 0;
            sendSetCodeResult(code== 0?true:false);
        }
    }

    @Override
    public void setNoReconnect() {
        isEnd=true;
    }

    /**
     * Two layouts. For type 10: byte 0 is 10, bytes 1–4 the index, 5–8 the start and 9–12 the end.
     * Otherwise: byte 0 is 9, bytes 1–4 the start, 5–8 the end, and byte 9 the admin flag.
     * mIsAdmin must parse as an integer or Integer.valueOf throws.
     */
    private void sendValiteTime(){
        byte[] context_to_write = new byte[16];
        if (mSettype == 10) {
            context_to_write[0] = 10;
            System.arraycopy(mIndex, 0, context_to_write, 1, 4);
            System.arraycopy(StringUtils.int2byte(starttime), 0, context_to_write, 5, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, context_to_write, 9, 4);
        } else {
            context_to_write[0] = 9;
            context_to_write[9] = Integer.valueOf(mIsAdmin).byteValue();
            System.arraycopy(StringUtils.int2byte(starttime), 0, context_to_write, 1, 4);
            System.arraycopy(StringUtils.int2byte(endtime), 0, context_to_write, 5, 4);
        }
        String uuid = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":","").toString();
        byte[] value = AESHelper.encrypt(context_to_write,
                SdkConfig.DEFAULT_CODE_HEAD + uuid);
        int len;
        if (value.length%16==0)
            len = value.length / 16;
        else
            len = value.length / 16 + 1;

        for (int i = 0; i < len; i++) {
            byte[] valuesnd;
            int s, e;
            if (i == len - 1) {
                s = i * 16;
                e = value.length;
                valuesnd = Arrays.copyOfRange(value, s, e);
            } else {
                s = i * 16;
                e = s + 16;
                valuesnd = Arrays.copyOfRange(value, s, e);
            }
            byte[] reqBuf = new byte[valuesnd.length+4];
            reqBuf[0] = BlueboothUtils.getHeaderByte(0, valuesnd.length-1, len > 1);
            reqBuf[1] = BlueboothUtils.getCmdidByte(4);
            reqBuf[2] = (byte) BlueboothUtils.getFragmentid();
            reqBuf[3] = (byte) i;
            System.arraycopy(valuesnd, 0, reqBuf, 4, valuesnd.length);
            mBleCatCha.setValue(reqBuf);
            mBLE.writeCharacteristic(mBleCatCha);
            // Clearing both times means the next result call posts the status instead of sending
            // the window again.
            starttime=0;
            endtime=0;
        }
    }
}
