package app.io.com.nickoftimepartner.retroClient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service. The base URL is read from the system property
 * {@code nickoftime.baseUrl} (default {@code http://localhost:8080/}), and callbacks run on the
 * main thread.
 */
public class RetroClient {

    public static final String BASE_URL_PROPERTY = "nickoftime.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static String cachedUrl;
    private static RetroInterface cachedApi;

    /**
     * The service is rebuilt whenever the setting has changed since the last call.
     */
    public static synchronized RetroInterface getApiServices() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (cachedApi == null || !url.equals(cachedUrl)) {
            cachedApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // The main looper is looked up on each call, not kept with the
                            // cached service.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(RetroInterface.class);
            cachedUrl = url;
        }
        return cachedApi;
    }
}
