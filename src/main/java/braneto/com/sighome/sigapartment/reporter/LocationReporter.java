/*
 * Takes one device location fix from the Baidu LocationClient and uploads it as GeoJSON with the
 * device id. getInstance builds a singleton whose client reports to onReceiveLocation.
 * startLocating starts the client; the first fix not flagged as a server, network or criteria
 * error stops it and sends a ReportLocationRequest through the presenter. Success drops the
 * singleton and client and stores the current date under userKey in app storage.
 */
package braneto.com.sighome.sigapartment.reporter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Calendar;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.api.ReportLocationCallback;
import braneto.com.sighome.sigapartment.callback.LocationReportCallback;
import braneto.com.sighome.sigapartment.presenter.impl.ReportLocationPresenterImpl;
import braneto.com.sighome.sigapartment.http.model.entity.request.ReportLocationRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ReportLocationResult;
import braneto.com.sighome.sigapartment.util.geo.GeoJsonBuilder;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class LocationReporter extends BaseReporter implements BDLocationListener, LocationReportCallback {
    private LocationClient locationClient;
    private static LocationReporter instance;
    private String deviceId;
    private Context context;
    private String userKey;
    /**
     * Built with this reporter, so the presenter's results arrive at onReportSuccess and
     * onReportFailed.
     */
    private ReportLocationCallback presenter = new ReportLocationPresenterImpl(this);


    private LocationReporter(Context context, String sn, String did){
        this.userKey = sn;
        this.deviceId = did;
        this.context = context;
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        // Asks for a fix every 5000 ms. onReceiveLocation stops the client at the first valid
        // fix, so each start uploads once.
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
    }

    /**
     * sn and did take effect only when no instance exists: on first use, or after a successful
     * report cleared it.
     */
    public static LocationReporter getInstance(Context context, String sn, String did){
        if (null == instance){
            instance = new LocationReporter(context, sn, did);
        }
        return instance;
    }



    public void startLocating(){
        locationClient.start();

    }

    private void uploadLocation(String jsonFormatLocation){
        ReportLocationRequest request = new ReportLocationRequest();
        request.setSite(jsonFormatLocation);
        request.setDeviceid(deviceId);
        presenter.send(request);
    }

    @Override
    public void onReportSuccess(ReportLocationResult result) {

        //停止上报定位
        instance = null;
        // Together with clearing instance above, this makes the next getInstance build a fresh
        // reporter and LocationClient.
        locationClient = null;
        // Calendar.MONTH counts from zero, hence the +1, so a month index of 2 is written as 3;
        // parts are joined with slashes and not zero-padded.
        String date = Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        BaseApplication.getInstance().getStorage().putString(userKey, date);
        EventLogger.debug(this, "已经上报，云端已经做了响应");

    }

    @Override
    public void onReportFailed(String error) {
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only these three error types are rejected; every other non-null location type counts as
        // a usable fix. Stopping first keeps the 5000 ms scan from delivering further fixes.
        if (null != bdLocation
                && bdLocation.getLocType() != BDLocation.TypeServerError
                && bdLocation.getLocType() != BDLocation.TypeNetWorkException
                && bdLocation.getLocType() != BDLocation.TypeCriteriaException){
            locationClient.stop();
            EventLogger.debug(this, GeoJsonBuilder.build(bdLocation.getLatitude(), bdLocation.getLongitude()).toString());
            // Failures building the GeoJSON or sending it are caught and logged, so no upload
            // happens for this fix and the client stays stopped.
            try {
                uploadLocation(GeoJsonBuilder.build(bdLocation.getLatitude(), bdLocation.getLongitude()).toString());
            }
            catch (Exception je){
                EventLogger.error(this, "组装上报位置信息json出错");
            }
        }
    }
}
