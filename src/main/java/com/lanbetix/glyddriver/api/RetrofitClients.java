/*
 * Lazily builds and caches three Retrofit instances, each on its own OkHttp client: one for the
 * app's platform API, one for a voice-call service and one for a maps web API. Only the platform
 * client adds an Authorization header from stored preferences. It also reacts to a 401 by wiping
 * preferences, stopping the background service and opening the login screen. The other two clients
 * only add a logging interceptor. Service interfaces are created from these instances, and each
 * getter keeps its result in one static field.
 */
package com.lanbetix.glyddriver.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.login.LoginActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each getter builds its client on the first call and returns the same instance after that. Each
 * host can be replaced by a system property (glyd.platform.url, glyd.voice.url, glyd.maps.url).
 */
public class RetrofitClients {

    /**
     * Null until the matching getter first runs; after that the getter returns this stored
     * instance, so its interceptors and base URL stay fixed while the process lives.
     */
    private static Retrofit authClient;
    private static Retrofit voiceClient;
    private static Retrofit mapsClient;

    public static Retrofit getAuthClient() {
        if (authClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY logs headers and full bodies. Because this interceptor is added before the auth
            // interceptor, it logs the request before the Authorization header is set, and it logs
            // the response after the 401 check has run.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(logging);

            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                // The token is read on every request, not when the client is built, so a token
                // saved after login is used without rebuilding the client.
                String accessToken = AppPreferences.getInstance(SSMSApplication.getInstance()).getString("USER_API_ACCESS_TOKEN");
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", "Token " + accessToken)
                        .method(original.method(), original.body());

                Request request = requestBuilder.build();
                // If the stored token is null or empty, the built request is dropped and the
                // original is sent unchanged. That built request would carry 'Token null' or
                // 'Token '.
                if (!TextUtils.isEmpty(accessToken)) {
                    return chain.proceed(request);
                } else {
                    return chain.proceed(chain.request());
                }

            });
            httpClient.addInterceptor(chain -> {
                // Added last, so this interceptor runs closest to the network and sees the
                // server's status code. The 401 is still returned below, so the caller's callback
                // receives it too.
                Response originalResponse = chain.proceed(chain.request());
                // On 401 for a logged-in user, clear the session, stop the background service and go back to login
                if (originalResponse.code() == 401 &&
                        !TextUtils.isEmpty(AppPreferences.getInstance(SSMSApplication.getInstance()).getString("USER_MOBILE_NUMBER"))) {
                    // Preferences are cleared before the service stops and login opens, so the
                    // stored token is already gone for any later request. A 401 while the mobile
                    // number preference is empty is passed back with no redirect.
                    AppPreferences.getInstance(SSMSApplication.getInstance()).clearAll();
                    SSMSApplication.getInstance().stopService(BackgroundOperationsManagerService.newIntent(SSMSApplication.getInstance()));
                    Intent intent = new Intent(SSMSApplication.getInstance(), LoginActivity.class);
                    // NEW_TASK is needed to start an activity from the application context.
                    // CLEAR_TASK removes the task's existing activities, so back navigation cannot
                    // return to logged-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SSMSApplication.getInstance().startActivity(intent);
                }
                return originalResponse;
            });

            OkHttpClient client = httpClient.build();
            Gson gson = new GsonBuilder()
                    .create();

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("glyd.platform.url", "https://platform.example/"));
            builder.client(client);
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            authClient = builder.build();

        }
        return authClient;
    }

    public static Retrofit getVoiceClient() {
        if (voiceClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(logging);

            // This client has no auth or 401 interceptor, so platform tokens are never attached to
            // voice requests, and a 401 here does not log the user out.
            OkHttpClient client = httpClient.build();
            Gson gson = new GsonBuilder()
                    .create();

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("glyd.voice.url", "https://api-voice.solutionsinfini.com/"));
            builder.client(client);
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            voiceClient = builder.build();
        }
        return voiceClient;
    }

    public static Retrofit getMapsClient() {
        if (mapsClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // With level NONE the interceptor passes traffic through without writing anything, so
            // maps requests, including their key parameter, are not logged.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(interceptor);

            OkHttpClient client = httpClient.build();
            Gson gson = new GsonBuilder().create();

            Retrofit.Builder builder = new Retrofit.Builder();
            // The default base keeps the '/maps/' path, so relative service paths such as
            // 'api/directions/json' resolve under it, while paths starting with '/' resolve from
            // the host root.
            builder.baseUrl(System.getProperty("glyd.maps.url", "https://maps.googleapis.com/maps/"));
            builder.client(client);
            builder.addConverterFactory(GsonConverterFactory.create(gson));

            mapsClient = builder.build();
        }
        return mapsClient;
    }
}
