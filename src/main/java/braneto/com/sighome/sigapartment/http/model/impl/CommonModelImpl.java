/*
 * Forwards three app-wide calls (address list, app version check and start page) to a
 * CommonService got from the RetrofitManager base. Each method returns that service's Observable
 * without changing it. The constructor fills the static service field that every method reads.
 */
package braneto.com.sighome.sigapartment.http.model.impl;

import retrofit2.http.Body;
import retrofit2.http.Header;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.api.RetrofitManager;
import braneto.com.sighome.sigapartment.http.api.service.CommonService;
import braneto.com.sighome.sigapartment.http.model.AppCommonApi;
import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;

public class CommonModelImpl extends RetrofitManager<CommonService> implements AppCommonApi {
    /**
     * Because this field is static, all instances share it, and each new CommonModelImpl
     * overwrites it with a newly created service.
     */
    static CommonService commonService;

    public CommonModelImpl() {
        commonService = createService(CommonService.class);
    }

    @Override
    public Observable<AddressListResult> getAddressList(String authorization, AddressListRequest params) {
        return commonService.queryAddressList(authorization, params);
    }

    @Override
    public Observable<AppVersionResult> checkAppVersion(@Header("md5") String authorization, @Body AppVersionRequest request) {
        return commonService.checkAppVersion(authorization, request);
    }

    @Override
    public Observable<GetStartPageResult> getStartPage(@Header("md5") String authorization, @Body GetStartPageRequest request) {
        return commonService.getStartPage(authorization, request);
    }
}
