/*
 * Declares three asynchronous calls that each take a caller-supplied url and a typed request
 * object and return an rx Observable of the matching result type. DeviceKeyApi declares the same
 * three signatures, so one class can satisfy both interfaces with a single method for each.
 */
package braneto.com.sighome.sigapartment.http.model;

import rx.Observable;

import braneto.com.sighome.sigapartment.http.model.entity.request.AddressListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.AppVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetStartPageRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AddressListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetStartPageResult;

public interface AppCommonApi {

    Observable<AddressListResult> getAddressList(String url, AddressListRequest request);

    Observable<AppVersionResult> checkAppVersion(String url, AppVersionRequest request);

    Observable<GetStartPageResult> getStartPage(String url, GetStartPageRequest request);

}
