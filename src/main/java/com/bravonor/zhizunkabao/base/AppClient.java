/*
 * Builds and caches one Retrofit instance with Gson conversion, RxJava2 call adapters and
 * 30-second connect and read timeouts. Each getAppRetrofit call first works out the effective base
 * URL through onHost. It builds a new client only when nothing is cached or when that URL differs
 * from the cached one, for example after the zhizunkabao.host system property is set or changed.
 */
package com.bravonor.zhizunkabao.base;

import com.bravonor.zhizunkabao.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端
 */
public class AppClient {
    private static Retrofit mRetrofit;

    public static Retrofit getAppRetrofit() {
        String baseUrl = onHost(Constants.API_SERVER_URL);
        // The check compares exact strings, so any difference between the computed URL and
        // Retrofit's printed base URL causes a rebuild.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return mRetrofit;
    }

    /**
     * 系统属性zhizunkabao.host（如 http://127.0.0.1:8089）存在时，用它替换url的协议、主机和端口
     */
    public static String onHost(String url) {
        String host = System.getProperty("zhizunkabao.host");
        HttpUrl origin = host == null ? null : HttpUrl.parse(host);
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        // If the property is unset, or either string fails to parse as an http or https URL, the
        // url is returned unchanged.
        if (origin == null || httpUrl == null) {
            return url;
        }
        return httpUrl.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build().toString();
    }
}
