/*
 * Builds, as a lazily created singleton, two Retrofit clients that share one request setup.
 * apiRetrofit targets ServerUrls.apiBaseUrl and crRetrofit a fixed address; both use Gson
 * conversion and RxJava2 call adapters. The constructor runs init, which gives each OkHttp builder
 * timeouts, an interceptor that adds device, app and locale headers to every request, and an SSL
 * setup chosen by whether certificateStream is set. The header values are read from static fields
 * at request time. The static ApiService fields are created from these Retrofit instances and then
 * reused.
 */
package d.b.a.network;

import android.os.Build;

import api.request.ApiService;
import app.config.ServerUrls;
import app.log.Logger;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit2 Client
 */
public class ApiClient {
    /**
     * Set by the first getInstance call and returned unchanged afterwards.
     */
    public static ApiClient instance = null;

    /**
     * These timeouts are in seconds and are applied to both builders only inside init, so changing
     * them later has no effect on clients already built.
     */
    public static int connectTimeout = 15;
    public static int writeTimeout = 60;
    public static int readTimeout = 300;

    // http请求头
    public static String deviceId = "0000";       // 用户手机唯一标识
    /**
     * Both interceptors read these header values on each request, so assigning them (as the create
     * methods do for appName) changes the headers of later requests without rebuilding anything.
     */
    public static String equipmentSn = " ";       // 设备SN码
    public static String appName = "DemoLib";     // 接口调用方（比如：app名称）
    public static String appVersionCode = "1"; // 版本号(int)
    public static String appVersionName = "1"; // 版本名称

    /**
     * Both are built in init; crRetrofit uses a fixed base URL instead of baseUrl.
     */
    public Retrofit apiRetrofit;
    public Retrofit crRetrofit;  // 自定义服务器地址

    public OkHttpClient okHttpClient;
    public OkHttpClient crOkHttpClient;

    public OkHttpClient.Builder okHttpBuilder;
    public OkHttpClient.Builder crOkHttpBuilder;

    /**
     * Taken from ServerUrls.apiBaseUrl each time init builds apiRetrofit.
     */
    public static String baseUrl = ServerUrls.apiBaseUrl;

    // 证书流
    public InputStream certificateStream;

    // 用户业务请求接口
    public static ApiService apiService;
    public static ApiService crApiService;

    public static ApiService createApiService(final String appName) {
        // appName is updated on every call, even when the service already exists. When no client
        // exists yet, getInstance runs init, which already sets apiService, and this branch then
        // replaces it with another service from the same Retrofit.
        ApiClient.appName = appName;
        if (apiService == null) {
            apiService = getInstance().apiRetrofit.create(ApiService.class);
        }
        return apiService;
    }

    public static ApiService createCrApiService(final String appName) {
        ApiClient.appName = appName;
        // init never sets crApiService, so the first call here always creates it from crRetrofit.
        if (crApiService == null) {
            crApiService = getInstance().crRetrofit.create(ApiService.class);
        }
        return crApiService;
    }

    /**
     * 获取用户业务请求接口
     */
    public static ApiService getApiService() {
        // Same lazy creation as createApiService, but appName is left unchanged.
        if (apiService == null) {
            apiService = getInstance().apiRetrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * 获取实例
     *
     * @return ApiClient
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 构造方法
     */
    public ApiClient() {
        // init runs inside the constructor, while certificateStream is still null. So a new client
        // always takes the default SSL branch; the certificate branch applies only if init is
        // called again after certificateStream is set.
        init();
    }

    /**
     * 初始化方法
     */
    public void init() {
        // 构建 OkHttp 对象
        okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);

        okHttpBuilder.addInterceptor(new Interceptor() {
            @NotNull
            @Override
            public Response intercept(@NotNull Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // The URL is rebuilt unchanged; only the headers differ from the original request.
                HttpUrl url = originalRequest.url().newBuilder().build();
                // addHeader appends, so a header of the same name already on the request is sent
                // alongside this one. The language and region are read from the default locale on
                // each request.
                Request request = originalRequest.newBuilder()
                        .url(url)
                        .addHeader("Accept", "multipart/form-data")
                        .addHeader("Content-Type","multipart/form-data")
                        .addHeader("charset", "utf-8")
                        .addHeader("Authorization", "required")
                        .addHeader("deviceType", "2")
                        .addHeader("deviceName", Build.BRAND + ' ' + Build.MODEL)
                        .addHeader("deviceOSVersion", String.valueOf(Build.VERSION.SDK_INT))
                        .addHeader("deviceID", deviceId)
                        .addHeader("equipmentSN", equipmentSn)
                        .addHeader("appName", appName)
                        .addHeader("appVersionCode", appVersionCode)
                        .addHeader("appVersionName", appVersionName)
                        .addHeader("language", Locale.getDefault().getLanguage())
                        .addHeader("regionCode", Locale.getDefault().getCountry())
                        .build();

                // 放行请求
                return chain.proceed(request);
            }
        });

        // SSL 证书配置
        HttpsHelper.SslConfig sslConfig = null;

        // Without a certificate stream, HttpsHelper's default socket factory and trust manager are
        // used. Otherwise a config is built from that single certificate.
        if (certificateStream == null) {
            sslConfig = HttpsHelper.getDefaultConfig();
            okHttpBuilder.sslSocketFactory(sslConfig.defaultSocketFactory, sslConfig.defaultTrustManager);
        } else {
            sslConfig = HttpsHelper.createConfig(new InputStream[]{certificateStream}, null, null);
            okHttpBuilder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        }

        // 创建 OkHttp 请求客户端
        okHttpClient = okHttpBuilder.build();

        // 自定义服务器的 OkHttp 对象
        crOkHttpBuilder = new OkHttpClient.Builder();
        // The second builder repeats the same timeouts and header interceptor, so both clients
        // send the same headers.
        crOkHttpBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        crOkHttpBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        crOkHttpBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);

        crOkHttpBuilder.addInterceptor(new Interceptor() {
            @NotNull
            @Override
            public Response intercept(@NotNull Chain chain) throws IOException {
                Request originalRequest = chain.request();
                HttpUrl url = originalRequest.url().newBuilder().build();
                Request request = originalRequest.newBuilder()
                        .url(url)
                        .addHeader("Accept", "multipart/form-data")
                        .addHeader("Content-Type","multipart/form-data")
                        .addHeader("charset", "utf-8")
                        .addHeader("Authorization", "required")
                        .addHeader("deviceType", "2")
                        .addHeader("deviceName", Build.BRAND + ' ' + Build.MODEL)
                        .addHeader("deviceOSVersion", String.valueOf(Build.VERSION.SDK_INT))
                        .addHeader("deviceID", deviceId)
                        .addHeader("equipmentSN", equipmentSn)
                        .addHeader("appName", appName)
                        .addHeader("appVersionCode", appVersionCode)
                        .addHeader("appVersionName", appVersionName)
                        .addHeader("language", Locale.getDefault().getLanguage())
                        .addHeader("regionCode", Locale.getDefault().getCountry())
                        .build();

                // 放行请求
                return chain.proceed(request);
            }
        });

        // SSL 证书配置
        HttpsHelper.SslConfig apiSslConfig = sslConfig;
        // The main client's config is saved before sslConfig is reused. In the certificate case
        // below, the second client shares it instead of building another config from
        // certificateStream.
        sslConfig = null;

        if (certificateStream == null) {
            // In the default case, a fresh default config is fetched for this client.
            sslConfig = HttpsHelper.getDefaultConfig();
            crOkHttpBuilder.sslSocketFactory(sslConfig.defaultSocketFactory, sslConfig.defaultTrustManager);
        } else {
            sslConfig = apiSslConfig;
            crOkHttpBuilder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        }

        // 创建 OkHttp 请求客户端
        crOkHttpClient = crOkHttpBuilder.build();

        // 定制化 Retrofit 实例
        baseUrl = ServerUrls.apiBaseUrl;
        apiRetrofit = new Retrofit.Builder()
                .client(okHttpClient) // 用已定制化(ssl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl).build();

        // apiService is rebuilt on every init, so after a re-init, getApiService hands out a
        // service bound to the new Retrofit instance.
        apiService = apiRetrofit.create(ApiService.class);

        // 自定义服务器的 retrofit 实例
        crRetrofit = new Retrofit.Builder()
                .client(crOkHttpClient) // 用已定制化(ssl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.service.example:6443/api/").build();

        Logger.verbose("---mRetrofitCR---\n" + crRetrofit.baseUrl());
        Logger.verbose("--- mRetrofit ---\n" + apiRetrofit.baseUrl());

    }

    /**
     * 获取 OkHttp 请求客户端
     *
     * @return OkHttpClient
     */
    public OkHttpClient getOkHttpClient() {
        // Only the main client has a getter; the second client is reachable through the public
        // crOkHttpClient field.
        return okHttpClient;
    }
}
