/*
 * Builds one Retrofit client with a Gson converter and RxJava call adapter for a version-check
 * API, with the base URL taken from the daldezo.firim.url system property. Callers get the shared
 * instance from getInstance, then call getApi for a FirApi whose versionCheck returns an
 * Observable of parsed version info.
 */
package com.daldezo.app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldezo.app.model.FirVersionInfo;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class FirIm {
    // Used to segregate logs if filtering by tag
    private static final String TAG = "NetService";
    private volatile static FirIm sNetService;
    private FirApi mApi;
    private Retrofit mRetrofit;

    public FirIm() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = httpClient.build();
        // Response dates are parsed as timestamps ending in a numeric zone offset such as +0800.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient) //OkHttpClient for interaction
                .baseUrl(System.getProperty("daldezo.firim.url", "https://api.fir.im/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static FirIm getInstance() {
        // Double-checked locking. Because the field is volatile, other threads see the fully built
        // instance after the second null check.
        if (sNetService == null) {
            synchronized (NetService.class) {
                if (sNetService == null) {
                    sNetService = new FirIm();
                }
            }
        }
        return sNetService;
    }

    public FirApi getApi() {
        // Created on first call and reused afterwards.
        if (mApi == null) {
            mApi = mRetrofit.create(FirApi.class);
        }
        return mApi;
    }


    /********
     * fir.im Api interface *
     ********/
    public interface FirApi {
        @GET("apps/latest/YOUR_FIR_APP_ID")
        Observable<FirVersionInfo> versionCheck(@Query("api_token") String token);
    }

}
