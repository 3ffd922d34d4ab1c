/*
 * Declares a flat set of asynchronous calls, nearly all with one shape: a caller-supplied url, a
 * typed request object, and an rx Observable of a typed result. Because the url is an argument
 * rather than part of the interface, the endpoint is chosen on each call. The three multipart
 * methods at the end break the pattern: they take no url and no request object, only a map of
 * String keys to okhttp RequestBody values. Five operations share SimpleResult as their result
 * type, and every other method has its own result type.
 */
package braneto.com.sighome.sigapartment.http.model;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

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
 * The interface has no fields, so it stores nothing between calls. No method declares a checked
 * exception. An Observable can report failure through onError, so subscribers should supply an
 * error handler to see failed calls.
 */
public interface CommunityApi {

    /**
     * Payment is split across separate calls. This one and requestWechatPay each have their own
     * request and result types, and getPayResult uses a third pair. Code handling both providers
     * therefore deals with distinct result classes.
     */
    Observable<AlibabaPayResult> requestAlibabaPay(String url, AlibabaPayRequest request);

    Observable<BillInfoResult> getBillInfo(String url, BillInfoRequest request);

    Observable<BuildFloorListResult> getBuildFloorList(String url, BuildFloorListRequest request);

    /**
     * The unread count returned here and the read-status change made by updateCommunityReadStatus
     * are independent calls. Nothing in these signatures links them, so a count already received
     * is not changed by a later update and has to be fetched again.
     */
    Observable<CommutityNotReadNumResult> getCommunityUnreadNum(String url, CommutityNotReadNumRequest request);

    Observable<DevicesListResult> getDevicesList(String url, DevicesListRequest request);

    Observable<GetWaterElcHisResult> getWaterElcHistory(String url, GetWaterElcHisRequest request);

    Observable<ListHouseItemsResult> listHouseItems(String url, ListHouseItemsRequest request);

    /**
     * login has the same url-plus-request shape as the other calls. Since the interface keeps no
     * state, any value from LoginResult that later requests need has to be held and passed in by
     * the caller.
     */
    Observable<LoginResult> login(String url, LoginRequest request);

    Observable<PayListResult> getPayList(String url, PayListRequest request);

    Observable<PayResultResult> getPayResult(String url, PayResultRequest request);

    Observable<QueryAllVillagePhoneResult> getAllVillagePhones(String url, QueryAllVillagePhoneRequest request);

    Observable<QueryBannerDetailResult> getBannerDetail(String url, QueryBannerDetailRequest request);

    /**
     * The request type is QueryCommutityRequest while the result type is QueryCommunityResult. The
     * two names are spelled differently, so search for both spellings when tracing this call.
     */
    Observable<QueryCommunityResult> getCommunityList(String url, QueryCommutityRequest request);

    Observable<QueryContractDetailResult> getContractDetail(String url, QueryContractDetailRequest request);

    Observable<QueryContractFeeResult> getContractFee(String url, QueryContractFeeRequest request);

    Observable<QueryReminderMessageResult> getReminderMessages(String url, QueryReminderMessageRequest request);

    Observable<QueryVillagePhoneResult> getVillagePhones(String url, QueryVillagePhoneRequest request);

    Observable<QueryWaterElcFeeResult> getWaterElcFee(String url, QueryWaterElcFeeRequest request);

    /**
     * registerRenterInfo, updateCommunityReadStatus and the three multipart methods all return
     * SimpleResult. One handler for that type therefore fits all five calls.
     */
    Observable<SimpleResult> registerRenterInfo(String url, RenterInfoRegisterRequest request);

    Observable<RepairListResult> getRepairList(String url, RepairListRequest request);

    Observable<RoomInfoResult> getRoomInfo(String url, RoomInfoRequest request);

    Observable<RoomListResult> getRoomList(String url, RoomListRequest request);

    Observable<SubmitAppFeedbackResult> submitFeedback(String url, SubmitAppFeedbackRequest request);

    Observable<SimpleResult> updateCommunityReadStatus(String url, UpdateCommutityIsReadStatusResuest request);

    Observable<VillageIdResult> getVillageId(String url, VillageIdRequest request);

    /**
     * The recharge call returns its own WaterAndElecRechargeResult. It uses request and result
     * types separate from getWaterElcFee and getWaterElcHistory, so a change to one of those types
     * does not touch the others.
     */
    Observable<WaterAndElecRechargeResult> rechargeWaterAndElec(String url, WaterAndElecRechargeRequest request);

    Observable<WechatPayResult> requestWechatPay(String url, WechatPayRequest request);

    /**
     * There is no url parameter, so the target address for the multipart calls cannot come from
     * the caller and must be settled inside the implementing class. Each map entry pairs a String
     * key with the okhttp RequestBody for that entry.
     */
    Observable<SimpleResult> submitMultipartForm(Map<String, RequestBody> params);

    /**
     * submitMultipartForm, uploadMultipartForm and sendMultipartForm have identical parameter and
     * result types. The compiler cannot catch a call made to the wrong one, because the method
     * name is the only thing that tells them apart.
     */
    Observable<SimpleResult> uploadMultipartForm(Map<String, RequestBody> params);

    /**
     * Any part order an implementation gets by iterating the map follows the map type the caller
     * passes in. For example, LinkedHashMap keeps insertion order and HashMap does not.
     */
    Observable<SimpleResult> sendMultipartForm(Map<String, RequestBody> params);

}
