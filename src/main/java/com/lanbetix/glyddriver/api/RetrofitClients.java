package com.lanbetix.glyddriver.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanbetix.glyddriver.SSMSApplication;
import com.lanbetix.glyddriver.backgroundmanager.BackgroundOperationsManagerService;
import com.lanbetix.glyddriver.common.AppPreferences;
import com.lanbetix.glyddriver.login.LoginActivity;

import f.F;
import f.I;
import f.M;
import f.b.a_2;

import h.w;

/**
 * Each getter builds its client on the first call and returns the same instance after that.
 */
public class RetrofitClients {

    private static w authClient;
    private static w voiceClient;
    private static w mapsClient;

    public static w getAuthClient() {
        if (authClient == null) {
            a_2 logging = new a_2();
            logging.a(a_2.a_3.BODY);

            F.a_2 httpClient = new F.a_2();
            httpClient.a(logging);

            // The token is read from preferences on every request, so a login or logout takes
            // effect without rebuilding the client. When the token is empty, the untouched request
            // from the chain goes out instead of the one built with "Token " prepended.
            httpClient.a(chain -> {
                I original = chain.request();
                String accessToken = AppPreferences.getInstance(SSMSApplication.getInstance()).getString("USER_API_ACCESS_TOKEN");
                I.a_2 requestBuilder = original.f()
                        .b("Authorization", "Token " + accessToken)
                        .a(original.e(), original.a());

                I request = requestBuilder.a();
                if (!TextUtils.isEmpty(accessToken)) {
                    return chain.a(request);
                } else {
                    return chain.a(chain.request());
                }

            });
            // Only a stored mobile number enables the logout below. A 401 while no number is saved
            // is passed back without clearing anything. The response is returned to the caller in
            // both cases.
            httpClient.a(chain -> {
                M originalResponse = chain.a(chain.request());
                // On 401 for a logged-in user, clear the session, stop the background service and go back to login
                if (originalResponse.d() == 401 &&
                        !TextUtils.isEmpty(AppPreferences.getInstance(SSMSApplication.getInstance()).getString("USER_MOBILE_NUMBER"))) {
                    AppPreferences.getInstance(SSMSApplication.getInstance()).clearAll();
                    SSMSApplication.getInstance().stopService(BackgroundOperationsManagerService.newIntent(SSMSApplication.getInstance()));
                    Intent intent = new Intent(SSMSApplication.getInstance(), LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context. CLEAR_TASK removes the old screens so back does not
                    // return to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SSMSApplication.getInstance().startActivity(intent);
                }
                return originalResponse;
            });

            F client = httpClient.a();
            Gson gson = new GsonBuilder()
                    .create();

            w.a_2 builder = new w.a_2();
            builder.a("https://platform.example/");
            builder.a(client);
            builder.a(h.a.a.a_2.a(gson));
            authClient = builder.a();

        }
        return authClient;
    }

    /**
     * Unlike the auth client, this one adds no token, and a 401 does not log the user out.
     */
    public static w getVoiceClient() {
        if (voiceClient == null) {
            a_2 logging = new a_2();
            logging.a(a_2.a_3.BODY);

            F.a_2 httpClient = new F.a_2();
            httpClient.a(logging);

            F client = httpClient.a();
            Gson gson = new GsonBuilder()
                    .create();

            w.a_2 builder = new w.a_2();
            builder.a("https://api-voice.solutionsinfini.com/");
            builder.a(client);
            builder.a(h.a.a.a_2.a(gson));
            voiceClient = builder.a();
        }
        return voiceClient;
    }

    public static w getMapsClient() {
        if (mapsClient == null) {
            a_2 interceptor = new a_2();
            // Set to NONE here, while the other two clients pass BODY.
            interceptor.a(a_2.a_3.NONE);

            F.a_2 httpClient = new F.a_2();
            httpClient.a(interceptor);

            F client = httpClient.a();
            Gson gson = new GsonBuilder().create();

            w.a_2 builder = new w.a_2();
            builder.a("https://maps.googleapis.com/maps/");
            builder.a(client);
            builder.a(h.a.a.a_2.a(gson));

            mapsClient = builder.a();
        }
        return mapsClient;
    }
}
