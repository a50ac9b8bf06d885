/*
 * Shows one goods item, chosen by the "goodsid" extra of the starting intent, and lets the user
 * move on to order it. initDatas creates the presenter, sets the title bar and calls initGoods.
 * initGoods posts the id with a fixed app id; when the reply's code is 1 it fills the title,
 * points, sales and stock texts, the image banner and the HTML description in the WebView.
 * configViews wires the submit button to a dialog whose confirm button opens SureOrderActivity
 * with the same id, so the extra is read twice and must still be in the intent when the dialog is
 * used.
 */
package com.ralrolio.wxworld.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.BannerEntity;
import com.ralrolio.wxworld.entity.GoodesDetailsEntity;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.stx.xhb.androidx.XBanner;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.xbanner)
    XBanner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    /**
     * Assigned in initDatas before initGoods runs; initGoods would fail if it ran before this
     * field was set.
     */
    private UsePresenter usePresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(this);
        barLayout.setTitle("商品详情");
        initGoods();
    }

    private void initGoods() {

        Map<String,Object> map = new HashMap<>();
        // A missing extra puts a null goods_id into the request map, and the same extra is read
        // again when the order screen opens.
        map.put("goods_id",getIntent().getStringExtra("goodsid"));
        // The app id is a fixed string and does not come from the intent.
        map.put("wxapp_id","10001");

        usePresenter.goodsDetails(Util.body(map), response -> {
            // Only a code of 1 fills the views; any other code leaves them as laid out and shows
            // no message.
            if (response.getCode() == 1) {
                GoodesDetailsEntity.DetailBean detail = response.getData().getDetail();
                final List<GoodesDetailsEntity.DetailBean.ImageBean> image = detail.getImage();
                tvTitle.setText(detail.getGoods_name());
                // Appending "" turns the value into a String, so setText takes it as text whatever
                // the getter's numeric type is.
                tvPrices.setText(detail.getNeed_points_num()+"");
                tvXl.setText("销量："+detail.getGoods_sales());
                tvKc.setText("库存："+detail.getGoods_stock());
                setWebView(detail.getContent());
                // One BannerEntity is made per image, in the reply's order, so three images give
                // list positions 0 to 2.
                final List<BannerEntity> list = new ArrayList<>();
                for (int i = 0; i < image.size(); i++) {
                    list.add(new BannerEntity(image.get(i).getFile_path()));
                }
                banner.setBannerData(list);
                // The loader takes the URL from list by position rather than from model, so list
                // must keep the same order as the data given to setBannerData.
                banner.loadImage((banner1, model, view, position) -> {
                    BannerEntity bannerEntity = (BannerEntity) model;
                    // Each loaded picture is cropped to corners of 30 pixels radius before it goes
                    // into the banner's ImageView.
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(30)); // 设置圆角为30像素
                    Glide.with(GoodsDetailsActivity.this).load(list.get(position).getUrl()).apply(requestOptions).into((ImageView) view);
                });
            }
        }, e -> {
            // The two checks are independent; any other error, such as a server failure, shows no
            // toast and is only logged below.
            if (e instanceof SocketTimeoutException) {//判断超时异常
                ToastUtils.showShort("网络请求超时");
            }
            if (e instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");//  网络不可用

            }
            Log.i("TAG", "ssss" + e.getMessage());
        });
    }

    @Override
    public void configViews() {
        // Each tap builds a new dialog, and setCancelableOutside(false) stops touches outside it
        // from closing it, so only the three registered buttons handle it.
        btnSubmit.setOnClickListener(v->{
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_dh_view)
                    .setScreenWidthAspect(this, 0.7f)
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    .addOnClickListener(R.id.iv_close,R.id.btn_confirm,R.id.btn_sub)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {


                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                // btn_sub and iv_close share one branch and only dismiss the
                                // dialog.
                                case R.id.btn_sub:
                                case R.id.iv_close:
                                    tDialog.dismiss();
                                    break;
                                // Confirm hands the same goods id to SureOrderActivity in a
                                // Bundle, then closes the dialog.
                                case R.id.btn_confirm:
                                    Bundle bundle = new Bundle();
                                    bundle.putString("goodsid",getIntent().getStringExtra("goodsid"));
                                    ActivityUtils.startActivity(bundle,GoodsDetailsActivity.this,SureOrderActivity.class);
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        });
    }

    @Override
    public void addDisposable(@NotNull Disposable d) {

    }


    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }


    /**
     * Every override passes straight to WebViewClient, so the default handling stays and links
     * load inside this WebView instead of an outside browser.
     */
    public class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    //WebView  加载  html代码
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView(String detail) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        // A wide viewport together with overview mode scales the page so its content fits the
        // WebView width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Text stays at 100%, so the system font size setting does not rescale the description.
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The version check keeps older API levels from calling a method they do not have.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The HTML is rewritten by getNewContent first; with a null base URL, relative links in it
        // have no page to resolve against.
        webView.loadDataWithBaseURL(null, getNewContent(detail), "text/html", "UTF-8", null);
    }

    //让图片自适应WebView的宽度
    private String getNewContent(String htmltext) {
        // Jsoup wraps a fragment in html, head and body elements, so the string returned below is
        // a full document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Each img has its size attributes overwritten, so <img src="a.jpg" width="800"
            // height="600"> becomes width="100%" height="auto" and the picture scales to the
            // WebView width while keeping its aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
