/*
 * Declares the endpoints for account, device, Bluetooth-key and portable-key commands; being
 * neither CommonService nor CommunityService, it is built by RetrofitManager.createService on the
 * contral client, whose address ApiAddress.loadAddresses can change. Each method POSTs its request
 * body as Gson-written JSON to a relative path "cmdid=N", sends the md5 argument as a header, and
 * returns an Observable that sends nothing until subscribed and sends again on each subscription.
 * Under a BaseResultSubscriber, errcode "200" counts as a server error unless the reply's cmdid is
 * "5362", the command uploadOpenRecord posts to.
 */
package braneto.com.sighome.sigapartment.http.api.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AutoOpenSetRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CancelShareKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ChangePortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckCodeKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckPortkeyBlackRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckPortkeyVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CloudTimeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateLockStatusRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetHardwareVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetVisitorsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetWaterRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyNetCodeValueRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ModifyPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.OTASuccessRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyAddNKRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyDeleteKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortKeyLostRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortableKeySetNameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyBlackUploadRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyChildkeyListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PushTokenRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RegisterUserRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RemoteLockRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ReportLocationRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ResetPassRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpClickAdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpPortkeyVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValidateVerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ValitePasswdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.VerCodeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckPortkeyVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterRecordsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ModifyPassResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.NotifyDeviceUpdateResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ReportLocationResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ShareBlueKeyResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VerCodeResult;

/**
 * Every method takes the md5 header value first and the body second; Retrofit leaves the header
 * out when md5 is null but rejects a null body with IllegalArgumentException.
 */
public interface DeviceService {

    /**
     * The path is resolved against the contral base URL, whose trailing "/" makes "cmdid=5014" the
     * first path segment; with no '?', the '=' stays in the path and the command number is not
     * sent as a query parameter.
     */
    @POST("cmdid=5014")
    Observable<ModifyPassResult> modifyPassword(@Header("md5") String md5, @Body ModifyPassRequest request);

    /**
     * Twenty of the forty methods here, starting with registerUser, declare SimpleResult; the
     * other twenty each declare a command-specific result type for Gson to parse into.
     */
    @POST("cmdid=5007")
    Observable<SimpleResult> registerUser(@Header("md5") String md5, @Body RegisterUserRequest request);

    @POST("cmdid=5024")
    Observable<SimpleResult> resetPassword(@Header("md5") String md5, @Body ResetPassRequest request);

    @POST("cmdid=5021")
    Observable<SimpleResult> setUsername(@Header("md5") String md5, @Body SetUsernameRequest request);

    @POST("cmdid=5036")
    Observable<GetPortraitResult> getPortrait(@Header("md5") String md5, @Body GetPortraitRequest request);

    /**
     * RxJavaCallAdapterFactory.create() yields synchronous Observables, so the request runs on
     * whichever thread subscribes. Callers on the main thread need subscribeOn with a background
     * scheduler, or Android throws NetworkOnMainThreadException.
     */
    @POST("cmdid=5026")
    Observable<ValidePassResult> validatePassword(@Header("md5") String md5, @Body ValitePasswdRequest request);

    @POST("cmdid=5006")
    Observable<SimpleResult> validateVerCode(@Header("md5") String md5, @Body ValidateVerCodeRequest request);

    @POST("cmdid=5004")
    Observable<VerCodeResult> getVerCode(@Header("md5") String md5, @Body VerCodeRequest request);

    @POST("cmdid=5035")
    Observable<SimpleResult> changePortrait(@Header("md5") String md5, @Body ChangePortraitRequest request);

    /**
     * Each call goes through the contral client's OkHttp instance, so a connect or read taking
     * longer than 20 seconds ends in onError with a timeout exception rather than in onNext.
     */
    @POST("cmdid=2060")
    Observable<SimpleResult> remoteLock(@Header("md5") String md5, @Body RemoteLockRequest request);

    @POST("cmdid=5115")
    Observable<SimpleResult> pushToken(@Header("md5") String md5, @Body PushTokenRequest request);

    /**
     * The result type inside Observable decides what Gson parses the reply into; reply keys that
     * match no field are ignored, and fields with no matching key keep their default values rather
     * than causing a failure.
     */
    @POST("cmdid=5114")
    Observable<NotifyDeviceUpdateResult> notifyDeviceUpdate(@Header("md5") String md5, @Body NotifyDeviceUpdateRequest request);

    @POST("cmdid=5112")
    Observable<DeviceNeedRomoteUpdateResult> checkDeviceRemoteUpdate(@Header("md5") String md5, @Body DeviceNeedRomoteUpdateRequest request);

    @POST("cmdid=5402")
    Observable<AmmeterHisDataResult> getAmmeterHistory(@Header("md5") String md5, @Body AmmeterHisDataRequest request);

    //蓝牙相关
    @POST("cmdid=5352")
    Observable<DownBluetoothKeysResult> downloadBluetoothKeys(@Header("md5") String md5, @Body DownBluetoothKeysRequest request);

    /**
     * A non-2xx HTTP status reaches onError as an HttpException, so BaseResultSubscriber's errcode
     * check only runs on bodies of successful responses.
     */
    @POST("cmdid=5353")
    Observable<ShareBlueKeyResult> shareBluetoothKey(@Header("md5") String md5, @Body AdminShareBluetoothKeyRequest request);

    @POST("cmdid=5354")
    Observable<SimpleResult> cancelShareKey(@Header("md5") String md5, @Body CancelShareKeyRequest request);

    @POST("cmdid=5363")
    Observable<SimpleResult> setAutoOpen(@Header("md5") String md5, @Body AutoOpenSetRequest request);

    @POST("cmdid=5358")
    Observable<GetVisitorsResult> getVisitors(@Header("md5") String md5, @Body GetVisitorsRequest request);

    /**
     * A reply body whose structure Gson cannot map to the declared type, such as an array where an
     * object is expected, ends in onError, not onNext.
     */
    @POST("cmdid=5367")
    Observable<GateLockStatusResult> getGateLockStatus(@Header("md5") String md5, @Body GateLockStatusRequest request);

    @POST("cmdid=5365")
    Observable<GateOpenRecordsResult> getGateOpenRecords(@Header("md5") String md5, @Body GateOpenRecordsRequest request);

    @POST("cmdid=5376")
    Observable<CheckCodeKeyResult> checkCodeKey(@Header("md5") String md5, @Body CheckCodeKeyRequest request);

    @POST("cmdid=5418")
    Observable<CloudTimeResult> getCloudTime(@Header("md5") String md5, @Body CloudTimeRequest request);

    /**
     * Under BaseResultSubscriber, this is the command whose errcode "200" replies still reach
     * onSuccess, provided the reply's cmdid is "5362", so such a subscriber must check errcode
     * itself. A reply with errcode "200" and a null cmdid still takes the server-error path.
     */
    @POST("cmdid=5362")
    Observable<SimpleResult> uploadOpenRecord(@Header("md5") String md5, @Body UpOpenRecordRequest request);

    @POST("cmdid=5442")
    Observable<SimpleResult> reportPortkeyLost(@Header("md5") String md5, @Body PortKeyLostRequest request);

    @POST("cmdid=5417")
    Observable<GetHardwareVersionResult> getHardwareVersion(@Header("md5") String md5, @Body GetHardwareVersionRequest request);

    @POST("cmdid=5420")
    Observable<GetWaterRecordsResult> getWaterRecords(@Header("md5") String md5, @Body GetWaterRecordsRequest request);

    /**
     * Gson writes the body from the request object's fields, so renaming a request field changes
     * the JSON key the server receives unless the field carries a SerializedName annotation.
     */
    @POST("cmdid=3020")
    Observable<SimpleResult> modifyNetCodeValue(@Header("md5") String md5, @Body ModifyNetCodeValueRequest request);

    @POST("cmdid=5422")
    Observable<SimpleResult> reportOtaSuccess(@Header("md5") String md5, @Body OTASuccessRequest request);

    //便携钥匙
    @POST("cmdid=5447")
    Observable<CheckPortkeyVersionResult> checkPortkeyVersion(@Header("md5") String md5, @Body CheckPortkeyVersionRequest request);

    /**
     * A proxy created before RetrofitManager.reset keeps using the old client and address; only a
     * proxy from a later createService call picks up a changed contral host or port.
     */
    @POST("cmdid=5444")
    Observable<PortkeyListResult> getPortkeyList(@Header("md5") String md5, @Body PortkeyListRequest request);

    @POST("cmdid=5440")
    Observable<SimpleResult> addPortkeyNk(@Header("md5") String md5, @Body PortKeyAddNKRequest request);

    @POST("cmdid=5441")
    Observable<SimpleResult> deletePortkeyKey(@Header("md5") String md5, @Body PortKeyDeleteKeyRequest request);

    @POST("cmdid=5446")
    Observable<PortkeyChildkeyListResult> getPortkeyChildKeyList(@Header("md5") String md5, @Body PortkeyChildkeyListRequest request);

    @POST("cmdid=5443")
    Observable<SimpleResult> uploadPortkeyBlack(@Header("md5") String md5, @Body PortkeyBlackUploadRequest request);

    @POST("cmdid=5449")
    Observable<SimpleResult> checkPortkeyBlack(@Header("md5") String md5, @Body CheckPortkeyBlackRequest request);

    @POST("cmdid=5445")
    Observable<SimpleResult> setPortkeyName(@Header("md5") String md5, @Body PortableKeySetNameRequest request);

    @POST("cmdid=5448")
    Observable<SimpleResult> uploadPortkeyVersion(@Header("md5") String md5, @Body UpPortkeyVersionRequest request);

    @POST("cmdid=5200")
    Observable<ReportLocationResult> reportLocation(@Header("md5") String md5, @Body ReportLocationRequest request);

    /**
     * Because each subscription sends a fresh POST, retrying or subscribing twice to the same
     * Observable uploads the click again, and the same holds for every command here.
     */
    @POST("cmdid=5479")
    Observable<SimpleResult> uploadAdClick(@Header("md5") String md5, @Body UpClickAdRequest request);
}
