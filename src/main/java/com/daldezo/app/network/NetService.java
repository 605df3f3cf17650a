/*
 * Builds, once per process, the OkHttp and Retrofit stack that api calls go through, and hands out
 * the Api implementation made from it. getInstance creates the single NetService lazily. Its
 * constructor wires in four pieces: an interceptor that reads the token from RxSPManager on every
 * request, a Gson that parses dates in one fixed pattern, the RxJava call adapter so Api methods
 * can return Observables, and the Gson converter for bodies. getApi turns the Api interface into
 * an implementation on first use and reuses it afterwards.
 */
package com.daldezo.app.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldezo.app.manager.RxSPManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the app's REST server. The base URL is the System property
 * "daldezo.api.url" (default http://127.0.0.1:8787/, this machine). Every request carries the
 * stored token ("Qxt <token>") in the Authorization header unless the call sets one itself.
 */
public class NetService {
    public static final String AUTHORIZATION = "Authorization";

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance rather than a half-constructed one.
     */
    private volatile static NetService sNetService;
    private Api mApi;
    private Retrofit mRetrofit;

    private NetService() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Read per request rather than once at build time, so a token saved or
                        // cleared later applies to the next call without rebuilding the client.
                        String token = RxSPManager.getInstance().getPreferenceToken().get();
                        // A header the call already set wins. A null or empty token leaves the
                        // request unchanged, and a present one is sent as stored.
                        if (request.header(AUTHORIZATION) == null && !TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header(AUTHORIZATION, token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // The Z in the pattern reads numeric offsets such as +0800, so a value like
        // 2017-03-01T08:30:00+0800 parses into a Date.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("daldezo.api.url", "http://127.0.0.1:8787/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static NetService getInstance() {
        if (sNetService == null) {
            synchronized (NetService.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (sNetService == null) {
                    sNetService = new NetService();
                }
            }
        }
        return sNetService;
    }

    public Api getApi() {
        if (mApi == null) {
            mApi = mRetrofit.create(Api.class);
        }
        return mApi;
    }
}
