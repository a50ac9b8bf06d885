/*
 * Shows either a web page or an HTML fragment from the launching Intent in a WebView, under a
 * title bar whose text also comes from the Intent. initDatas reads the "title" and "url" extras
 * and passes the url to setWebView. setWebView configures the view, then uses the "type" extra to
 * choose between loading an address and rendering markup. For markup, getNewContent first rewrites
 * the image tags.
 */
package com.ralrolio.wxworld.activity;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BaseWebLinkUrlActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.crosheTabBarLayout)
    CrosheTabBarLayout crosheTabBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web_link_url;
    }

    @Override
    public void initDatas() {
        crosheTabBarLayout.setTitle(getIntent().getStringExtra("title"));
        setWebView(getIntent().getStringExtra("url"));
    }

    @Override
    public void configViews() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }


    /**
     * Applies every setting before the final load call, so the first render already uses them.
     */
    private void setWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        //支持自动适配
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置字体的编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置web网页加载方式  防止默认用系统自带浏览器打开
        webView.setWebViewClient(new MyWebViewClient());

        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // When "type" is "html", the url extra holds markup rather than an address. The markup is
        // rendered at 200 percent text zoom with no base URL; otherwise the address is loaded at
        // 100 percent. The isEmpty check stops a missing extra from reaching equals.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("html")) {
            //这里是html排版
            webSettings.setTextZoom(200);
            webView.loadDataWithBaseURL(null, getNewContent(url), "text/html", "UTF-8", null);
        } else {
            webSettings.setTextZoom(100);
            webView.loadUrl(url);
        }
    }

    /**
     * Parses with Jsoup and sets width 100% and height auto on each img, so images scale to the
     * view width. Returns the whole reserialized document.
     */
    private String getNewContent(String htmlText) {
        Document doc = Jsoup.parse(htmlText);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Both overrides only defer to WebViewClient; installing any client is what keeps link
     * navigation inside this WebView.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

}
