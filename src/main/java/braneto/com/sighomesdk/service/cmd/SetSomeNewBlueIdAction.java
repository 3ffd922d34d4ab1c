/*
 * Writes a batch of cards to a new-model BLE lock, one encrypted frame per card, and sends the
 * next only after the lock's notification confirms the previous one. executeAction sends the head
 * card at once. Each notifyResult with code 0 posts the remaining count, removes that card and
 * sends the next, until the list is empty and code 0 is posted. A non-zero code is posted and ends
 * the chain, leaving the unsent cards in mNfcIds.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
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
 * 新蓝牙锁批量写入卡号
 */
public class SetSomeNewBlueIdAction implements CmdInterface {

    /**
     * Set once a card frame is out, so that the next success removes the head card.
     */
    private boolean isSendNewBlue = false;
    private List<IcListBean> mNfcIds;
    private String mDeviceid;
    private BluetoothLeClass mBLE;
    private BluetoothGattCharacteristic mBleCatCha;
    public DevicesBean mCurrentdevice;
    public static int mSettype = 0;
    public static final  int OP_DELETE_CARD = 0x04;
    public static final  int OP_SOME_START = 0x05;
    public static final  int OP_SOME_ADD = 0x06;
    public static final  int OP_SOME_DELETE = 0x07;
    public static final  int OP_SOME_END = 0x08;

    public SetSomeNewBlueIdAction(DevicesBean mCurrentdevice,List<IcListBean> nfcIds, String deviceid) {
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
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_SOME_NEWBLE_IC);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_remind_size", cardsize);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    /**
     * 写入当前第一张卡
     */
    private void addCardNewBlue(){
        isSendNewBlue = true;
        // MAC without colons; prefixed with the SDK default head, it forms the encryption key.
        String head = mBLE.getmBluetoothGatt().getDevice().getAddress().replace(":","").toString();
        byte[] begin = new byte[10];

        // 随机数
        begin[0] = (byte)BlueboothUtils.getFragmentid();
        // Header: byte 0 is a random fragment id, byte 1 the plaintext block count, bytes 2-3 are
        // 106 and 1, bytes 4-7 epoch seconds, byte 8 a more-to-follow flag, byte 9 zero. It is
        // sent unencrypted ahead of the ciphertext.
        begin[2] = (byte)106;
        begin[3] = (byte)1;

        // 当前时间
        byte[] timestamp = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
        System.arraycopy(timestamp, 0, begin, 4, timestamp.length);
        // 如果是一条就是一次性写入
        if(mNfcIds.size() == 1 ){
            begin[8] = 0x00;
        }
        // 否则后续还有数据
        else{
            begin[8] = 0x01;
        }
        byte[] cardIds = new byte[32];
        // 32 bytes divided by 16 gives 2 blocks.
        begin[1] = (byte)(cardIds.length/ 16);
        // Payload layout: bytes 0-3 renter id, 4-7 card id, 8 admin, 9-12 start, 13-16 end, 17
        // type 2, 18 card byte count, 19-26 card bytes, 27-31 zero. Renter id and card id must
        // parse as int.
        byte[] renderId = StringUtils.int2byte(Integer.valueOf(mNfcIds.get(0).getRenterId()));
        System.arraycopy(renderId, 0, cardIds, 0, 4);

        // 卡号
        byte[] carId = StringUtils.int2byte(Integer.valueOf(mNfcIds.get(0).getCardid()));
        System.arraycopy(carId, 0, cardIds, 4, 4);

        // 权限
        byte[] admin = new byte[1];
        admin[0] = (byte)mNfcIds.get(0).getAdmin();
        System.arraycopy(admin, 0, cardIds, 8, 1);

        // 开始时间
        byte[] time1 = StringUtils.int2byte(Long.parseLong(mNfcIds.get(0).getStartTime()));
        System.arraycopy(time1, 0, cardIds, 9, 4);

        // 结束时间
        byte[] time2 = StringUtils.int2byte(Long.parseLong(mNfcIds.get(0).getEndTime()));

        System.arraycopy(time2, 0, cardIds, 13, 4);

        // 数据类型
        byte[] type = new byte[1];
        type[0] = (byte)2;
        System.arraycopy(type, 0, cardIds, 17, 1);

        byte[] data2 = new byte[8];
        byte[] data = StringUtils.hexStringToBytes(mNfcIds.get(0).getCardNum());
        cardIds[18] = (byte)data.length;
        // The card hex must decode to at most 8 bytes or the copy throws. Shorter cards leave the
        // tail of data2 zero: 4 bytes fill positions 0-3 and 4-7 stay zero.
        int residueBytes = data.length%8;
        if(residueBytes!=0){
            System.arraycopy(data, 0, data2, 0, data.length);
            for(int i = residueBytes;i<8;i++){
                data2[i] = 0x00;
            }
        }
        else {
            System.arraycopy(data, 0, data2, 0, data.length);
        }
        System.arraycopy(data2, 0, cardIds, 19, data2.length);

        byte[] aes_carids = AESHelper.encrypt(cardIds, SdkConfig.DEFAULT_CODE_HEAD + head);
        // One write carries the 10 header bytes followed by the whole ciphertext, with no
        // splitting into 16-byte packets.
        final byte[] sendAll = new byte[aes_carids.length +10];
        System.arraycopy(begin, 0, sendAll, 0, begin.length);
        System.arraycopy(aes_carids, 0, sendAll, begin.length, aes_carids.length);
        mBleCatCha.setValue(sendAll);
        Log.e("写入数据",StringUtils.bytesToHexString(sendAll));
        mBLE.writeCharacteristic(mBleCatCha);
    }

    /**
     * Progress is driven by notifyResult, not by this callback.
     */
    @Override
    public void result(int errCode, String func, String msg) {

    }
    /**
     * notify发送是否成功
     */
    private void sendSetCodeResult(int errCode) {
        // errCode is boxed as the message obj under the same what code as the progress broadcasts.
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(SdkConfig.BLECMD_SET_SOME_NEWBLE_IC, errCode);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
    }

    /**
     * The list must hold at least one card here, since addCardNewBlue reads the head card.
     */
    @Override
    public void executeAction(BluetoothLeClass ble,
                              BluetoothGattCharacteristic ble_cha) {
        this.mBLE = ble;
        mBleCatCha = ble_cha;

        // 直接发送写入命令
        addCardNewBlue();
    }

    @Override
    public void setNoReconnect() {

    }

    @Override
    public void setDynamicKey(byte[] data) {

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
        // Trace for two cards: card 1 is acked, count 2 is posted, card 1 is removed, and card 2
        // is sent with byte 8 set to 0. Card 2 is acked, count 1 is posted, the list is empty, so
        // 0 is posted and the list nulled.
        IccardSetResponse response = IccardSetResponse.toIccardSetResponse(data);
        if(response.errcode == 0){
            if (isSendNewBlue) {
                if (mNfcIds.size() > 0) {
                    boardCastNfc(mNfcIds.size());
                    Log.e("newBlue",mNfcIds.size()+"上传的卡号"+mNfcIds.get(0).getCardNum());
                    mNfcIds.remove(0);
                }
            }
            if (mNfcIds.size() == 0) {
                Log.e("newBlue",mNfcIds.size()+"大小为0写完");
                sendSetCodeResult(response.errcode);
                isSendNewBlue = false;
                mNfcIds = null;
            } else {
                Log.e("newBlue","开始写："+mNfcIds.size());
                addCardNewBlue();
            }
        }else{
            sendSetCodeResult(response.errcode);
        }
    }
}
