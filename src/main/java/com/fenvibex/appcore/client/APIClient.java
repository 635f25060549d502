package com.fenvibex.appcore.client;

import com.fenvibex.appcore.BuildConfig;
import com.fenvibex.appcore.api.API;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shared API on BuildConfig.BASE_URL. When the Java system property SERVER_PROPERTY
 * names a server on this machine (e.g. "http://127.0.0.1:8089/"), every request goes there, the
 * box gateway's and the boxes' absolute URLs included (their paths stay).
 */
public class APIClient {
    public static final String SERVER_PROPERTY = "fenvibex.server";
    private static API api;
    private static String apiBaseUrl;

    public static synchronized API getAPI() {
        String server = System.getProperty(SERVER_PROPERTY);
        String baseUrl = server == null || server.isEmpty() ? BuildConfig.BASE_URL : server;
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (!baseUrl.equals(BuildConfig.BASE_URL)) {
                final HttpUrl local = HttpUrl.get(baseUrl);
                client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder()
                                .scheme(local.scheme()).host(local.host()).port(local.port()).build())
                        .build()));
            }
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(API.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
