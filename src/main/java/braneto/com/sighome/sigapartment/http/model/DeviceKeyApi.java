/*
 * Declares a second flat set of asynchronous calls. Every method takes a caller-supplied url and a
 * typed request object and returns an rx Observable of a typed result, with no other method shape.
 * The interface has no fields, so calls share nothing except what callers pass in, and nothing
 * here fixes an order among them. getAddressList, checkAppVersion and getStartPage repeat
 * AppCommonApi's signatures exactly, so one class can implement both interfaces with a single
 * method for each. Many operations return the shared SimpleResult, and the rest each have a
 * dedicated result type.
 */
package braneto.com.sighome.sigapartment.http.model;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AdminShareBluetoothKeyRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AppVersionRequest;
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
import braneto.com.sighome.sigapartment.http.model.entity.request.GetStartPageRequest;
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
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckCodeKeyResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckPortkeyVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CloudTimeResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DeviceNeedRomoteUpdateResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DownBluetoothKeysResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateLockStatusResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetHardwareVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;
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
 * Unlike CommunityApi, no method here takes a multipart map. Every call carries exactly one typed
 * request object alongside its url.
 */
public interface DeviceKeyApi {
    /**
     * In a class implementing both this interface and AppCommonApi, this declaration and
     * AppCommonApi.getAddressList are satisfied by the same method. Such a class cannot give them
     * different behaviour.
     */
    Observable<AddressListResult> getAddressList(String url, AddressListRequest request);

    /**
     * Sharing returns a dedicated ShareBlueKeyResult, while cancelShareKey returns SimpleResult.
     * Code that handles both outcomes works with two result types.
     */
    Observable<ShareBlueKeyResult> shareBluetoothKey(String url, AdminShareBluetoothKeyRequest request);

    Observable<AmmeterHisDataResult> getAmmeterHistory(String url, AmmeterHisDataRequest request);

    /**
     * This signature matches AppCommonApi.checkAppVersion. If only the result type is changed in
     * one interface, a class implementing both fails to compile unless one result type is a
     * subtype of the other. If the parameter types are changed, the class needs two overloads.
     */
    Observable<AppVersionResult> checkAppVersion(String url, AppVersionRequest request);

    /**
     * setAutoOpen returns SimpleResult, like setUsername, setPortkeyName and the other setters
     * here, rather than a dedicated type.
     */
    Observable<SimpleResult> setAutoOpen(String url, AutoOpenSetRequest request);

    Observable<SimpleResult> cancelShareKey(String url, CancelShareKeyRequest request);

    Observable<SimpleResult> changePortrait(String url, ChangePortraitRequest request);

    Observable<CheckCodeKeyResult> checkCodeKey(String url, CheckCodeKeyRequest request);

    Observable<SimpleResult> checkPortkeyBlack(String url, CheckPortkeyBlackRequest request);

    /**
     * checkPortkeyVersion returns CheckPortkeyVersionResult, while uploadPortkeyVersion further
     * down returns SimpleResult. The two use separate request types.
     */
    Observable<CheckPortkeyVersionResult> checkPortkeyVersion(String url, CheckPortkeyVersionRequest request);

    Observable<CloudTimeResult> getCloudTime(String url, CloudTimeRequest request);

    Observable<DeviceNeedRomoteUpdateResult> checkDeviceNeedRemoteUpdate(String url, DeviceNeedRomoteUpdateRequest request);

    Observable<DownBluetoothKeysResult> downloadBluetoothKeys(String url, DownBluetoothKeysRequest request);

    Observable<GateLockStatusResult> getGateLockStatus(String url, GateLockStatusRequest request);

    Observable<GateOpenRecordsResult> getGateOpenRecords(String url, GateOpenRecordsRequest request);

    Observable<GetHardwareVersionResult> getHardwareVersion(String url, GetHardwareVersionRequest request);

    Observable<GetPortraitResult> getPortrait(String url, GetPortraitRequest request);

    Observable<GetStartPageResult> getStartPage(String url, GetStartPageRequest request);

    Observable<GetVisitorsResult> getVisitors(String url, GetVisitorsRequest request);

    Observable<GetWaterRecordsResult> getWaterRecords(String url, GetWaterRecordsRequest request);

    Observable<SimpleResult> modifyNetCodeValue(String url, ModifyNetCodeValueRequest request);

    /**
     * modifyPassword returns ModifyPassResult but resetPassword returns SimpleResult. Of the two,
     * only modifyPassword gives callers a dedicated result type.
     */
    Observable<ModifyPassResult> modifyPassword(String url, ModifyPassRequest request);

    /**
     * notifyDeviceUpdate returns NotifyDeviceUpdateResult, while reportOtaSuccess returns
     * SimpleResult. The interface does not order these calls, so any required sequence rests with
     * the caller.
     */
    Observable<NotifyDeviceUpdateResult> notifyDeviceUpdate(String url, NotifyDeviceUpdateRequest request);

    Observable<SimpleResult> reportOtaSuccess(String url, OTASuccessRequest request);

    /**
     * addPortkeyNk, deletePortkeyKey, reportPortkeyLost, setPortkeyName and uploadPortkeyBlack all
     * return SimpleResult. One result handler type serves all five.
     */
    Observable<SimpleResult> addPortkeyNk(String url, PortKeyAddNKRequest request);

    Observable<SimpleResult> deletePortkeyKey(String url, PortKeyDeleteKeyRequest request);

    Observable<SimpleResult> reportPortkeyLost(String url, PortKeyLostRequest request);

    Observable<SimpleResult> setPortkeyName(String url, PortableKeySetNameRequest request);

    Observable<SimpleResult> uploadPortkeyBlack(String url, PortkeyBlackUploadRequest request);

    /**
     * getPortkeyList and getPortkeyChildKeyList take separate request types. Nothing in the
     * signatures ties a child-key query to an entry returned by the list call; the caller has to
     * carry any such value across.
     */
    Observable<PortkeyChildkeyListResult> getPortkeyChildKeyList(String url, PortkeyChildkeyListRequest request);

    Observable<PortkeyListResult> getPortkeyList(String url, PortkeyListRequest request);

    /**
     * uploadPushToken returns SimpleResult, so the caller gets no token-specific data back through
     * this call.
     */
    Observable<SimpleResult> uploadPushToken(String url, PushTokenRequest request);

    Observable<SimpleResult> registerUser(String url, RegisterUserRequest request);

    Observable<SimpleResult> remoteLock(String url, RemoteLockRequest request);

    /**
     * Among the methods named report or upload, reportLocation is the only one with its own result
     * type, ReportLocationResult. Every other one returns SimpleResult.
     */
    Observable<ReportLocationResult> reportLocation(String url, ReportLocationRequest request);

    Observable<SimpleResult> resetPassword(String url, ResetPassRequest request);

    Observable<SimpleResult> setUsername(String url, SetUsernameRequest request);

    Observable<SimpleResult> uploadAdClick(String url, UpClickAdRequest request);

    Observable<SimpleResult> uploadOpenRecord(String url, UpOpenRecordRequest request);

    Observable<SimpleResult> uploadPortkeyVersion(String url, UpPortkeyVersionRequest request);

    /**
     * validateVerCode returns SimpleResult, while getVerCode and validatePassword return their own
     * types. The interface does not require getVerCode to be called before validateVerCode; that
     * ordering is left to the caller.
     */
    Observable<SimpleResult> validateVerCode(String url, ValidateVerCodeRequest request);

    Observable<ValidePassResult> validatePassword(String url, ValitePasswdRequest request);

    /**
     * getVerCode is the last call declared and has the same url-plus-request shape as every method
     * above. Any change to that shape here breaks the uniform pattern that callers of this
     * interface rely on.
     */
    Observable<VerCodeResult> getVerCode(String url, VerCodeRequest request);
}
