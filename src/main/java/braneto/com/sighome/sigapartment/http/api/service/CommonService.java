/*
 * Declares the endpoints that RetrofitManager builds on the default base URL. Each method POSTs
 * its request object as Gson-written JSON to the relative path "cmdid=N", sends md5 as a header
 * and returns an Observable of the typed result. For checkAppVersion, the path "cmdid=5111"
 * follows directly after the base URL's final slash.
 */
package braneto.com.sighome.sigapartment.http.api.service;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;

public interface CommonService {
    @POST("cmdid=5111")
    Observable<AppVersionResult> checkAppVersion(@Header("md5") String md5, @Body AppVersionRequest request);

    @POST("cmdid=5431")
    Observable<GetStartPageResult> getStartPage(@Header("md5") String md5, @Body GetStartPageRequest request);

    @POST("cmdid=5478")
    Observable<AddressListResult> queryAddressList(@Header("md5") String md5, @Body AddressListRequest request);
}
