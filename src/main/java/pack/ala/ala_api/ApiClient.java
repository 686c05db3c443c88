package pack.ala.ala_api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import app.config.ServerUrls;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the old cloud API (Interface_api_ala). Its paths start with "api/v1/" or "api/v2/",
 * so its base is the host root: ServerUrls.apiBaseUrl without its "api/" segment, read when the
 * client is first built. Callbacks run on the main thread, as Retrofit does on the phone.
 */
public class ApiClient {
    public static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            String root = ServerUrls.apiBaseUrl;
            if (root.endsWith("api/")) {
                root = root.substring(0, root.length() - "api/".length());
            }
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(root)
                    .build();
        }
        return retrofit;
    }
}
