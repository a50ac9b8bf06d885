/*
 * Builds the OkHttp client and the Retrofit service for the app's API. client() returns a fresh
 * builder with the IPv4-first resolver, fixed timeouts and a network interceptor that adds client
 * headers. It also adds application interceptors that log each call and read the code in the JSON
 * reply, showing msg as a toast and posting a sticky UnloginEvent when the user is not found.
 * apiService() wraps a built client in Retrofit with Gson conversion, and its RxJava 2 calls are
 * subscribed on the io scheduler.
 */
package com.ralrolio.wxworld.http;

import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.ApiService;
import com.ralrolio.wxworld.entity.UnloginEvent;

import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Apis {
    static Apis api;
    private int maxStale = 60 * 60 * 24;
    private static final String CLIENT = "coalPulling";
    private static final String PLATFORM = "android";

    public Apis() {

    }

    /**
     * Returns a new builder on each call. Application interceptors (the pass-through, logging and
     * the code check) run once per call and see the decompressed body. Network interceptors run
     * for every network request, including redirects and retries.
     */
    public static OkHttpClient.Builder client() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.retryOnConnectionFailure(true);

        client.dns(new ApiDns());
        // A connect timeout of zero means OkHttp never times out the connect step, while writes
        // and reads each give up after 30 seconds.
        client.connectTimeout(0, TimeUnit.SECONDS);
        client.writeTimeout(30, TimeUnit.SECONDS);
        client.readTimeout(30, TimeUnit.SECONDS);
        // Up to 32 idle connections are kept, and each is evicted after 20 milliseconds idle, so
        // reuse only helps requests that follow almost at once.
        client.connectionPool(new ConnectionPool(32, 20, TimeUnit.MILLISECONDS));
        client.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        client.pingInterval(30, TimeUnit.SECONDS);
        addCheckNetworkChain(client);
        // Each request bound for the network is rebuilt with the fixed client headers. addHeader
        // appends, so a header name the request already carries keeps its earlier value as well.
        client.networkInterceptors().add(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("Accept-Charset", "utf-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("x-version", "1.0.0")
                    .addHeader("x-platform", PLATFORM)
                    .addHeader("client_id", "app")
                    .addHeader("client_secret", "app")
                    .addHeader("x-client", CLIENT);
            // On API level 14 and above this appends a Connection: close value after the
            // keep-alive one.
            addAuthorizationHeader(requestBuilder);
            return chain.proceed(requestBuilder.build()).newBuilder()
                    .build();
        });
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        client.addInterceptor(httpLoggingInterceptor);
        // 读取响应中的 code，提示 msg，用户信息失效时发出未登录事件
        client.addInterceptor(chain -> {

            Charset UTF8 = Charset.forName("UTF-8");
            // Proceeds first, so the checks below see the response from the rest of the chain, and
            // the same response object is returned whatever its body says.
            Response response = chain.proceed(chain.request());
            String bodyString = null;

            ResponseBody responseBody = response.body();
            if (!HttpHeaders.hasBody(response)) {
                //do nothing
            } else {
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer.
                // Reading from a clone leaves that buffer full, so the caller can still read the
                // body afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                bodyString = buffer.clone().readString(charset);
            }
            Log.d("response", "ssssss-----" + bodyString);
            JSONObject jsonObject = null;
            try {

                jsonObject = new JSONObject(bodyString);
                // optInt yields 0 when "code" is absent, so a JSON object without a code also
                // lands here and toasts its msg, or an empty string if msg is missing too.
                if (jsonObject.optInt("code") == 0) {
                    Log.d("response", "code=== 0===" + bodyString);
                    ToastUtils.showShort(jsonObject.optString("msg"));
                } else if (jsonObject.optInt("code") == -1) {
                    ToastUtils.showShort(jsonObject.optString("msg"));
                    // Only this exact server message marks the session as lost. Posting it sticky
                    // means a subscriber that registers later still receives the event.
                    if (jsonObject.optString("msg").equals("没有找到用户信息")) {

                        EventBus.getDefault().postSticky(new UnloginEvent());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        });
        return client;
    }

    public ApiService apiService() {
        return new Retrofit.Builder()
                .baseUrl(url("https://www.app-host.example/"))
                .client(client().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }

    protected static void addCheckNetworkChain(final OkHttpClient.Builder client) {
        client.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request).newBuilder()
                    .build();
        });
    }

    public static void addAuthorizationHeader(Request.Builder builder) {
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
            builder.addHeader("Connection", "close");
        }
    }

    /**
     * Keeps one Apis in the static field, but getService still builds a new OkHttpClient and
     * Retrofit service on every call.
     */
    public static ApiService getInstanceGson() {
        if (api == null) {
            api = new Apis();
        }
        return api.getService();

    }

    /**
     * The app server's address comes from the setting "wxworld.server" (scheme://host:port) when it
     * is set, else the address given.
     */
    public static String url(String url) {
        String server = System.getProperty("wxworld.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    public ApiService getService() {
        return apiService();
    }
}
