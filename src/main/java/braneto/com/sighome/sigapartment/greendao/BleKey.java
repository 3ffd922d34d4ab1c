/*
 * Entity for one row of the BLE_KEY table that BleKeyDao reads and writes. Every field is a String
 * except the Long row id, which stays null until the row is inserted. toKeyListBean turns a stored
 * row back into the nested bean shape that a downloaded key list entry has.
 */
package braneto.com.sighome.sigapartment.greendao;

import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.req.ValidTimeBean;

/**
 * A downloaded Bluetooth key as kept in the local database, so that a lock opens offline.
 */
public class BleKey {

    /**
     * Row id. Null marks an entity that has not been inserted yet, and
     * BleKeyDao.updateKeyAfterInsert fills it in.
     */
    private Long id;
    /**
     * Not carried into the result of toKeyListBean.
     */
    private String usrid;
    private String deviceid;
    private String bleKeyId;
    private String bleKey;
    private String aesKey;
    /**
     * Start and end of validity, kept as the strings given. Nothing here parses or compares them.
     */
    private String beginTime;
    private String endTime;

    public BleKey() {
    }

    /**
     * Argument order is the column order that BleKeyDao.readEntity passes, from id at column 0 to
     * endTime at column 7. Reordering either side loads values into the wrong fields.
     */
    public BleKey(Long id, String usrid, String deviceid, String bleKeyId, String bleKey,
                  String aesKey, String beginTime, String endTime) {
        this.id = id;
        this.usrid = usrid;
        this.deviceid = deviceid;
        this.bleKeyId = bleKeyId;
        this.bleKey = bleKey;
        this.aesKey = aesKey;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    /**
     * The key in the form the server sent it (see DownBluetoothKeysPresenter).
     */
    public DownBluetoothKeysResult.KeyListBean toKeyListBean() {
        // The two times go into a ValidTimeBean nested inside KeysBean, and the three key fields
        // go into KeysBean, matching the nesting of a downloaded entry. id and usrid are left out.
        ValidTimeBean validTime = new ValidTimeBean();
        validTime.setBegin_time(beginTime);
        validTime.setEnd_time(endTime);
        KeysBean keys = new KeysBean();
        keys.setBle_key_id(bleKeyId);
        keys.setBle_key(bleKey);
        keys.setAes_key(aesKey);
        keys.setValid_time(validTime);
        DownBluetoothKeysResult.KeyListBean bean = new DownBluetoothKeysResult.KeyListBean();
        bean.setDeviceid(deviceid);
        bean.setKeys(keys);
        return bean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getBleKeyId() {
        return bleKeyId;
    }

    public void setBleKeyId(String bleKeyId) {
        this.bleKeyId = bleKeyId;
    }

    public String getBleKey() {
        return bleKey;
    }

    public void setBleKey(String bleKey) {
        this.bleKey = bleKey;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
