/*
 * Serves the device and key API: key sharing, listing and loss, lock and gate status, open
 * records, version and update checks, passwords, verification codes, portraits and user profile.
 * Most methods forward both arguments to a DeviceService created through the RetrofitManager base.
 * getAddressList, checkAppVersion and getStartPage instead go through a CommonModelImpl, so those
 * three use a different service. Both helpers sit in static fields set by the constructor, and
 * every method returns the Observable unchanged, leaving subscribing and error handling to the
 * caller.
 */
package braneto.com.sighome.sigapartment.http.model.impl;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.api.RetrofitManager;
import braneto.com.sighome.sigapartment.http.api.service.DeviceService;
import braneto.com.sighome.sigapartment.http.model.AppCommonApi;
import braneto.com.sighome.sigapartment.http.model.DeviceKeyApi;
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
 * Implements only DeviceKeyApi; the AppCommonApi field is an internal delegate, not a second
 * interface of this class.
 */
public class PortkeyModelImpl extends RetrofitManager<DeviceService> implements DeviceKeyApi {
    /**
     * Because this field is static, each new instance replaces the DeviceService that all
     * instances call.
     */
    static DeviceService portkeyService;
    /**
     * Typed as the AppCommonApi interface, so only that interface's calls can be reached through
     * it.
     */
    static AppCommonApi commonModel;

    /**
     * Builds both helpers on every construction; the methods below read both fields without
     * checking them.
     */
    public PortkeyModelImpl() {
        portkeyService = createService(DeviceService.class);
        // Creating the delegate here also overwrites the static CommonService shared by every
        // CommonModelImpl instance.
        commonModel = new CommonModelImpl();
    }


    /**
     * Goes through commonModel rather than portkeyService, so the address list takes the
     * CommonService path even on this device API.
     */
    @Override
    public Observable<AddressListResult> getAddressList(String authorization, AddressListRequest params) {
        return commonModel.getAddressList(authorization, params);
    }

    /**
     * The request type is AdminShareBluetoothKeyRequest and the result is ShareBlueKeyResult; the
     * method name drops "Admin" but adds no logic.
     */
    @Override
    public Observable<ShareBlueKeyResult> shareBluetoothKey(String authorization, AdminShareBluetoothKeyRequest params) {
        return portkeyService.shareBluetoothKey(authorization, params);
    }

    /**
     * AmmeterHisDataRequest in, AmmeterHisDataResult out, passed straight to the DeviceService.
     */
    @Override
    public Observable<AmmeterHisDataResult> getAmmeterHistory(String authorization, AmmeterHisDataRequest params) {
        return portkeyService.getAmmeterHistory(authorization, params);
    }

    /**
     * Second of the three common-path calls: the version check never touches portkeyService.
     */
    @Override
    public Observable<AppVersionResult> checkAppVersion(String authorization, AppVersionRequest params) {
        return commonModel.checkAppVersion(authorization, params);
    }

    @Override
    public Observable<SimpleResult> setAutoOpen(String authorization, AutoOpenSetRequest params) {
        return portkeyService.setAutoOpen(authorization, params);
    }

    /**
     * Counterpart of shareBluetoothKey, answered only with a plain SimpleResult.
     */
    @Override
    public Observable<SimpleResult> cancelShareKey(String authorization, CancelShareKeyRequest params) {
        return portkeyService.cancelShareKey(authorization, params);
    }

    /**
     * Sends a new portrait; getPortrait further down reads one back through its own request type.
     */
    @Override
    public Observable<SimpleResult> changePortrait(String authorization, ChangePortraitRequest params) {
        return portkeyService.changePortrait(authorization, params);
    }

    @Override
    public Observable<CheckCodeKeyResult> checkCodeKey(String authorization, CheckCodeKeyRequest params) {
        return portkeyService.checkCodeKey(authorization, params);
    }

    /**
     * Check call for the Portkey black data; uploadPortkeyBlack further down is the matching
     * upload, and each hits its own service method.
     */
    @Override
    public Observable<SimpleResult> checkPortkeyBlack(String authorization, CheckPortkeyBlackRequest params) {
        return portkeyService.checkPortkeyBlack(authorization, params);
    }

    /**
     * Asks about the Portkey version, while uploadPortkeyVersion further down reports one; the
     * results differ (CheckPortkeyVersionResult versus SimpleResult).
     */
    @Override
    public Observable<CheckPortkeyVersionResult> checkPortkeyVersion(String authorization, CheckPortkeyVersionRequest params) {
        return portkeyService.checkPortkeyVersion(authorization, params);
    }

    /**
     * CloudTimeRequest in, CloudTimeResult out, with no local clock involved in this layer.
     */
    @Override
    public Observable<CloudTimeResult> getCloudTime(String authorization, CloudTimeRequest params) {
        return portkeyService.getCloudTime(authorization, params);
    }

    /**
     * Interface and service names differ: this forwards to portkeyService.checkDeviceRemoteUpdate,
     * and the request type keeps the spelling DeviceNeedRomoteUpdateRequest.
     */
    @Override
    public Observable<DeviceNeedRomoteUpdateResult> checkDeviceNeedRemoteUpdate(String authorization, DeviceNeedRomoteUpdateRequest params) {
        return portkeyService.checkDeviceRemoteUpdate(authorization, params);
    }

    /**
     * The downloaded keys arrive inside DownBluetoothKeysResult, and nothing here stores them.
     */
    @Override
    public Observable<DownBluetoothKeysResult> downloadBluetoothKeys(String authorization, DownBluetoothKeysRequest params) {
        return portkeyService.downloadBluetoothKeys(authorization, params);
    }

    @Override
    public Observable<GateLockStatusResult> getGateLockStatus(String authorization, GateLockStatusRequest params) {
        return portkeyService.getGateLockStatus(authorization, params);
    }

    /**
     * Reads gate open records, while uploadOpenRecord further down sends one; the two use
     * different request entities.
     */
    @Override
    public Observable<GateOpenRecordsResult> getGateOpenRecords(String authorization, GateOpenRecordsRequest params) {
        return portkeyService.getGateOpenRecords(authorization, params);
    }

    @Override
    public Observable<GetHardwareVersionResult> getHardwareVersion(String authorization, GetHardwareVersionRequest params) {
        return portkeyService.getHardwareVersion(authorization, params);
    }

    @Override
    public Observable<GetPortraitResult> getPortrait(String authorization, GetPortraitRequest params) {
        return portkeyService.getPortrait(authorization, params);
    }

    /**
     * Last call routed through commonModel; with getAddressList and checkAppVersion it makes three
     * methods that bypass portkeyService.
     */
    @Override
    public Observable<GetStartPageResult> getStartPage(String authorization, GetStartPageRequest params) {
        return commonModel.getStartPage(authorization, params);
    }

    /**
     * Visitor query, delegated with both arguments unchanged.
     */
    @Override
    public Observable<GetVisitorsResult> getVisitors(String authorization, GetVisitorsRequest params) {
        return portkeyService.getVisitors(authorization, params);
    }

    @Override
    public Observable<GetWaterRecordsResult> getWaterRecords(String authorization, GetWaterRecordsRequest params) {
        return portkeyService.getWaterRecords(authorization, params);
    }

    /**
     * SimpleResult only, so callers learn just the service's simple outcome for the NetCode
     * change.
     */
    @Override
    public Observable<SimpleResult> modifyNetCodeValue(String authorization, ModifyNetCodeValueRequest params) {
        return portkeyService.modifyNetCodeValue(authorization, params);
    }

    /**
     * Returns ModifyPassResult, while resetPassword further down answers with SimpleResult, so
     * callers handle two result types.
     */
    @Override
    public Observable<ModifyPassResult> modifyPassword(String authorization, ModifyPassRequest params) {
        return portkeyService.modifyPassword(authorization, params);
    }

    /**
     * Notifies about a device update; reportOtaSuccess next reports the outcome separately, and
     * this class does not chain the two.
     */
    @Override
    public Observable<NotifyDeviceUpdateResult> notifyDeviceUpdate(String authorization, NotifyDeviceUpdateRequest params) {
        return portkeyService.notifyDeviceUpdate(authorization, params);
    }

    @Override
    public Observable<SimpleResult> reportOtaSuccess(String authorization, OTASuccessRequest params) {
        return portkeyService.reportOtaSuccess(authorization, params);
    }

    /**
     * Adds an Nk entry for a Portkey, used as named, and answers with SimpleResult.
     */
    @Override
    public Observable<SimpleResult> addPortkeyNk(String authorization, PortKeyAddNKRequest params) {
        return portkeyService.addPortkeyNk(authorization, params);
    }

    @Override
    public Observable<SimpleResult> deletePortkeyKey(String authorization, PortKeyDeleteKeyRequest params) {
        return portkeyService.deletePortkeyKey(authorization, params);
    }

    /**
     * Loss report and deletion (above) are distinct service calls, each with its own request
     * entity.
     */
    @Override
    public Observable<SimpleResult> reportPortkeyLost(String authorization, PortKeyLostRequest params) {
        return portkeyService.reportPortkeyLost(authorization, params);
    }

    @Override
    public Observable<SimpleResult> setPortkeyName(String authorization, PortableKeySetNameRequest params) {
        return portkeyService.setPortkeyName(authorization, params);
    }

    @Override
    public Observable<SimpleResult> uploadPortkeyBlack(String authorization, PortkeyBlackUploadRequest params) {
        return portkeyService.uploadPortkeyBlack(authorization, params);
    }

    /**
     * Child keys are listed separately from getPortkeyList below, through
     * PortkeyChildkeyListRequest.
     */
    @Override
    public Observable<PortkeyChildkeyListResult> getPortkeyChildKeyList(String authorization, PortkeyChildkeyListRequest params) {
        return portkeyService.getPortkeyChildKeyList(authorization, params);
    }

    @Override
    public Observable<PortkeyListResult> getPortkeyList(String authorization, PortkeyListRequest params) {
        return portkeyService.getPortkeyList(authorization, params);
    }

    /**
     * Forwards to portkeyService.pushToken, whose name differs from this interface method's; keep
     * that in mind when looking for the endpoint.
     */
    @Override
    public Observable<SimpleResult> uploadPushToken(String authorization, PushTokenRequest params) {
        return portkeyService.pushToken(authorization, params);
    }

    /**
     * Registration also takes an authorization string, passed through as the caller gives it.
     */
    @Override
    public Observable<SimpleResult> registerUser(String authorization, RegisterUserRequest params) {
        return portkeyService.registerUser(authorization, params);
    }

    /**
     * Remote lock command, answered with SimpleResult rather than a lock status; getGateLockStatus
     * is the separate status query.
     */
    @Override
    public Observable<SimpleResult> remoteLock(String authorization, RemoteLockRequest params) {
        return portkeyService.remoteLock(authorization, params);
    }

    /**
     * Location report with its own ReportLocationResult rather than SimpleResult.
     */
    @Override
    public Observable<ReportLocationResult> reportLocation(String authorization, ReportLocationRequest params) {
        return portkeyService.reportLocation(authorization, params);
    }

    @Override
    public Observable<SimpleResult> resetPassword(String authorization, ResetPassRequest params) {
        return portkeyService.resetPassword(authorization, params);
    }

    /**
     * Username change; no local profile is updated by this class.
     */
    @Override
    public Observable<SimpleResult> setUsername(String authorization, SetUsernameRequest params) {
        return portkeyService.setUsername(authorization, params);
    }

    /**
     * Reports an ad click and returns SimpleResult, with no batching in this layer.
     */
    @Override
    public Observable<SimpleResult> uploadAdClick(String authorization, UpClickAdRequest params) {
        return portkeyService.uploadAdClick(authorization, params);
    }

    @Override
    public Observable<SimpleResult> uploadOpenRecord(String authorization, UpOpenRecordRequest params) {
        return portkeyService.uploadOpenRecord(authorization, params);
    }

    @Override
    public Observable<SimpleResult> uploadPortkeyVersion(String authorization, UpPortkeyVersionRequest params) {
        return portkeyService.uploadPortkeyVersion(authorization, params);
    }

    /**
     * Checks a code obtained through getVerCode below; this layer keeps no state between the two
     * calls.
     */
    @Override
    public Observable<SimpleResult> validateVerCode(String authorization, ValidateVerCodeRequest params) {
        return portkeyService.validateVerCode(authorization, params);
    }

    /**
     * The request type is spelled ValitePasswdRequest and the result ValidePassResult; both are
     * used as they stand.
     */
    @Override
    public Observable<ValidePassResult> validatePassword(String authorization, ValitePasswdRequest params) {
        return portkeyService.validatePassword(authorization, params);
    }

    @Override
    public Observable<VerCodeResult> getVerCode(String authorization, VerCodeRequest params) {
        return portkeyService.getVerCode(authorization, params);
    }
}
