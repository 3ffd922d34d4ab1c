/*
 * Writes a batch of card numbers to a lock over BLE as a chain of encrypted commands. Each command
 * is sent only after the previous one is acknowledged through result(). executeAction picks an
 * opening clear or start command from the device type. Each later success pops the confirmed card
 * and sends the next frame, so mNfcIds and isSendNfc carry the progress between calls. 2X and new
 * 3X devices get a card frame and then a time frame per card; all other devices get one frame per
 * card followed by an end command. Progress counts and the final error code are posted to
 * SIGLockApi's result handler.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.IccardSetResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

/**
 * 批量设置卡号
 */
public class SetSomeNFCidAction implements CmdInterface {

    /**
     * True once a card frame has gone out. result() removes the head card only when this is set,
     * so the acknowledgement of the opening start or clear command does not consume a card.
     */
    private boolean isSendNfc = false;
    /**
     * Cards still to write, head first. The head is removed only after the lock confirms it, and
     * the list is set to null when the batch finishes, which makes the next result() call fall
     * through to reporting the code.
     */
    private List<IcListBean> mNfcIds;
    private String mDeviceid;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    public DevicesBean mCurrentdevice;
    /**
     * Static, so one value is shared by every instance; its low byte becomes byte 0 of each card
     * frame on the no-time path.
     */
    public static int mSettype = 0;
    /**
     * Opcodes placed in byte 0 of the 16-byte plaintext; delete, start and end are sent by the
     * clear, start and end commands below.
     */
    public static final  int OP_DELETE_CARD = 0x04;
    public static final  int OP_SOME_START = 0x05;
    public static final  int OP_SOME_ADD = 0x06;
    public static final  int OP_SOME_DELETE = 0x07;
    public static final  int OP_SOME_END = 0x08;

    /**
     * A null card list is replaced by an empty one so later size checks work. A null device
     * selects the no-time path in both executeAction and result().
     */
    public SetSomeNFCidAction(DevicesBean mCurrentdevice, List<IcListBean> nfcIds, String deviceid) {
        mNfcIds = nfcIds;
        if(mNfcIds==null){
            mNfcIds = new ArrayList<>();
        }
        mDeviceid = deviceid;
        this.mCurrentdevice = mCurrentdevice;
    }
    /**
     * 通知剩余待写卡数
     */
    private void boardCastNfc(int cardsize){
        // Uses the same message code as the final result but carries the count in a bundle under
        // extra_remind_size instead of an error code. The count is the size before removal, so
        // three cards yield 3, 2, then 1.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_SOME_NFC);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_remind_size", cardsize);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    /**
     * Advances the batch after each command completes. Trace for two cards on a no-time device:
     * start is acked, the flag is clear so nothing is removed, and card 1 is sent; it is acked, so
     * card 1 is removed and card 2 sent; that is acked, card 2 is removed, the list is empty, so
     * the end command is sent and the list nulled; the end is acked, the list is null, so code 0
     * is reported at the bottom. A non-zero code skips straight to reporting.
     */
    @Override
    public void result(int errCode, String func, String msg) {
        // 成功后改变状态
        if (errCode == 0) {
            // A null device, or anything other than 2X or new 3X, takes the one-reply-per-card
            // path.
            if (mCurrentdevice==null || ( !mCurrentdevice.is2XLock()  && !mCurrentdevice.isNew3XLock())) {
                if (isSendNfc) {
                    // 无时间的设备发送完一条数据才进行删除
                    if (mNfcIds.size() > 0) {
                        boardCastNfc(mNfcIds.size());
                        mNfcIds.remove(0);
                    }
                }
                // The list is null only after the end command was sent, so that command's
                // acknowledgement skips this block and reaches the final report.
                if (mNfcIds != null) {
                    if (mNfcIds.size() != 0) {
                        sendNfcInfo();
                    } else {
                        // 写完白名单后给锁发送结束命令
                        isSendNfc = false;
                        sendEndMsg();
                        mNfcIds = null;
                    }
                    return;
                }
            } else {

                // 包含时间的设备每张卡有两次返回，
                // 第一次后发送时间，第二次后移除该卡
                if (isSendNfc) {
                    // Each card gets two replies here. The first, after the card frame while
                    // isNeedWriteTime still holds, sends the time frame; the second removes the
                    // card. A card whose flag is already false is removed after one reply.
                    if (mNfcIds.size() > 0) {

                        // 首次返回时发送时间
                        if (mNfcIds.get(0).isNeedWriteTime) {
                            sendTimeInfo();
                            return;
                        }
                        // 不是第一次就删除
                        else {
                            boardCastNfc(mNfcIds.size());
                            mNfcIds.remove(0);
                        }
                    }
                }
                if (mNfcIds != null) {
                    if (mNfcIds.size() != 0) {

                        // 发送卡号
                        sendTimeNfcInfo();
                    } else {
                        // 写完后返回结果
                        sendSetCodeResult(errCode);
                        // The flag is cleared before the list is nulled, so a later success skips
                        // the size check and falls through to the report at the bottom.
                        isSendNfc = false;
                        mNfcIds = null;
                    }
                    return;
                }
            }
        }
        // Reached on any error code, or on success once mNfcIds is null.
        sendSetCodeResult(errCode);
    }

    /**
     * 发送卡号
     */
    private void sendNfcInfo() {
        // Marks a card as in flight so that its acknowledgement removes it in result().
        isSendNfc = true;
        int result = 0;
        byte[] bytes = new byte[16]; // 16字节原文
        // Plaintext layout: byte 0 is mSettype, byte 1 the card byte count, bytes 2 onward the
        // card bytes, and the rest zero. The card hex must decode to at most 14 bytes or the copy
        // below throws.
        bytes[0] = (byte)mSettype;

        // 卡号长度
        byte[] data = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        bytes[1] = (byte)data.length;

        System.arraycopy(data, 0, bytes, 2, data.length);
        // The key is the SDK default head followed by the connected device's MAC with colons
        // stripped; every encrypted command in this class uses the same key.
        String head = SdkConfig.DEFAULT_CODE_HEAD
                + mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypt_data = AESHelper.encrypt(bytes, head);

        // The packet count is the ciphertext length divided by 16, rounded up: 16 bytes give one
        // packet, 20 bytes give two.
        int totalLength = 16;
        if (encrypt_data.length % totalLength == 0) {
            result = encrypt_data.length / totalLength;// 代表根据塞入的数据分的包数
        } else {
            result = encrypt_data.length / totalLength + 1;// 代表根据塞入的数据分的包数
        }
        int begin = 0;
        int end = 0;
        byte[] temp_bytes;

        // Every packet is written in turn within this loop; nothing here waits between writes.
        for (int i = 0; i < result; i++) {
            // The last packet takes whatever remains, so with 20 bytes packet 0 holds bytes 0-15
            // and packet 1 holds bytes 16-19.
            if (i == result - 1) {
                begin = i * totalLength;
                end = encrypt_data.length;
            } else {
                begin = i * totalLength;
                end = begin + totalLength;
            }
            temp_bytes = Arrays.copyOfRange(encrypt_data, begin, end);
            // Each packet is 4 header bytes followed by the chunk: a header byte built from chunk
            // length minus one and a multi-packet flag, the command id byte for 10, the fragment
            // id, and the packet index.
            byte[] new_byte = new byte[temp_bytes.length + 4];
            new_byte[0] = BlueboothUtils.getHeaderByte(0, temp_bytes.length - 1, result > 1);
            new_byte[1] = BlueboothUtils.getCmdidByte(10);
            new_byte[2] = (byte)BlueboothUtils.getFragmentid();
            new_byte[3] = (byte)i;
            // 原始数据复制到待传送数据中
            System.arraycopy(temp_bytes, 0, new_byte, 4, temp_bytes.length);

            // 准备发送有数据
            mBleCatCha.setValue(new_byte);
            // 通过控制器发送到底座
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    /**
     * 发送时间
     */
    private void sendTimeInfo() {
        Log.e("blue","发送时间");
        int result = 0;
        byte[] bytes = new byte[16];
        // Time plaintext: byte 0 is 0x09, bytes 1-4 the start, bytes 5-8 the end, byte 9 zero.
        bytes[0] = 0x09;
        byte[] time1;
        byte[] time2;
        // 开始或结束时间为0时开始时间为0，结束时间为FF，否则为时间戳
        if(mNfcIds.get(0).getStartTime().equals("0") || mNfcIds.get(0).getEndTime().equals("0")){
            // If either time is "0", the frame carries start 0 and end 0xFFFFFFFF, whichever of
            // the two was zero.
            time1 = new byte[4];
            time2 = new byte[]{ (byte)0xFF,(byte)0xFF,(byte)0xFF,(byte)0xFF};
        }else{
            // Other values must be decimal strings; Long.valueOf throws NumberFormatException
            // otherwise.
            time1 = StringUtils.int2byte(Long.valueOf(mNfcIds.get(0).getStartTime()));
            time2 = StringUtils.int2byte(Long.valueOf(mNfcIds.get(0).getEndTime()));
            Log.e("blue","发送时间数据+"+mNfcIds.get(0).getCardNum()+"---"+Long.valueOf(mNfcIds.get(0).getStartTime())+"---"+Long.valueOf(mNfcIds.get(0).getEndTime()));
        }
        System.arraycopy(time1, 0, bytes, 1, time1.length);
        System.arraycopy(time2, 0, bytes, 5, time2.length);
        bytes[9] = 0x00;
        String head = SdkConfig.DEFAULT_CODE_HEAD
                + mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypt_data = AESHelper.encrypt(bytes, head);
        int totalLength = 16;
        if (encrypt_data.length % totalLength == 0) {
            result = encrypt_data.length / totalLength;// 代表根据塞入的数据分的包数
        } else {
            result = encrypt_data.length / totalLength + 1;// 代表根据塞入的数据分的包数
        }
        int begin = 0;
        int end = 0;
        byte[] temp_bytes;

        for (int i = 0; i < result; i++) {
            if (i == result - 1) {
                begin = i * totalLength;
                end = encrypt_data.length;
            } else {
                begin = i * totalLength;
                end = begin + totalLength;
            }
            temp_bytes = Arrays.copyOfRange(encrypt_data, begin, end);
            byte[] new_byte = new byte[temp_bytes.length + 4];
            new_byte[0] = BlueboothUtils.getHeaderByte(0, temp_bytes.length - 1, result > 1);
            // The second flag is false only when this is the last card left, and true otherwise.
            new_byte[1] = BlueboothUtils.getCmdidByte(10,mNfcIds.size() == 1 ? false :true);
            new_byte[2] = (byte)BlueboothUtils.getFragmentid();
            new_byte[3] = (byte)i;

            // 原始数据复制到待传送数据中
            System.arraycopy(temp_bytes, 0, new_byte, 4, temp_bytes.length);
            // 准备发送有数据
            mBleCatCha.setValue(new_byte);
            // 通过控制器发送到底座
            mBLE.writeCharacteristic(mBleCatCha);
            // Clearing the flag makes the next success in result() remove this card instead of
            // sending the time again.
            mNfcIds.get(0).isNeedWriteTime = false;
            Log.e("blue","发送时间数据");
        }
    }

    /**
     * 发送时间卡号
     */
    private void sendTimeNfcInfo() {
        // Same framing as sendNfcInfo, but byte 0 is fixed at 0x01 and the command id always
        // carries the true flag; used only on the 2X and new 3X path.
        isSendNfc = true;
        int result = 0;
        byte[] bytes = new byte[16]; // 16字节原文
        bytes[0] = 0x01;

        // 卡号长度
        byte[] data = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        bytes[1] = (byte)data.length;
        System.arraycopy(data, 0, bytes, 2, data.length);
        String head = SdkConfig.DEFAULT_CODE_HEAD
                + mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypt_data = AESHelper.encrypt(bytes, head);

        int totalLength = 16;
        if (encrypt_data.length % totalLength == 0) {
            result = encrypt_data.length / totalLength;// 代表根据塞入的数据分的包数
        } else {
            result = encrypt_data.length / totalLength + 1;// 代表根据塞入的数据分的包数
        }
        int begin = 0;
        int end = 0;
        byte[] temp_bytes;

        for (int i = 0; i < result; i++) {
            if (i == result - 1) {
                begin = i * totalLength;
                end = encrypt_data.length;
            } else {
                begin = i * totalLength;
                end = begin + totalLength;
            }
            temp_bytes = Arrays.copyOfRange(encrypt_data, begin, end);
            byte[] new_byte = new byte[temp_bytes.length + 4];
            new_byte[0] = BlueboothUtils.getHeaderByte(0, temp_bytes.length - 1, result > 1);
            new_byte[1] = BlueboothUtils.getCmdidByte(10,true);
            new_byte[2] = (byte)BlueboothUtils.getFragmentid();
            new_byte[3] = (byte)i;
            // 原始数据复制到待传送数据中
            System.arraycopy(temp_bytes, 0, new_byte, 4, temp_bytes.length);

            // 准备发送有数据
            mBleCatCha.setValue(new_byte);
            // 通过控制器发送到底座
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("blue","发送卡数据"+mNfcIds.get(0).getCardNum());
        }
    }

    /**
     * 发送结束命令
     */
    private void sendEndMsg() {
        int result = 0;
        byte[] bytes = new byte[16];
        // Only byte 0 is set; the rest of the 16-byte plaintext stays zero.
        bytes[0] = OP_SOME_END;
        String head = SdkConfig.DEFAULT_CODE_HEAD
                + mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypt_data = AESHelper.encrypt(bytes, head);
        int totalLength = 16;
        if (encrypt_data.length % totalLength == 0) {
            result = encrypt_data.length / totalLength;// 代表根据塞入的数据分的包数
        } else {
            result = encrypt_data.length / totalLength + 1;// 代表根据塞入的数据分的包数
        }
        int begin = 0;
        int end = 0;
        byte[] temp_bytes;

        for (int i = 0; i < result; i++) {
            if (i == result - 1) {
                begin = i * totalLength;
                end = encrypt_data.length;
            } else {
                begin = i * totalLength;
                end = begin + totalLength;
            }
            temp_bytes = Arrays.copyOfRange(encrypt_data, begin, end);
            byte[] new_byte = new byte[temp_bytes.length + 4];
            new_byte[0] = BlueboothUtils.getHeaderByte(0, temp_bytes.length - 1, result > 1);
            new_byte[1] = BlueboothUtils.getCmdidByte(10);
            new_byte[2] = (byte)BlueboothUtils.getFragmentid();
            new_byte[3] = (byte)i;
            // 原始数据复制到待传送数据中
            System.arraycopy(temp_bytes, 0, new_byte, 4, temp_bytes.length);
            // 准备发送有数据
            mBleCatCha.setValue(new_byte);
            // 通过控制器发送到底座
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    /**
     * notify发送是否成功
     */
    private void sendSetCodeResult(int errCode) {
        // obtainMessage with an object boxes errCode as the message obj, under the same what code
        // as the progress broadcasts.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_SOME_NFC, errCode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }


    /**
     * 清除数据表
     */
    private void sendTimeClearCard(){
        byte[] bytes = new byte[16];
        // Clear command for 2X and new 3X devices. Its acknowledgement, while isSendNfc is still
        // false, leads result() to send the first card frame.
        bytes[0] = OP_DELETE_CARD;
        String head = SdkConfig.DEFAULT_CODE_HEAD
                + mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypt_data = AESHelper.encrypt(bytes, head);
        int totalLength = 16;
        int result = 0;
        if (encrypt_data.length % totalLength == 0) {
            result = encrypt_data.length / totalLength;// 代表根据塞入的数据分的包数
        } else {
            result = encrypt_data.length / totalLength + 1;// 代表根据塞入的数据分的包数
        }
        int begin = 0;
        int end = 0;
        byte[] temp_bytes;

        for (int i = 0; i < result; i++) {
            if (i == result - 1) {
                begin = i * totalLength;
                end = encrypt_data.length;
            } else {
                begin = i * totalLength;
                end = begin + totalLength;
            }
            temp_bytes = Arrays.copyOfRange(encrypt_data, begin, end);
            byte[] new_byte = new byte[temp_bytes.length + 4];
            new_byte[0] = BlueboothUtils.getHeaderByte(0, temp_bytes.length - 1, result > 1);
            new_byte[1] = BlueboothUtils.getCmdidByte(10,true);
            new_byte[2] = (byte)BlueboothUtils.getFragmentid();
            new_byte[3] = (byte)i;
            // 原始数据复制到待传送数据中
            System.arraycopy(temp_bytes, 0, new_byte, 4, temp_bytes.length);
            // 准备发送有数据
            mBleCatCha.setValue(new_byte);
            // 通过控制器发送到底座
            mBLE.writeCharacteristic(mBleCatCha);
            Log.e("blue","发送清楚数据命令");
        }
    }


    /**
     * 新蓝牙锁发送清除命令
     */
    private void clearCardNewBlue(){
        // Sent unencrypted as one 10-byte write: byte 0 is a random fragment id, byte 1 zero,
        // bytes 2-3 are 106 and 5, bytes 4-7 the current epoch second, and bytes 8-9 zero.
        byte[] begin = new byte[10];

        // 随机数
        begin[0] = (byte)BlueboothUtils.getFragmentid();
        begin[2] = (byte)106;
        begin[3] = (byte)5;

        // 当前时间
        byte[] timestamp = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(timestamp, 0, begin, 4, timestamp.length);

        begin[8] = 0x00;

        // sendAll is a same-size copy of begin.
        final byte[] sendAll = new byte[10];
        System.arraycopy(begin, 0, sendAll, 0, begin.length);
        mBleCatCha.setValue(sendAll);
        mBLE.writeCharacteristic(mBleCatCha);
        Log.e("newblue","发送清除数据命令");
    }


    /**
     * Stores the link and characteristic that every sender uses, so no sender may run before this.
     * The order of checks matters: a 2X or new 3X device gets the clear command even if it would
     * match a later test. A new BLE model device is reached only if it is none of 2X, new 3X, 3X
     * or 6X. If nothing matches, nothing is sent.
     */
    @Override
    public void executeAction(BluetoothLeClass ble,
                              BluetoothGattCharacteristic ble_cha) {
        this.mBLE = ble;
        mBleCatCha = ble_cha;

        if(mCurrentdevice!=null && (mCurrentdevice.is2XLock() || mCurrentdevice.isNew3XLock() )){

            sendTimeClearCard();
        }
        else if(mCurrentdevice==null || mCurrentdevice.is3XLock() || (mCurrentdevice.is6XLock())){
            // 发送开始命令
            sendNoTimeClearCard();
        }
        // 新蓝牙锁
        else if(mCurrentdevice.isNewBleModle()){

            // 发送清除命令
            clearCardNewBlue();
        }
    }

    /**
     * No reconnect handling or dynamic key is used by this command, and isReConnect always returns
     * false.
     */
    @Override
    public void setNoReconnect() {

    }

    @Override
    public void setDynamicKey(byte[] data) {

    }

    /**
     * 发送开始命令
     */
    private void sendNoTimeClearCard(){
        // Sends opcode 0x05. Its acknowledgement, while isSendNfc is still false, leads result()
        // to send the first card frame.
        byte[] bytes = new byte[16];
        bytes[0] = OP_SOME_START;
        String head = SdkConfig.DEFAULT_CODE_HEAD
                + mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":", "").toString();
        byte[] encrypt_data = AESHelper.encrypt(bytes, head);
        int totalLength = 16;
        int result = 0;
        if (encrypt_data.length % totalLength == 0) {
            result = encrypt_data.length / totalLength;// 代表根据塞入的数据分的包数
        } else {
            result = encrypt_data.length / totalLength + 1;// 代表根据塞入的数据分的包数
        }
        int begin = 0;
        int end = 0;
        byte[] temp_bytes;

        for (int i = 0; i < result; i++) {
            if (i == result - 1) {
                begin = i * totalLength;
                end = encrypt_data.length;
            } else {
                begin = i * totalLength;
                end = begin + totalLength;
            }
            temp_bytes = Arrays.copyOfRange(encrypt_data, begin, end);
            byte[] new_byte = new byte[temp_bytes.length + 4];
            new_byte[0] = BlueboothUtils.getHeaderByte(0, temp_bytes.length - 1, result > 1);
            new_byte[1] = BlueboothUtils.getCmdidByte(10);
            new_byte[2] = (byte)BlueboothUtils.getFragmentid();
            new_byte[3] = (byte)i;
            // 原始数据复制到待传送数据中
            System.arraycopy(temp_bytes, 0, new_byte, 4, temp_bytes.length);
            // 准备发送有数据
            mBleCatCha.setValue(new_byte);
            // 通过控制器发送到底座
            mBLE.writeCharacteristic(mBleCatCha);
        }
    }

    @Override
    public boolean isReConnect() {
        return false;
    }

    /**
     * 锁返回结果
     */
    @Override
    public void notifyResult(byte[] data) {
        // Reports the lock's error code straight away; unlike result(), it neither removes a card
        // nor sends the next frame.
        IccardSetResponse response = IccardSetResponse.toIccardSetResponse(data);
        sendSetCodeResult(response.errcode);
    }
}
