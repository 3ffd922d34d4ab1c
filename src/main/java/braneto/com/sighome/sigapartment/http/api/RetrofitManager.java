/*
 * Builds three Retrofit clients lazily and hands out service proxies from them: createService uses
 * the default client for CommonService, the sams client for CommunityService and the contral
 * client for any other interface. Each client lives in a volatile static field filled by
 * double-checked locking on Retrofit.class, so all subclasses and threads share one instance per
 * base URL. Base URLs are read from ApiAddress when a client is built. A changed address therefore
 * takes effect only after reset has nulled the contral and sams fields and the next getter call
 * rebuilds them.
 */
package braneto.com.sighome.sigapartment.http.api;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import braneto.com.sighome.sigapartment.http.api.config.ApiAddress;
import braneto.com.sighome.sigapartment.http.api.service.CommonService;
import braneto.com.sighome.sigapartment.http.api.service.CommunityService;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;

public abstract class RetrofitManager<T> {
    /**
     * Null until first use or after reset; volatile so a thread that skips the lock still sees a
     * fully built instance.
     */
    private static volatile Retrofit contralRetrofit;
    private static volatile Retrofit samsRetrofit;
    private static volatile Retrofit defaultRetrofit;

    //重置
    public static void reset() {
        contralRetrofit = null;
        samsRetrofit = null;
        //重新创建模型实例
        new PortkeyModelImpl();
        new CommunityModelImpl();
    }

    /**
     * Compares fully qualified class names. The getters catch build exceptions and return the
     * still-null field, so these NullPointerExceptions are how a failed build reaches the caller.
     * For example, an unparsable base URL makes the builder throw, the getter prints the trace and
     * returns null, and createService then throws.
     */
    public T createService(Class clazz) {
        Retrofit retrofit;
        if (clazz.getName().equals(CommonService.class.getName())) {
            if (getDefaultRetrofit() == null)
                throw new NullPointerException("createRetrofit method can't return null !");
            retrofit = getDefaultRetrofit();
        } else if (clazz.getName().equals(CommunityService.class.getName())) {
            if (getSamsRetrofit() == null)
                throw new NullPointerException("createRetrofit method can't return null !");
            retrofit = getSamsRetrofit();
        } else {
            if (getContralRetrofit() == null)
                throw new NullPointerException("createRetrofit method can't return null !");
            retrofit = getContralRetrofit();
        }
        // Unchecked cast: the caller's T must match clazz, or a ClassCastException surfaces where
        // the result is assigned.
        return (T) retrofit.create(clazz);
    }

    public Retrofit getContralRetrofit() {
        try {
            // The second null check inside the lock keeps a thread that waited on the monitor from
            // building another client. All three getters lock the same Retrofit.class monitor, so
            // no two builds run at once.
            if (contralRetrofit == null) {
                synchronized (Retrofit.class) {
                    if (contralRetrofit == null)
                        contralRetrofit =
                                new Retrofit.Builder()
                                        .client(createHttpClient())
                                        .baseUrl(ApiAddress.getContralUrl())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contralRetrofit;
    }

    /**
     * Built from getDefaultUrl, whose address loadAddresses does not change.
     */
    public Retrofit getDefaultRetrofit() {
        try {
            if (defaultRetrofit == null) {
                synchronized (Retrofit.class) {
                    if (defaultRetrofit == null)
                        defaultRetrofit =
                                new Retrofit.Builder()
                                        .client(createHttpClient())
                                        .baseUrl(ApiAddress.getDefaultUrl())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultRetrofit;
    }

    public Retrofit getSamsRetrofit() {
        try {
            if (samsRetrofit == null) {
                synchronized (Retrofit.class) {
                    if (samsRetrofit == null)
                        samsRetrofit =
                                new Retrofit.Builder()
                                        .client(createHttpClient())
                                        .baseUrl(ApiAddress.getSamsUrl())
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .build();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return samsRetrofit;
    }

    /**
     * A new client is built for each Retrofit instance, so the instances share no connection pool.
     * Connect and read each time out after 20 seconds. Request and reply bodies go to Log.i under
     * the tag "OkHttpClient" only when that tag is loggable at VERBOSE.
     */
    public OkHttpClient createHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("OkHttpClient", "OkHttpMessage:" + message);
            }
        });
        loggingInterceptor.setLevel(Log.isLoggable("OkHttpClient", Log.VERBOSE)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // 使用系统默认的证书校验和主机名校验
        OkHttpClient httpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }
}
