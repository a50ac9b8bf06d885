/*
 * Implements XUpdate's HTTP hooks on one OkHttpClient. GET puts the parameters in the query string
 * and POST sends them as a form; both pass the whole body as a string, or an error, to the update
 * callback. Downloads stream the body into path/fileName and report progress. Each running
 * download Call is kept under its URL so that cancelDownload can stop it. All results arrive on
 * OkHttp's worker threads, not the main thread.
 */
package com.ralrolio.wxworld.xupdate;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network access (version check and apk download) done with OkHttp.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Keyed by URL, so a second download of the same URL replaces the first entry, and
     * cancelDownload then reaches only the newer call. The map is concurrent because entries are
     * added on the caller's thread and removed on OkHttp's threads.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL here, before any
        // callback is made.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" rather than leaving the
            // parameter out; the form in asyncPost does the same.
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        request(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        request(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void request(Request request, Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on both branches; body.string() reads it
                // fully before the callback gets it.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(body.string());
                    } else {
                        // Non-2xx statuses become an IOException that names the code, e.g. "HTTP
                        // 502", so an error page is not handed to XUpdate as a version answer.
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        // onStart runs on the caller's thread before the request is even queued.
        callback.onStart();
        Call download = client.newCall(new Request.Builder().url(url).build());
        downloads.put(url, download);
        download.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The file is opened for writing as soon as a response arrives, before the status
                // is checked.
                File file = new File(path, fileName);
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported. For example, 8192 of 16384 bytes gives 0.5.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress(done / (float) total, total);
                        }
                    }
                } catch (IOException e) {
                    callback.onError(e);
                    return;
                } finally {
                    // Clears the entry whether the copy succeeded or threw, and does so before
                    // onSuccess runs.
                    downloads.remove(url);
                }
                // Reached only when the try block completed; the return in catch keeps an error
                // from being followed by onSuccess.
                callback.onSuccess(file);
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // A cancelled call reaches the callback as onError, either through onFailure or through a
        // failing read inside onResponse.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
