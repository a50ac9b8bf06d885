// Stand-in for the XUpdate library: checks a version JSON through the app's IUpdateHttpService,
// prompts when a newer VersionCode is offered, downloads through the same service and opens the installer.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean isGet = true;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public XUpdate debug(boolean debug) {
        return this;
    }

    /**
     * Ignored here; in XUpdate, isWifiOnly(true) makes the version check run only on Wi-Fi.
     */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean get) {
        isGet = get;
        return this;
    }

    /**
     * Ignored here; in XUpdate, auto mode updates without the user having to act on a prompt.
     */
    public XUpdate isAutoMode(boolean auto) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silent) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
    }

    private void fail(int code, String message, Throwable cause) {
        if (failureListener != null) failureListener.onFailure(new UpdateError(code, message, cause));
    }

    public static class Builder {
        private final Context context;
        private String url;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Ignored, like the other prompt settings below; XUpdate styles its own update dialog with
         * them, while this stub shows a plain AlertDialog.
         */
        public Builder promptWidthRatio(float ratio) {
            return this;
        }

        public Builder promptTopResId(int resId) {
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        public Builder promptThemeColor(int color) {
            return this;
        }

        public Builder promptButtonTextColor(int color) {
            return this;
        }

        public void update() {
            final XUpdate x = INSTANCE;
            if (x.httpService == null) {
                x.fail(UpdateError.CHECK_NET_REQUEST, "no IUpdateHttpService set", null);
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    x.main.post(() -> check(result));
                }

                @Override
                public void onError(Throwable throwable) {
                    x.main.post(() -> x.fail(UpdateError.CHECK_NET_REQUEST, "version check failed", throwable));
                }
            };
            if (x.isGet) {
                x.httpService.asyncGet(url, x.params, callback);
            } else {
                x.httpService.asyncPost(url, x.params, callback);
            }
        }

        private void check(String result) {
            XUpdate x = INSTANCE;
            try {
                JSONObject o = new JSONObject(result);
                if (o.optInt("Code") != 0) {
                    x.fail(UpdateError.CHECK_PARSE, "Code " + o.optInt("Code"), null);
                } else if (o.optInt("UpdateStatus") == 0 || o.getInt("VersionCode") <= UpdateUtils.getVersionCode(context)) {
                    x.fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version", null);
                } else {
                    prompt(o);
                }
            } catch (JSONException e) {
                x.fail(UpdateError.CHECK_PARSE, "bad version json", e);
            }
        }

        private void prompt(JSONObject o) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            final String name = o.optString("VersionName");
            final String apkUrl = o.optString("DownloadUrl");
            boolean force = o.optInt("UpdateStatus") == 2;
            AlertDialog.Builder b = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + name + "版本？")
                    .setMessage("新版本大小：" + Formatter.formatShortFileSize(context, o.optLong("ApkSize") * 1024)
                            + "\n\n" + o.optString("ModifyContent"))
                    .setCancelable(!force)
                    .setPositiveButton("升级", (d, w) -> download(apkUrl, name));
            if (!force) b.setNegativeButton("取消", null);
            b.show();
        }

        private void download(String apkUrl, String versionName) {
            final XUpdate x = INSTANCE;
            final Context app = context.getApplicationContext();
            File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
            Toast.makeText(app, "开始下载新版本", Toast.LENGTH_SHORT).show();
            x.httpService.download(apkUrl, dir.getAbsolutePath(), "update_" + versionName + ".apk",
                    new IUpdateHttpService.DownloadCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                        }

                        @Override
                        public void onSuccess(File file) {
                            x.main.post(() -> install(app, file));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            x.main.post(() -> x.fail(UpdateError.DOWNLOAD_FAILED, "download failed", throwable));
                        }
                    });
        }

        private void install(Context app, File apk) {
            try {
                Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk);
                app.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (Exception e) {
                INSTANCE.fail(UpdateError.INSTALL_FAILED, "install failed", e);
            }
        }
    }
}
