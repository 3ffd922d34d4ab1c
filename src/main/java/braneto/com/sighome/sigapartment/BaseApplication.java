/*
 * Sets up process-wide services when the app starts and then acts as a shared holder for login,
 * tenancy and device state. onCreate installs the crash handler and API callbacks, configures
 * Universal Image Loader and two display option sets, creates a notification channel, opens the
 * device database into static fields, and copies screen metrics into DensityUtils. Most getters
 * and setters read and write string keys through getStorage, while the contract and apartment
 * fields live only in this object. Static maps and lists hold device and key data that any screen
 * can reach, and getInstance and getAppContext return values that only onCreate sets.
 */
package braneto.com.sighome.sigapartment;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import braneto.com.sighome.sigapartment.crash.CrashHandler;
import braneto.com.sighome.sigapartment.greendao.DaoMaster;
import braneto.com.sighome.sigapartment.greendao.DaoSession;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.http.api.config.ApiAddress;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigapartment.manager.DataManager;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.manager.FileStorage;
import braneto.com.sighome.sigapartment.manager.PreferenceStorage;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.service.BluetoothService;
import braneto.com.sighome.sigapartment.util.BitmapUtils;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.NetworkUtils;
import braneto.com.sighome.sigapartment.util.callback.ApiCallbackAdapter;
import braneto.com.sighome.sigapartment.util.callback.ApiCallbackHub;
import braneto.com.sighome.sigapartment.zxing.DensityUtils;
import braneto.com.sighomesdk.entity.req.KeyListBean;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned as the first step of onCreate, so getInstance returns null before the application
     * has been created.
     */
    private static BaseApplication instance;

    /**
     * Written by setSessionId, but getSessionId reads the stored value, not this field.
     */
    private String sessionId;

    /**
     * Turned on by onForceLogout and off by resetForceLogout; both are reached through the
     * ApiCallbackHub adapter registered in initCallbacks.
     */
    private Boolean forceLogout = false;

    private SessionManager appManager;

    /**
     * Holds whichever DataManager getKeyStorage returned last, for any class_id, and is what
     * getKeyStorageLazy hands back.
     */
    private DataManager keyStorage;

    /**
     * Created on first use by getCrashHandler and installed as the default uncaught-exception
     * handler.
     */
    private Thread.UncaughtExceptionHandler crashHandler;
    /**
     * imageLoader中的默认图片显示配置
     */
    private DisplayImageOptions defaultOptions;
    /**
     * imageLoader中的Android配置
     */
    private DisplayImageOptions androidOptions;

    /**
     * Assigned in onCreate only after the database is opened, so getAppContext returns null to
     * anything that runs earlier, including the steps before it in onCreate.
     */
    private static Context appContext;
    private int counter = 0;
    private boolean exitFlag = false;

    /**
     * The setters below fill these fields as well as storage, but the matching getters read
     * storage instead; only the village id getters return the field.
     */
    private String eleUnitPrice;
    private String hwUnitPrice;
    private String phone;

    public static String defaultText = "";

    private String remark;
    private String rental;
    private String floorId;
    private String villageId;
    private String cwUnitPrice;
    private String guaranteePay;
    private String villageName;
    private String contractSn;
    private String renterId;
    /**
     * Contract and apartment details are kept only in these fields and never passed to storage, so
     * they are null after a process restart until set again; getRentalPeriod reads the two
     * contract times.
     */
    private String contractBeginTime, apartId, contractEndTime, renterName, apartName, contractId, floorName;

    private final String defaultCode = "0";

    private boolean isTesting = false;

    /**
     * Parses getContractBeginTime and getContractEndTime as dates. On ParseException the previous dateRange
     * is returned, which is null on the first call.
     */
    public String getRentalPeriod() {
        try {
            dateRange = DateUtils.describeInterval(
                    DateUtils.parseDate(getContractBeginTime()),
                    DateUtils.parseDate(getContractEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateRange;
    }

    /**
     * Last interval built by getRentalPeriod; a failed parse returns this older value unchanged.
     */
    private String dateRange;

    /**
     * Process-wide device and key caches reachable from any screen; these are plain HashMap and
     * ArrayList instances, and only removeKeyItem takes a lock, on the class.
     */
    public static Map<String, Device> deviceMap = new HashMap<String, Device>();
    public static Map<String, DownBluetoothKeysResult.KeyListBean> keyListMap = new HashMap<>();
    public static List<DevicesListResult.ApartmentsBean.DevicesBean> devicesList = new ArrayList<>();
    //封装set LISTBEAN
    public static Map<String,List<KeyListBean.SetListBean>> setListMap = new HashMap<>();

    public static DaoMaster.DevOpenHelper devOpenHelper;  //将会自动创建数据库
    public static DaoMaster daoMaster;
    /**
     * Returns the session opened in onCreate; it is null if called before onCreate or if an
     * earlier step there threw.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
    public static DaoSession daoSession;
    public static SQLiteDatabase database;

    /**
     * Built with the no-argument Handler constructor while the application object is created on
     * the main thread, so its messages are delivered on the main looper; onCreate posts one
     * message that reaches onTick about a second after start.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            onTick();
        }
    };

    public static Context getAppContext() {

        return appContext;
    }

    //创建呼叫管家推送通知
    private void createNotifyChannel() {
        // Android 8.0 创建自己的notification机制对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id guanjia must match the id used when posting these notifications; creating
            // a channel whose id already exists does not add a second one.
            NotificationChannel notificationChannel = new NotificationChannel("guanjia",
                    "消息", NotificationManager.IMPORTANCE_HIGH); //设置通知可以出现横幅

            //最后在notificationManager中创建该通知渠道
            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Copies raw display metrics into static DensityUtils fields, converting width and height to
     * dp through convertPxToDp; it runs once from onCreate, so the values reflect the orientation
     * at launch and are not refreshed on rotation.
     */
    private void initScreenMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        DensityUtils.density = metrics.density;
        DensityUtils.densityDpi = metrics.densityDpi;
        DensityUtils.screenWidthPx = metrics.widthPixels;
        DensityUtils.screenHeightPx = metrics.heightPixels;
        DensityUtils.screenWidthDp = DensityUtils.convertPxToDp(getApplicationContext(), metrics.widthPixels);
        DensityUtils.screenHeightDp = DensityUtils.convertPxToDp(getApplicationContext(), metrics.heightPixels);
    }

    /**
     * Installs the crash handler for every thread without a handler of its own, then registers a
     * callback adapter that routes session-reset and forced-logout events from the API layer into
     * resetForceLogout and onForceLogout.
     */
    private void initCallbacks() {

        Thread.setDefaultUncaughtExceptionHandler(getCrashHandler());

        ApiCallbackHub.register(new ApiCallbackAdapter() {

            @Override
            public void onSessionReset() {
                super.onSessionReset();
                BaseApplication.this.resetForceLogout();
            }

            @Override
            public void onForceLogout(NetworkUtils.NetworkType networkType) {
                super.onForceLogout(networkType);
                BaseApplication.this.onForceLogout(networkType);
            }
        });
    }

    /**
     * Lazily fetches the CrashHandler for this application and keeps it in crashHandler, so
     * repeated calls return the same object.
     */
    private Thread.UncaughtExceptionHandler getCrashHandler() {

        if (crashHandler == null) {
            crashHandler = CrashHandler.getInstance(this);
        }

        return crashHandler;
    }

    /**
     * Configures the global ImageLoader: five download threads at priority 3, tasks taken first in
     * first out, an LRU memory cache of 2 * 1024 * 1024 = 2,097,152 bytes, and a disk cache
     * without size limit in the app cache directory. init must run before any display call on
     * ImageLoader.getInstance().
     */
    private void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(5)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(getApplicationContext()))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        ImageLoader.getInstance().init(config);
        //在wifi状态下，解除图片的暂停加载
        if (NetworkUtils.isWifiConnected()) {
            ImageLoader.getInstance().resume();
            ImageLoader.getInstance().resume();
        }


    }

    /**
     * Builds two option sets that differ only in the placeholder shown for an empty URI or a
     * failed load: defaultOptions uses icon_defalt_app and androidOptions uses icon_android. Both
     * cache in memory and on disk, scale to the exact target size and decode as ARGB_8888, four
     * bytes per pixel. Each Handler is created here on the main thread during onCreate.
     */
    private void initDisplayOptions() {
        defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .showImageForEmptyUri(R.mipmap.icon_defalt_app)
                .showImageOnFail(R.mipmap.icon_defalt_app)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        androidOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .handler(new Handler())
                .showImageForEmptyUri(R.mipmap.icon_android)
                .showImageOnFail(R.mipmap.icon_android)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    private void onTick() {

    }

    /**
     * Builds a string of length uppercase ASCII letters, each drawn independently from a new
     * Random; for example randomLetters(3) may give QKD, and a length of zero or less gives an
     * empty string.
     */
    public static String randomLetters(int length) {
        String strs = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(strs.charAt(random.nextInt(strs.length())));
        }
        return sb.toString();
    }
    /*
    * 删除数据
    * */
    public static synchronized void removeKeyItem(String houseId,String deviceMack){

        if ( BaseApplication.setListMap.containsKey(houseId)) {
            for (int i = 0; i< BaseApplication.setListMap.get(houseId).size(); i++){
                if ( BaseApplication.setListMap.get(houseId).get(i).getKey_mac().equalsIgnoreCase(deviceMack)){
                    BaseApplication.setListMap.get(houseId).remove(i);
                    if (BaseApplication.setListMap.get(houseId).size() == 0){
                        BaseApplication.setListMap.remove(houseId);
                    }
                    return;
                }
            }
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            instance = this;

            initCallbacks();
            initImageLoader();
            initDisplayOptions();
            createNotifyChannel();

            // Schedules the single delayed message that delayHandler turns into an onTick call
            // about one second later.
            delayHandler.sendEmptyMessageDelayed(0, 1000L);
            // Opens or creates the database named deviceList, then builds the DaoMaster and
            // DaoSession kept in static fields and passes the session to DatabaseHelper.
            devOpenHelper = new DaoMaster.DevOpenHelper(this, "deviceList",null);
            database=devOpenHelper.getWritableDatabase();  //这里是否创建数据库的方法，如果已经创建了则不会创建数据库，若没有创建则会创建一个数据库
            daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newDaoSession();
            DatabaseHelper.init(daoSession);

            appContext = getApplicationContext();

            initScreenMetrics();
            ApiAddress.loadAddresses();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Each call goes through getKeyStorage(0), so it also calls init when the storage is not ready
     * and replaces keyStorage with this storage.
     */
    public DataManager getStorage() {
        return getKeyStorage(0);
    }

    public SessionManager getAppManager() {

        if (appManager == null) {
            appManager = SessionManager.getInstance();
        }

        return appManager;
    }

    public String generateClientId() {
        //先随机字符串，然后在加上时间戳
        return "ANDROID_11_" + randomLetters(16) + "_" + new Date().getTime();
    }

    /**
     * 获取指定的KeyStorage
     *
     * @param class_id 存储类型
     */
    public DataManager getKeyStorage(int class_id) {

        // class_id 0 selects PreferenceStorage; any other value, for example 1 or -1, selects
        // FileStorage. The storage is initialised if needed, remembered in keyStorage and
        // returned.
        DataManager storage = 0 == class_id ? PreferenceStorage.create(this) : FileStorage.create(this);
        if (!storage.isReady()) storage.init();
        keyStorage = storage;

        return storage;
    }

    /**
     * 获取已经初始化的KeyStorage
     */
    public DataManager getKeyStorageLazy() {
        if (keyStorage == null) {
            //默认使用PreferenceStorage
            getStorage();
        }

        return keyStorage;
    }

    /**
     * Stores under key sessionId and also fills the field; getSessionId reads the stored copy.
     */
    public void setSessionId(String sessionId) {
        getStorage().putString("sessionId", sessionId);
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        getStorage().putString("userId", userId);
    }

    /**
     * Gives an empty string when no session id has been stored.
     */
    public String getSessionId() {
        return getStorage().getString("sessionId", "");
    }

    // Not getUserId(): Android's ContextWrapper declares getUserId() returning int.
    public String getLoginUserId() {
        return getStorage().getString("userId", "");
    }

    public void setAppState(Boolean state) {
        getAppManager().updateAppState(this, state);
    }

    /**
     * Only raises the flag; networkType is not used here, and a subclass may override this to
     * react.
     */
    protected void onForceLogout(NetworkUtils.NetworkType networkType) {
        forceLogout = true;
    }

    public void resetForceLogout() {
        forceLogout = false;
    }

    public void setEleUnitPrice(String eleUnitPrice) {
        getStorage().putString("eleUnitPrice", eleUnitPrice);
        this.eleUnitPrice = eleUnitPrice;
    }

    public String getEleUnitPrice() {
        // Nothing stored, or "" stored, gives 0. Any other stored value must parse as a float.
        String eleUnitPrice = getStorage().getString("eleUnitPrice", "");
        return MoneyUtil.format(TextUtils.isEmpty(eleUnitPrice) ? 0 : Float.parseFloat(eleUnitPrice));
    }

    public void setHwUnitPrice(String hwUnitPrice) {
        getStorage().putString("hwUnitPrice", hwUnitPrice);
        this.hwUnitPrice = hwUnitPrice;
    }

    /**
     * Follows the same empty-to-zero rule as getEleUnitPrice, under key hwUnitPrice.
     */
    public String getHwUnitPrice() {
        String hwUnitPrice = getStorage().getString("hwUnitPrice", "");
        return MoneyUtil.format(TextUtils.isEmpty(hwUnitPrice) ? 0 : Float.parseFloat(hwUnitPrice));
    }

    public void setExitFlag(boolean flag) {
        this.exitFlag = flag;
    }

    public void setPhone(String phone) {
        getStorage().putString("phone", phone);
        this.phone = phone;
    }

    public void setRemark(String remark) {
        getStorage().putString("remark", remark);
        this.remark = remark;
    }

    public String getRemark() {
        return getStorage().getString("remark", "");
    }

    public void setRental(String rental) {
        getStorage().putString("rental", rental);
        this.rental = rental;
    }

    public String getRental() {
        // Nothing stored, or the "" stored when a reply blanks the contract values, gives 0. Any
        // other stored value must parse as a float. The same holds for getGuaranteePay.
        String rental = getStorage().getString("rental", "");
        return MoneyUtil.format(TextUtils.isEmpty(rental) ? 0 : Float.parseFloat(rental));
    }

    public void setFloorId(String floorId) {
        getStorage().putString("floorId", floorId);
        this.floorId = floorId;
    }

    /**
     * Returns the in-memory field, not storage, so after a restart it is null until setVillageId
     * or setVillageIdCache runs, even though setVillageId also stored the value.
     */
    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        getStorage().putString("villageId", villageId);
        this.villageId = villageId;
    }

    /**
     * Updates only the in-memory value; unlike setVillageId nothing is written to storage.
     */
    public void setVillageIdCache(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageIdCache() {
        return this.villageId;
    }

    /**
     * Reads key cwUnitPirce, spelled the same way in setCwUnitPrice; the two must keep one
     * spelling or the getter stops seeing what the setter stored. Missing or empty gives 0.
     */
    public String getCwUnitPrice() {
        String cwUnitPrice = getStorage().getString("cwUnitPirce", "");
        return MoneyUtil.format(TextUtils.isEmpty(cwUnitPrice) ? 0 : Float.parseFloat(cwUnitPrice));
    }

    public void setCwUnitPrice(String cwUnitPrice) {
        getStorage().putString("cwUnitPirce", cwUnitPrice);
        this.cwUnitPrice = cwUnitPrice;
    }

    public String getGuaranteePay() {
        String guaranteePay = getStorage().getString("guaranteePay", "");
        return MoneyUtil.format(TextUtils.isEmpty(guaranteePay) ? 0 : Float.parseFloat(guaranteePay));
    }

    public void setGuaranteePay(String guaranteePay) {
        getStorage().putString("guaranteePay", guaranteePay);
        this.guaranteePay = guaranteePay;
    }

    public String getVillageName() {
        return getStorage().getString("villageName", "");
    }

    public void setVillageName(String villageName) {
        getStorage().putString("villageName", villageName);
        this.villageName = villageName;
    }

    public String getContractSn() {
        return getStorage().getString("contractSn", "");
    }

    public void setContractSn(String contractSn) {
        getStorage().putString("contractSn", contractSn);
        this.contractSn = contractSn;
    }

    public String getRenterId() {
        return getStorage().getString("renterId", "");
    }

    public void setRenterId(String renterId) {
        getStorage().putString("renterId", renterId);
        this.renterId = renterId;
    }


    /**
     * Records the current userName as the photo's owner, stores the first argument under
     * headphoto, which getHeadBitmap later decodes as base64, and stores the icon id under iconid.
     */
    public void setHeadPhoto(String userName, String IconId) {
        getStorage().putString("headusername", getStorage().getString("userName", ""));
        getStorage().putString("headphoto", userName);
        getStorage().putString("iconid", IconId);

    }

    /**
     * Returns the decoded photo only when its recorded owner equals the current userName. When the
     * owner differs, the owner and photo keys are cleared and null is returned, so a later user
     * never sees an earlier user's photo; iconid is left as it was.
     */
    public Bitmap getHeadBitmap() {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(getStorage().getString("headusername", "")))
            return null;
        if (getStorage().getString("headusername", "").equals(getStorage().getString("userName", ""))) {
            bitmap = BitmapUtils.base64ToBitmap(getStorage().getString("headphoto", ""));
        } else {
            getStorage().putString("headusername", "");
            getStorage().putString("headphoto", "");
        }
        return bitmap;
    }

    /**
     * Same owner check as getHeadBitmap plus a match of iconId against the stored iconid; either
     * mismatch clears the owner and photo keys and returns null.
     */
    public Bitmap getHeadBitmapForIcon(String iconId) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(getStorage().getString("headusername", "")))
            return null;
        if (getStorage().getString("headusername", "").equals(getStorage().getString("userName", ""))
                && getStorage().getString("iconid", "").equals(iconId)) {
            bitmap = BitmapUtils.base64ToBitmap(getStorage().getString("headphoto", ""));
        } else {
            getStorage().putString("headusername", "");
            getStorage().putString("headphoto", "");
        }
        return bitmap;
    }

    /**
     * 根据设备信息生成推送令牌
     */
    public void generatePushToken() {
        // Builds a 12-character digit string: the prefix 35 followed by the last digit of the
        // length of each of ten Build fields, appended as text because the expression starts with
        // a String. For example a BRAND of length 6 adds 6 and a MODEL of length 12 adds 2.
        // Identical Build values always yield the same token.
        String pushToken = "35" + Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Passes the character count as the byte count; the string holds only ASCII digits, so the
        // two are equal.
        m.update(pushToken.getBytes(), 0, pushToken.length());

        byte[] p = m.digest();

        String fullStr = new String();
        String str16;

        // Turns the 16-byte digest into 32 hex characters: each byte is masked to 0..255 and
        // values up to 0xF get a leading zero, so 0x0A becomes 0a rather than a; uppercasing then
        // gives 0A.
        for (int i = 0; i < p.length; i++) {
            int b = (0xFF & p[i]);
            // if it is a single digit, make sure it have 0 in front (proper padding)
            if (b <= 0xF) fullStr += "0";
            // add number to string
            fullStr += Integer.toHexString(b);
        }
        str16 = fullStr.toUpperCase();

        getStorage().putString("PushToken", str16);
    }

    /**
     * 获取推送令牌
     */
    public String getPushToken() {
        if (TextUtils.isEmpty(getStorage().getString("PushToken", ""))) {
            //首次生成令牌
            generatePushToken();
        }

        return getStorage().getString("PushToken", "");
    }

    public void setApartId(String apartId) {
        this.apartId = apartId;
    }

    public String getApartId() {
        return apartId;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
    }

    public String getRenterName() {
        return renterName;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractBeginTime(String contractBeginTime) {
        this.contractBeginTime = contractBeginTime;
    }

    public String getContractBeginTime() {
        return contractBeginTime;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getUserName() {
        return getStorage().getString("userName", "");
    }

    public String getPhone() {
        return getStorage().getString("phone", "");
    }

    /**
     * 初始化推送令牌
     */
    public void initPush() {
        new Thread() {
            @Override
            public void run() {
                super.run();
            }
        }.start();

        getPushToken();
    }

    /**
     * Relies on appContext having been set by onCreate to build the intent for BluetoothService.
     */
    public void startBluetoothService(){
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getAppContext(), BluetoothService.class);
        startService(intent);
    }

    /**
     * Replaces any filters on the field with two: one rejects an insertion whose text equals a
     * single space by returning an empty replacement, while returning null keeps other input
     * unchanged, and a LengthFilter caps content at 16 characters. Spaces inside longer pasted
     * text are not removed.
     */
    public void limitInputLength(EditText etPlateNo) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                if (charSequence.equals(" "))
                    return "";
                return null;
            }
        };
        etPlateNo.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(16)});
    }
}
