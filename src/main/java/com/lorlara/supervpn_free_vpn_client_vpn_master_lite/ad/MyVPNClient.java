/*
 * Lazily creates one Retrofit client for the whole process and exposes its single endpoint.
 * Callers enqueue the returned Call and get the parsed AdModel back on the main thread.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.ad;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit client of the ad-configuration server. Its address is the system property
 * "adserver.url", by default the server on this machine.
 */
public class MyVPNClient {
    /**
     * Created on the first getInstance, which is synchronized so that two threads cannot build two
     * clients.
     */
    private static MyVPNClient instance;
    private final Api api;

    private MyVPNClient() {
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("adserver.url", "http://127.0.0.1:8089/"))
                .addConverterFactory(GsonConverterFactory.create())
                // The callers touch views: answers are handed to the main thread, also on a JVM host.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Api.class);
    }

    public static synchronized MyVPNClient getInstance() {
        if (instance == null) {
            instance = new MyVPNClient();
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    public interface Api {
        /**
         * The argument fills the path segment: getAdType("x") requests ads/x relative to the base.
         */
        @GET("ads/{appId}")
        Call<AdModel> getAdType(@Path("appId") String appId);
    }
}
