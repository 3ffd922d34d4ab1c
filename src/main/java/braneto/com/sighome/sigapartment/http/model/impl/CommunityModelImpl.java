/*
 * Forwards community-side requests to one CommunityService and hands back the service's Observable
 * for the same arguments. These cover bills and payments, rooms and buildings, WaterElc fees and
 * history, repairs, contracts, notices, phones, feedback and multipart forms. No method here
 * subscribes, maps results or checks input, so threading, retries and error handling belong to
 * whoever subscribes. Every method except the three multipart ones passes an authorization string
 * and a request entity; those three pass only a map of RequestBody parts. The constructor gets the
 * service from the RetrofitManager base and stores it in a static field that every instance
 * shares.
 */
package braneto.com.sighome.sigapartment.http.model.impl;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.api.RetrofitManager;
import braneto.com.sighome.sigapartment.http.api.service.CommunityService;
import braneto.com.sighome.sigapartment.http.model.CommunityApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AlibabaPayRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.BillInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.BuildFloorListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.CommutityNotReadNumRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetWaterElcHisRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.ListHouseItemsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PayListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PayResultRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryAllVillagePhoneRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryBannerDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryCommutityRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractFeeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryReminderMessageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryVillagePhoneRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryWaterElcFeeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RenterInfoRegisterRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RepairListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.SubmitAppFeedbackRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpdateCommutityIsReadStatusResuest;
import braneto.com.sighome.sigapartment.http.model.entity.request.VillageIdRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.WaterAndElecRechargeRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.WechatPayRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AlibabaPayResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.BillInfoResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.BuildFloorListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.CommutityNotReadNumResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterElcHisResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ListHouseItemsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PayResultResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryAllVillagePhoneResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryCommunityResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractDetailResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractFeeResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryReminderMessageResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryVillagePhoneResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryWaterElcFeeResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RepairListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SubmitAppFeedbackResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VillageIdResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.WaterAndElecRechargeResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.WechatPayResult;

/**
 * Implements CommunityApi purely by delegation: each service method already returns the
 * interface's result type, so no conversion step sits between the two.
 */
public class CommunityModelImpl extends RetrofitManager<CommunityService> implements CommunityApi {
    /**
     * Shared across instances, so constructing a second CommunityModelImpl replaces the service
     * that earlier instances also read; they all end up calling the newest one.
     */
    static CommunityService communityService;

    /**
     * createService runs again on every construction, so a new service object is made each time an
     * instance is built.
     */
    public CommunityModelImpl() {
        communityService = createService(CommunityService.class);
    }

    /**
     * Passes the AlibabaPayRequest on as given; the authorization string is not checked here, so a
     * null or empty value reaches the service unchanged.
     */
    @Override
    public Observable<AlibabaPayResult> requestAlibabaPay(String authorization, AlibabaPayRequest params) {
        return communityService.requestAlibabaPay(authorization, params);
    }

    /**
     * Nothing is cached in this layer, so each call to getBillInfo asks the service again and gets
     * back whatever Observable it returns.
     */
    @Override
    public Observable<BillInfoResult> getBillInfo(String authorization, BillInfoRequest params) {
        return communityService.getBillInfo(authorization, params);
    }

    /**
     * Interface method and service method share the name getBuildFloorList, a one-to-one mapping
     * like most methods in this class.
     */
    @Override
    public Observable<BuildFloorListResult> getBuildFloorList(String authorization, BuildFloorListRequest params) {
        return communityService.getBuildFloorList(authorization, params);
    }

    /**
     * The request type is spelled CommutityNotReadNumRequest and the result
     * CommutityNotReadNumResult; both must be used exactly as they stand.
     */
    @Override
    public Observable<CommutityNotReadNumResult> getCommunityUnreadNum(String authorization, CommutityNotReadNumRequest params) {
        return communityService.getCommunityUnreadNum(authorization, params);
    }

    /**
     * The device list is delivered through the returned Observable, not returned directly from
     * this call.
     */
    @Override
    public Observable<DevicesListResult> getDevicesList(String authorization, DevicesListRequest params) {
        return communityService.getDevicesList(authorization, params);
    }

    /**
     * The history query for WaterElc data, kept separate from the fee query getWaterElcFee further
     * down.
     */
    @Override
    public Observable<GetWaterElcHisResult> getWaterElcHistory(String authorization, GetWaterElcHisRequest params) {
        return communityService.getWaterElcHistory(authorization, params);
    }

    /**
     * This is the only method here named with list rather than get, yet it still maps straight
     * onto communityService.listHouseItems.
     */
    @Override
    public Observable<ListHouseItemsResult> listHouseItems(String authorization, ListHouseItemsRequest params) {
        return communityService.listHouseItems(authorization, params);
    }

    /**
     * Login takes an authorization string like the other non-multipart methods, and whatever value
     * the caller holds is passed through as is.
     */
    @Override
    public Observable<LoginResult> login(String authorization, LoginRequest params) {
        return communityService.login(authorization, params);
    }

    /**
     * Pay list query; getPayResult below asks about one outcome through its own PayResultRequest.
     */
    @Override
    public Observable<PayListResult> getPayList(String authorization, PayListRequest params) {
        return communityService.getPayList(authorization, params);
    }

    /**
     * The result type is named PayResultResult and is the service's own return type, forwarded
     * without unwrapping.
     */
    @Override
    public Observable<PayResultResult> getPayResult(String authorization, PayResultRequest params) {
        return communityService.getPayResult(authorization, params);
    }

    /**
     * Uses QueryAllVillagePhoneRequest, which differs from the QueryVillagePhoneRequest of
     * getVillagePhones below; the two go to different service methods.
     */
    @Override
    public Observable<QueryAllVillagePhoneResult> getAllVillagePhones(String authorization, QueryAllVillagePhoneRequest params) {
        return communityService.getAllVillagePhones(authorization, params);
    }

    /**
     * The QueryBannerDetailRequest entity alone decides which banner is asked for, because this
     * layer adds nothing to it.
     */
    @Override
    public Observable<QueryBannerDetailResult> getBannerDetail(String authorization, QueryBannerDetailRequest params) {
        return communityService.getBannerDetail(authorization, params);
    }

    /**
     * The request type is spelled QueryCommutityRequest while the result is QueryCommunityResult,
     * and both spellings must be kept.
     */
    @Override
    public Observable<QueryCommunityResult> getCommunityList(String authorization, QueryCommutityRequest params) {
        return communityService.getCommunityList(authorization, params);
    }

    /**
     * Contract detail and contract fee (next) are two separate service calls, so a caller needing
     * both has to combine the two Observables itself.
     */
    @Override
    public Observable<QueryContractDetailResult> getContractDetail(String authorization, QueryContractDetailRequest params) {
        return communityService.getContractDetail(authorization, params);
    }

    @Override
    public Observable<QueryContractFeeResult> getContractFee(String authorization, QueryContractFeeRequest params) {
        return communityService.getContractFee(authorization, params);
    }

    /**
     * Reminder messages come back as QueryReminderMessageResult, exactly as the service produces
     * them.
     */
    @Override
    public Observable<QueryReminderMessageResult> getReminderMessages(String authorization, QueryReminderMessageRequest params) {
        return communityService.getReminderMessages(authorization, params);
    }

    @Override
    public Observable<QueryVillagePhoneResult> getVillagePhones(String authorization, QueryVillagePhoneRequest params) {
        return communityService.getVillagePhones(authorization, params);
    }

    /**
     * Fee query for WaterElc data, separate from both the history query above and
     * rechargeWaterAndElec below.
     */
    @Override
    public Observable<QueryWaterElcFeeResult> getWaterElcFee(String authorization, QueryWaterElcFeeRequest params) {
        return communityService.getWaterElcFee(authorization, params);
    }

    /**
     * Answers with SimpleResult rather than a dedicated result type, as do
     * updateCommunityReadStatus and the three multipart methods.
     */
    @Override
    public Observable<SimpleResult> registerRenterInfo(String authorization, RenterInfoRegisterRequest params) {
        return communityService.registerRenterInfo(authorization, params);
    }

    @Override
    public Observable<RepairListResult> getRepairList(String authorization, RepairListRequest params) {
        return communityService.getRepairList(authorization, params);
    }

    /**
     * Fetches a single room's info; getRoomList next returns the list and takes its own request
     * entity.
     */
    @Override
    public Observable<RoomInfoResult> getRoomInfo(String authorization, RoomInfoRequest params) {
        return communityService.getRoomInfo(authorization, params);
    }

    @Override
    public Observable<RoomListResult> getRoomList(String authorization, RoomListRequest params) {
        return communityService.getRoomList(authorization, params);
    }

    /**
     * Feedback is submitted with the same authorization-plus-entity shape as the queries and
     * answers with SubmitAppFeedbackResult.
     */
    @Override
    public Observable<SubmitAppFeedbackResult> submitFeedback(String authorization, SubmitAppFeedbackRequest params) {
        return communityService.submitFeedback(authorization, params);
    }

    /**
     * The parameter type is spelled UpdateCommutityIsReadStatusResuest even though it is the
     * request; it is passed on untouched.
     */
    @Override
    public Observable<SimpleResult> updateCommunityReadStatus(String authorization, UpdateCommutityIsReadStatusResuest params) {
        return communityService.updateCommunityReadStatus(authorization, params);
    }

    /**
     * VillageIdRequest in, VillageIdResult out, with no lookup or caching of the id in this class.
     */
    @Override
    public Observable<VillageIdResult> getVillageId(String authorization, VillageIdRequest params) {
        return communityService.getVillageId(authorization, params);
    }

    /**
     * Recharge call with its own WaterAndElecRechargeResult, separate from the fee and history
     * queries above.
     */
    @Override
    public Observable<WaterAndElecRechargeResult> rechargeWaterAndElec(String authorization, WaterAndElecRechargeRequest params) {
        return communityService.rechargeWaterAndElec(authorization, params);
    }

    /**
     * A second payment entry point beside requestAlibabaPay; each has its own request type, result
     * type and service method.
     */
    @Override
    public Observable<WechatPayResult> requestWechatPay(String authorization, WechatPayRequest params) {
        return communityService.requestWechatPay(authorization, params);
    }

    /**
     * First of three multipart methods with the same signature. They differ only in which service
     * method receives the map, so callers must pick the matching one.
     */
    @Override
    public Observable<SimpleResult> submitMultipartForm(Map<String, RequestBody> map) {
        // The map is handed over as is, so an empty map, or null, reaches the service unchanged.
        return communityService.submitMultipartForm(map);
    }

    /**
     * Same Map<String, RequestBody> shape as submitMultipartForm, but routed to
     * communityService.uploadMultipartForm.
     */
    @Override
    public Observable<SimpleResult> uploadMultipartForm(Map<String, RequestBody> map) {
        return communityService.uploadMultipartForm(map);
    }

    /**
     * Routes to sendMultipartForm; like the other two multipart methods, it adds no authorization
     * value of its own.
     */
    @Override
    public Observable<SimpleResult> sendMultipartForm(Map<String, RequestBody> map) {
        return communityService.sendMultipartForm(map);
    }
}
