/*
 * Declares the Retrofit endpoints of the community backend. Each method POSTs to a relative path
 * of the form cmdid=N, which is resolved against the base URL of the Retrofit instance that
 * creates this interface. Twenty-seven methods send a request object as the body through the
 * configured converter and put the caller's string in an md5 header. The last three send multipart
 * forms with no header. Every method returns an RxJava 1 Observable in place of the result.
 */
package braneto.com.sighome.sigapartment.http.api.service;

// Paths are cmdid=<request cmdid>; requests keeping BaseRequest's empty id, and the multipart forms, have a 60xx number of their own.

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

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
 * With Retrofit's RxJava adapter, each returned Observable is cold: every subscribe issues a new
 * HTTP call, so subscribing twice sends the request twice.
 */
public interface CommunityService {
    /**
     * Retrofit skips null header values, so a null authorization sends no md5 header. A null
     * params makes Retrofit fail the call with IllegalArgumentException. Both rules hold for every
     * body method below.
     */
    @POST("cmdid=6001")
    Observable<AlibabaPayResult> requestAlibabaPay(@Header("md5") String authorization, @Body AlibabaPayRequest params);

    @POST("cmdid=6002")
    Observable<BillInfoResult> getBillInfo(@Header("md5") String authorization, @Body BillInfoRequest params);

    @POST("cmdid=6003")
    Observable<BuildFloorListResult> getBuildFloorList(@Header("md5") String authorization, @Body BuildFloorListRequest params);

    @POST("cmdid=6004")
    Observable<CommutityNotReadNumResult> getCommunityUnreadNum(@Header("md5") String authorization, @Body CommutityNotReadNumRequest params);

    /**
     * This is the only path outside the 6001 to 6030 run, and no method here uses 6005.
     */
    @POST("cmdid=5351")
    Observable<DevicesListResult> getDevicesList(@Header("md5") String authorization, @Body DevicesListRequest params);

    @POST("cmdid=6006")
    Observable<GetWaterElcHisResult> getWaterElcHistory(@Header("md5") String authorization, @Body GetWaterElcHisRequest params);

    @POST("cmdid=6007")
    Observable<ListHouseItemsResult> listHouseItems(@Header("md5") String authorization, @Body ListHouseItemsRequest params);

    /**
     * LoginRequest sets cmdid 6008, the same number as this path, so the id in the body and the
     * path agree. If one of them changes, the other must change to match.
     */
    @POST("cmdid=6008")
    Observable<LoginResult> login(@Header("md5") String authorization, @Body LoginRequest params);

    /**
     * PayListRequest's cmdid 6009 matches this path. Its body also carries the contract id that
     * was read when the request was built.
     */
    @POST("cmdid=6009")
    Observable<PayListResult> getPayList(@Header("md5") String authorization, @Body PayListRequest params);

    /**
     * PayResultRequest sets 6010, matching this path.
     */
    @POST("cmdid=6010")
    Observable<PayResultResult> getPayResult(@Header("md5") String authorization, @Body PayResultRequest params);

    /**
     * getAllVillagePhones (6011) and getVillagePhones (6017) are separate endpoints with separate
     * request and result types.
     */
    @POST("cmdid=6011")
    Observable<QueryAllVillagePhoneResult> getAllVillagePhones(@Header("md5") String authorization, @Body QueryAllVillagePhoneRequest params);

    @POST("cmdid=6012")
    Observable<QueryBannerDetailResult> getBannerDetail(@Header("md5") String authorization, @Body QueryBannerDetailRequest params);

    @POST("cmdid=6013")
    Observable<QueryCommunityResult> getCommunityList(@Header("md5") String authorization, @Body QueryCommutityRequest params);

    @POST("cmdid=6014")
    Observable<QueryContractDetailResult> getContractDetail(@Header("md5") String authorization, @Body QueryContractDetailRequest params);

    @POST("cmdid=6015")
    Observable<QueryContractFeeResult> getContractFee(@Header("md5") String authorization, @Body QueryContractFeeRequest params);

    @POST("cmdid=6016")
    Observable<QueryReminderMessageResult> getReminderMessages(@Header("md5") String authorization, @Body QueryReminderMessageRequest params);

    @POST("cmdid=6017")
    Observable<QueryVillagePhoneResult> getVillagePhones(@Header("md5") String authorization, @Body QueryVillagePhoneRequest params);

    @POST("cmdid=6018")
    Observable<QueryWaterElcFeeResult> getWaterElcFee(@Header("md5") String authorization, @Body QueryWaterElcFeeRequest params);

    /**
     * Returns SimpleResult, as do updateCommunityReadStatus and the three multipart methods.
     * Callers tell these replies apart only by which method they called.
     */
    @POST("cmdid=6019")
    Observable<SimpleResult> registerRenterInfo(@Header("md5") String authorization, @Body RenterInfoRegisterRequest params);

    @POST("cmdid=6020")
    Observable<RepairListResult> getRepairList(@Header("md5") String authorization, @Body RepairListRequest params);

    @POST("cmdid=6021")
    Observable<RoomInfoResult> getRoomInfo(@Header("md5") String authorization, @Body RoomInfoRequest params);

    @POST("cmdid=6022")
    Observable<RoomListResult> getRoomList(@Header("md5") String authorization, @Body RoomListRequest params);

    @POST("cmdid=6023")
    Observable<SubmitAppFeedbackResult> submitFeedback(@Header("md5") String authorization, @Body SubmitAppFeedbackRequest params);

    @POST("cmdid=6024")
    Observable<SimpleResult> updateCommunityReadStatus(@Header("md5") String authorization, @Body UpdateCommutityIsReadStatusResuest params);

    @POST("cmdid=6025")
    Observable<VillageIdResult> getVillageId(@Header("md5") String authorization, @Body VillageIdRequest params);

    @POST("cmdid=6026")
    Observable<WaterAndElecRechargeResult> rechargeWaterAndElec(@Header("md5") String authorization, @Body WaterAndElecRechargeRequest params);

    @POST("cmdid=6027")
    Observable<WechatPayResult> requestWechatPay(@Header("md5") String authorization, @Body WechatPayRequest params);

    /**
     * Each map entry becomes one form part named by its key, and each part keeps the content type
     * of its RequestBody. A null map, key or value makes Retrofit fail the call. No md5 header is
     * sent.
     */
    @Multipart
    @POST("cmdid=6028")
    Observable<SimpleResult> submitMultipartForm(@PartMap Map<String, RequestBody> map);

    /**
     * Uses the same part-map form as submitMultipartForm, posted to 6029 instead; the three
     * multipart methods differ only in their path.
     */
    @Multipart
    @POST("cmdid=6029")
    Observable<SimpleResult> uploadMultipartForm(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("cmdid=6030")
    Observable<SimpleResult> sendMultipartForm(@PartMap Map<String, RequestBody> map);
}
