/*
 * Drives the error-report and custom-map-order screens end to end under Robolectric against the
 * local test server from AppTestBase. Each test signs a user in, places the device or seeds data
 * through the app's Apis, starts screens and feeds them taps, touches and pulls, then checks
 * toasts, shown texts and what the server returns. The local settle() moves the main looper's
 * clock by a fixed step, while the base's await and settle poll until network answers arrive.
 * body() reads the stored token, so signIn must come before any seeding. Tests that point the
 * "wxworld.server" property at a dead port put it back in a finally, so later requests reach the
 * test server again.
 */
package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.ralrolio.wxworld.activity.AddressErrorCorrectionActivity;
import com.ralrolio.wxworld.activity.ErrorCheckDetailsActivity;
import com.ralrolio.wxworld.activity.DzDetailsActivity;
import com.ralrolio.wxworld.activity.ErrorCorrectionActivity;
import com.ralrolio.wxworld.activity.MapofIndividuationActivity;
import com.ralrolio.wxworld.activity.MineCustomizedActivity;
import com.ralrolio.wxworld.activity.MineErrorCorrectionActivity;
import com.ralrolio.wxworld.activity.MyMistakeActivity;
import com.ralrolio.wxworld.entity.MapOrderEntity;
import com.ralrolio.wxworld.entity.MisTakeEntity;
import com.ralrolio.wxworld.entity.UploadEntity;
import com.ralrolio.wxworld.event.InitSDKEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.HomeFragment;
import com.ralrolio.wxworld.http.Apis;
import com.ralrolio.wxworld.utils.Util;
import com.timmy.tdialog.TDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Jobs 25-30: error reports on places and custom map orders. */
public class ErrorReportTest extends AppTestBase {

    /** The device is at (lat, lng) with location on; the app's location helper starts as after consent. */
    private static void at(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // The fix is only stored as the provider's last known location, not pushed to listeners as
        // device() in the base does, so the app sees it when it reads the last location after the
        // event below.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        // The default bus is cleared after each test by closeScreens, so this event reaches only
        // what subscribed during the current test.
        EventBus.getDefault().post(new InitSDKEvent());
    }

    /**
     * Unlike the base's settle(BooleanSupplier), this does not poll or sleep: it advances the
     * looper clock 100 ms once and runs whatever falls due, such as delayed posts and layout
     * passes.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both the current uptime, so each event stands alone;
        // callers build gestures by sending DOWN, MOVE and UP in that order.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        // The event goes straight to the view's dispatchTouchEvent, skipping the window, so only
        // this view and its children see it.
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static View row(RecyclerView rv, int i) {
        // Settling first lets the RecyclerView lay out its rows; a position that is not laid out
        // gives a null holder, and reading itemView then throws NullPointerException.
        settle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static <T extends View> T view(Activity a, int id) {
        // The generic return lets the caller's variable type pick the cast; a wrong type fails
        // with ClassCastException at the caller, not here.
        return a.findViewById(id);
    }

    /** Picks image files in the form's grid, answering the album as the photo picker does. */
    private static void pickPhotos(ErrorCorrectionActivity form, String... names) throws IOException {
        GridView grid = view(form, R.id.gridView);
        settle();
        // The grid's last cell is taken as the add cell; on an empty form it is the only cell, so
        // add is 0 and is used as both position and id.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        // Tapping the add cell must have opened the picker for result; the assert fails if it
        // started anything else.
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), album.intent.getComponent().getClassName());
        ArrayList<Photo> photos = new ArrayList<>();
        for (String name : names) {
            File f = new File(form.getCacheDir(), name);
            // Each name becomes a real file in the cache dir with its own bytes, so the paths
            // handed back point to readable, distinct images for the upload.
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("photo " + name).getBytes());
            }
            photos.add(new Photo(f.getPath()));
        }
        // The result is delivered as the picker returns it: RESULT_OK with the Photo list under
        // EasyPhotos.RESULT_PHOTOS, keyed to the same intent that was started.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        settle();
        // only photo cells show the delete mark, not the add cell
        assertEquals(View.GONE, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.pic_delete).getVisibility());
    }

    /** The view under root that shows exactly this text. */
    private static View text(View root, String text) {
        // Depth-first in child order, so the first matching TextView wins; a view whose visibility
        // is not checked can still match.
        if (root instanceof TextView && text.equals(label(root))) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        // No match gives null, so a caller's performClick on the result fails with
        // NullPointerException rather than a clear message.
        return null;
    }

    /** A user's pull on a refresh layout: down (dy > 0) refreshes, up loads more. */
    private static void pull(View layout, float dy) {
        // The gesture starts at y 200 and moves in two halves; for dy -400 it goes 200, 0, -200,
        // an upward drag that asks for more, and for 400 it goes 200, 400, 600, a pull to refresh.
        touch(layout, MotionEvent.ACTION_DOWN, 100, 200);
        touch(layout, MotionEvent.ACTION_MOVE, 100, 200 + dy / 2);
        touch(layout, MotionEvent.ACTION_MOVE, 100, 200 + dy);
        touch(layout, MotionEvent.ACTION_UP, 100, 200 + dy);
    }

    /** An image uploaded as the app's forms upload theirs. */
    private static String upload() throws IOException {
        // Mirrors the app's form upload: the signed-in token plus an "iFile" image part, so signIn
        // must run first or the token is missing.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", FastData.getToken())
                .addFormDataPart("iFile", "p.jpg", RequestBody.create(MediaType.parse("image/jpg"), "photo".getBytes())).build();
        // The request goes straight through OkHttp to the server's upload path, not through Apis;
        // the file id it returns is what networkMistake takes as image_ids.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/index.php?s=/api/upload/image").post(body).build()).execute().body().string();
        return new Gson().fromJson(json, UploadEntity.class).getData().getFile_id();
    }

    /** The fragment of this type that the activity shows last. */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T found = null;
        // The loop keeps overwriting found, so among several added fragments of the type the last
        // in the manager's list wins; none gives null, which customMapOfflineCallAndClose uses to
        // see a dialog has closed.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isAdded()) found = type.cast(f);
        return found;
    }

    private static String label(View v) {
        // Casts to TextView, so passing any other view throws ClassCastException.
        return ((TextView) v).getText().toString();
    }

    /** A request body of the signed-in user with these fields. */
    private static RequestBody body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // The token goes in first; a "token" key in kv would replace it.
        map.put("token", FastData.getToken());
        // Arguments are read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing value, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return Util.body(map);
    }

    private static List<MapOrderEntity.ListBean.DataBean> myOrders() {
        // Reads the first page of the user's orders straight from the API; tests read get(0) as
        // the order they placed last.
        return Apis.getInstanceGson().myorder(body("status", "-1")).blockingFirst().getData().getList().getData();
    }

    private static List<MisTakeEntity.ListBean.DataBean> myReports() {
        // Same as myOrders for error reports; callers take get(0) as the latest report.
        return Apis.getInstanceGson().myMistake(body("status", "-1")).blockingFirst().getData().getList().getData();
    }

    @Test
    public void reportAnErrorOnAPlaceFromTheHomePanel() throws Exception {
        signIn("13800002501");
        at(39.9000, 116.3975);
        MainActivity main = start(MainActivity.class);
        MapView mapView = view(main, R.id.map);
        AMap map = mapView.getMap();
        // A one-element array lets the await lambda hand the found marker back, since a lambda can
        // only capture effectively final locals.
        Marker[] place = new Marker[1];
        // the map loads places where the user stops it: once located, move it a little
        await(() -> label(view(main, R.id.tv_location_address)).length() > 0);
        Thread.sleep(1600); // the home map asks for places at most once in 1.5 s (wall clock)
        // A 30 px drag that ends with UP counts as the user stopping the map, which is what sends
        // the places request.
        touch(mapView, MotionEvent.ACTION_DOWN, 160, 200);
        touch(mapView, MotionEvent.ACTION_MOVE, 160, 230);
        touch(mapView, MotionEvent.ACTION_UP, 160, 230);
        await(() -> {
            for (Marker m : map.getMapScreenMarkers())
                if (m.getTitle() != null && m.getTitle().contains("天安门服务点")) place[0] = m;
            return place[0] != null;
        });
        // The marker's map position is turned into screen pixels so the tap below lands on it and
        // opens the place panel with line_fk.
        Point p = map.getProjection().toScreenLocation(place[0].getPosition());
        touch(mapView, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(mapView, MotionEvent.ACTION_UP, p.x, p.y);
        View fk = view(main, R.id.line_fk);
        assertEquals(View.VISIBLE, fk.getVisibility());
        fk.performClick();
        settle();
        // the type sheet: pick "停业、找不到" and confirm
        View sheet = ((DialogFragment) fragment(main, HomeFragment.class).getChildFragmentManager().findFragmentByTag("chooseym")).getView();
        row(sheet.findViewById(R.id.recyclerView), 2).performClick();
        sheet.findViewById(R.id.btn_sure).performClick();
        settle();

        ErrorCorrectionActivity form = follow(main, ErrorCorrectionActivity.class);
        EditText name = view(form, R.id.ed_address_name);
        assertEquals("天安门服务点", name.getText().toString());
        assertEquals("北京市东城区东长安街", ((EditText) view(form, R.id.ed_details_address)).getText().toString());
        pickPhotos(form, "a.jpg", "b.jpg");
        ((EditText) view(form, R.id.ed_remark)).setText("已停业");

        // Clearing the name checks that the form refuses to submit without a place name and shows
        // the toast, before any valid submit.
        name.setText("");
        view(form, R.id.btn_srue).performClick();
        await(() -> "请填写地点名称和详细地址".equals(toast()));

        name.setText("天安门服务点");
        view(form, R.id.btn_srue).performClick();
        await(() -> "已上报".equals(toast()));
        // A successful report closes the form, and the server then holds the chosen type and the
        // prefilled address.
        assertTrue(form.isFinishing());
        MisTakeEntity.ListBean.DataBean report = myReports().get(0);
        assertEquals("停业、找不到", report.getType().getText());
        assertEquals("北京市东城区东长安街", report.getAddress());
    }

    @Test
    public void addressSearchFindsPlacesNearbyAndOpensTheForm() throws IOException {
        signIn("13800002601");
        at(31.2304, 121.4737);
        AddressErrorCorrectionActivity search = start(AddressErrorCorrectionActivity.class);
        RecyclerView list = view(search, R.id.recycl_view);
        // Before any search the list shows three places near the located device; the keyword
        // search narrows it to one.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(texts(list).contains("人民广场网点"));
        ((EditText) view(search, R.id.ed_key)).setText("陆家嘴");
        view(search, R.id.btn_search).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();

        ErrorCorrectionActivity form = follow(search, ErrorCorrectionActivity.class);
        assertEquals("陆家嘴金融中心", ((EditText) view(form, R.id.ed_address_name)).getText().toString());
        pickPhotos(form, "c.jpg");
        view(form, R.id.btn_srue).performClick();
        await(() -> "已上报".equals(toast()));
        // The form was opened from the search with no type chosen, and the stored report still
        // carries the type "地图位置错误".
        assertEquals("地图位置错误", myReports().get(0).getType().getText());
    }

    @Test
    public void addressSearchEmptiesItsRowsUntilTheAnswer() {
        signIn("13800002602");
        at(31.2304, 121.4737);
        AddressErrorCorrectionActivity search = start(AddressErrorCorrectionActivity.class);
        RecyclerView list = view(search, R.id.recycl_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The first row is kept from the nearby list to be tapped after the new search is sent but
        // before its answer.
        View first = row(list, 0);
        ((EditText) view(search, R.id.ed_key)).setText("陆家嘴");
        view(search, R.id.btn_search).performClick();
        first.performClick(); // a row still drawn before the new answer
        // The stale tap must start no screen; waiting for the answer afterwards also keeps its
        // callback from landing in a later test.
        assertNull(shadowOf(search).peekNextStartedActivity());
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void reportWithoutAPlaceOrPhotos() throws IOException {
        signIn("13800002603");
        // Started with no intent, so no place name or address is filled in and the test types them
        // itself.
        ErrorCorrectionActivity form = start(ErrorCorrectionActivity.class);
        ((EditText) view(form, R.id.ed_address_name)).setText("新网点");
        ((EditText) view(form, R.id.ed_details_address)).setText("上海市黄浦区南京东路1号");
        view(form, R.id.btn_srue).performClick();
        // Name and address alone are refused with a toast until a photo is picked.
        await(() -> "请上传图片".equals(toast()));
        pickPhotos(form, "d.jpg");
        view(form, R.id.btn_srue).performClick();
        await(() -> "已上报".equals(toast()));
        assertEquals("上海市黄浦区南京东路1号", myReports().get(0).getAddress());
    }

    @Test
    public void aFailedPhotoUploadIsShown() throws IOException {
        signIn("13800002604");
        ErrorCorrectionActivity form = start(ErrorCorrectionActivity.class);
        pickPhotos(form, "e.jpg");
        int closed;
        // Binding port 0 and closing the socket gives a local port that nothing listens on, used
        // to make the upload fail as with no network.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("wxworld.server", "http://127.0.0.1:" + closed);
        try {
            view(form, R.id.btn_srue).performClick();
            await(() -> "当前网络不可用，请稍后再试。".equals(toast()));
        } finally {
            System.setProperty("wxworld.server", server.url());
        }
        // With the server back but an unknown token, the upload is refused and the form shows the
        // server's message.
        FastData.setToken("expired"); // a session the server no longer knows: the upload is refused and the form says why
        view(form, R.id.btn_srue).performClick();
        await(() -> "没有找到用户信息".equals(toast()));
    }

    @Test
    public void myReportsByStatusWithPagingAndDetails() throws IOException {
        signIn("13800002701");
        String image = upload();
        // Eleven reports make a first page of ten and leave one for load-more; each seed must
        // answer code 1.
        for (int i = 1; i <= 11; i++)
            assertEquals(1, Apis.getInstanceGson().networkMistake(body("name", "网点" + i, "address", "地址" + i, "type", "3", "image_ids", image,
                    "mobile", "13800002701", "lat", "30.259", "lng", "120.162")).blockingFirst().getCode());
        MyMistakeActivity mine = start(MyMistakeActivity.class);
        RecyclerView list = view(mine, R.id.recyclerView);
        View refresh = view(mine, R.id.smartRefreshLayout);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the last row first lets the upward pull reach the footer, so it loads page
        // two and the count goes 10 to 11.
        list.scrollToPosition(9);
        settle();
        pull(refresh, -400);
        await(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        settle();
        // Back at the top, a downward pull refreshes and drops back to the first page of ten.
        pull(refresh, 400);
        await(() -> list.getAdapter().getItemCount() == 10);
        text(view(mine, R.id.magic_indicator), "已通过").performClick();
        await(() -> texts(list).contains("暂无数据"));
        text(view(mine, R.id.magic_indicator), "审核中").performClick();
        await(() -> list.getAdapter().getItemCount() == 10);
        // After switching tabs back, row 0 is the eleventh report, so the list is newest first.
        assertTrue(texts(row(list, 0)).contains("地址11\n"));

        row(list, 0).performClick();
        ErrorCheckDetailsActivity details = follow(mine, ErrorCheckDetailsActivity.class);
        await(() -> "网点11".equals(label(view(details, R.id.tv_name))));
        String shown = texts(view(details, android.R.id.content));
        // The details screen shows the seeded name, address and phone; the checks for "信息有误" and
        // "暂无" pass with no reviewer answer seeded.
        assertTrue(shown, shown.contains("信息有误") && shown.contains("地址11") && shown.contains("联系电话:13800002701") && shown.contains("暂无"));
        assertEquals(1, ((RecyclerView) view(details, R.id.recyclerView)).getAdapter().getItemCount());
        List<Marker> markers = ((MapView) view(details, R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        // The single marker sits at the seeded latitude "30.259".
        assertEquals(30.259, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void mineErrorCorrectionTabsOverTheSampleList() {
        // No sign-in: this screen's list is filled locally, so switching to the "已处理" tab must
        // leave the same texts.
        MineErrorCorrectionActivity mine = start(MineErrorCorrectionActivity.class);
        RecyclerView list = view(mine, R.id.recyclerView);
        settle();
        String shown = texts(list);
        assertTrue(shown, shown.contains("编号：20210001") && shown.contains("已驳回") && shown.contains("卫星地图") && shown.contains("4m*3m"));
        text(view(mine, R.id.magic_indicator), "已处理").performClick();
        settle();
        assertEquals(shown, texts(list));
    }

    @Test
    public void orderACustomMap() {
        signIn("13800002901");
        at(30.2741, 120.1551);
        MapofIndividuationActivity order = start(MapofIndividuationActivity.class, new Intent().putExtra("link", "<p>定制说明</p>"));
        // After 1.3 s of looper time the screen starts a help screen carrying the "link" extra as
        // its "url".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent help = shadowOf(order).getNextStartedActivity();
        assertEquals("<p>定制说明</p>", help.getStringExtra("url"));
        View buy = view(order, R.id.btn_buy);
        await(() -> label(buy).startsWith("立即订购(¥"));

        // no remark yet: the app asks for one and opens the size sheet
        buy.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Buying with no remark first shows this dialog; confirming it opens the size sheet rather
        // than placing an order.
        assertTrue(texts(ask.findViewById(R.id.dialog_content)).contains("下单须填写备注信息"));
        ask.findViewById(R.id.dialog_sure).performClick();
        settle();
        View sheet = fragment(order, TDialog.class).getView();
        row(sheet.findViewById(R.id.type_ecyclerView), 0).performClick();
        row(sheet.findViewById(R.id.size_ecyclerView), 0).performClick();
        // Picking the first type and first size gives the price "7.2" in both the sheet and the
        // buy button.
        await(() -> "7.2".equals(label(sheet.findViewById(R.id.tv_prices))) && label(buy).equals("立即订购(¥ 7.2)"));
        ((EditText) sheet.findViewById(R.id.ed_remark)).setText("挂在客厅");
        ((EditText) sheet.findViewById(R.id.ed_title)).setText("杭州西湖");
        sheet.findViewById(R.id.btn_buy).performClick();
        settle();

        // the frame: drag it by its body, then scale it by its corner
        View frame = view(order, R.id.ds);
        int w = frame.getWidth(), left = frame.getLeft();
        // Touching the frame's top middle drags its body: moving 10 px left must shift its left
        // edge by exactly 10.
        touch(frame, MotionEvent.ACTION_DOWN, w / 2f, 10);
        touch(frame, MotionEvent.ACTION_MOVE, w / 2f - 10, 10);
        touch(frame, MotionEvent.ACTION_UP, w / 2f - 10, 10);
        assertEquals(left - 10, frame.getLeft());
        // the drag's price reaches the button before the second gesture asks for another
        String dragged = Apis.getInstanceGson().getprice(body("category_id", "1", "width", label(view(order, R.id.tv_with)).replaceFirst(".*km\\((.*)m\\)", "$1"),
                "length", label(view(order, R.id.tv_height)).replaceFirst(".*km\\((.*)m\\)", "$1"))).blockingFirst().getData().getPrice().getPay_price();
        await(() -> label(buy).equals("立即订购(¥ " + dragged + ")"));
        // Touching 5 px inside the bottom-right corner scales instead of dragging: moving 20 px
        // out widens the frame by 20.
        touch(frame, MotionEvent.ACTION_DOWN, w - 5, frame.getHeight() - 5);
        touch(frame, MotionEvent.ACTION_MOVE, w + 15, frame.getHeight() + 15);
        touch(frame, MotionEvent.ACTION_UP, w + 15, frame.getHeight() + 15);
        assertEquals(w + 20, frame.getWidth());
        String width = label(view(order, R.id.tv_with)).replaceFirst(".*km\\((.*)m\\)", "$1");

        buy.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下单支付", label(confirm.findViewById(R.id.dialog_sure)));
        confirm.findViewById(R.id.dialog_sure).performClick();
        // Confirming the dialog places the order; the stored width must match the width shown
        // after scaling.
        await(() -> !myOrders().isEmpty());
        MapOrderEntity.ListBean.DataBean placed = myOrders().get(0);
        assertEquals("待付款", placed.getStatus().getText());
        assertEquals("相纸", placed.getCategory().getName());
        assertEquals(width, placed.getWidth());
        assertEquals("杭州西湖", placed.getAddress());
        // the button shows the price the dragged size is charged, and a second order is taken too
        String charged = Apis.getInstanceGson().dzOrderdetail(body("order_id", placed.getOrder_id() + "")).blockingFirst().getData().getModel().getPay_price();
        await(() -> label(buy).equals("立即订购(¥ " + charged + ")"));
        buy.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_sure).performClick();
        await(() -> myOrders().size() == 2);
    }

    /** Custom map orders placed for the signed-in user through the app's API. */
    private static void mapOrders(int n) {
        // Four corners of a box from 30.2 to 30.3 north and 120.1 to 120.2 east, sent as the
        // order's location JSON.
        String corners = "[{\"lat\":\"30.3\",\"lng\":\"120.1\"},{\"lat\":\"30.3\",\"lng\":\"120.2\"},{\"lat\":\"30.2\",\"lng\":\"120.2\"},{\"lat\":\"30.2\",\"lng\":\"120.1\"}]";
        for (int i = 1; i <= n; i++)
            assertEquals(1, Apis.getInstanceGson().mapPay(body("category_id", "1", "width", "0.6", "length", "0.4", "address", "地址" + i,
                    "remark", "备注" + i, "location", corners)).blockingFirst().getCode());
    }

    @Test
    public void customMapOfflineCallAndClose() {
        ActivityController<MapofIndividuationActivity> screen;
        // Port 1 is used as an address where nothing listens, and only while the screen is set up,
        // so just its startup requests fail.
        System.setProperty("wxworld.server", "http://127.0.0.1:1"); // the network is down: nothing listens there
        try {
            // Built directly rather than with start(), so it is not in the base's screens list and
            // this test destroys it itself.
            screen = Robolectric.buildActivity(MapofIndividuationActivity.class, new Intent().putExtra("link", "<p>定制说明</p>")).setup();
        } finally {
            System.setProperty("wxworld.server", server.url());
        }
        MapofIndividuationActivity order = screen.get();
        // Waits for at least two log entries under tag "TAG" starting with "ssss" before going on.
        await(() -> ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("ssss")).count() >= 2);
        // no user details, so no service number: the call button only closes the dialog
        view(order, R.id.iv_call_phone).performClick();
        settle();
        // Without user details the call button only dismisses the dialog, so no TDialog is left in
        // the manager.
        fragment(order, TDialog.class).getView().findViewById(R.id.btn_call).performClick();
        settle();
        assertEquals(null, fragment(order, TDialog.class));

        // once closed, the screen lets go of its map: a later camera move no longer reaches it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // After destroy, a camera move on the same map must not update the width label, so the
        // screen no longer listens to its map.
        screen.pause().stop().destroy();
        String width = label(view(order, R.id.tv_with));
        ((MapView) view(order, R.id.map)).getMap().moveCamera(CameraUpdateFactory.zoomTo(8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(width, label(view(order, R.id.tv_with)));
    }

    @Test
    public void myCustomOrdersWithDetailsAndPay() {
        signIn("13800003001");
        // Eleven orders give a page of ten plus one for load-more, as in the reports test.
        mapOrders(11);
        MineCustomizedActivity mine = start(MineCustomizedActivity.class);
        RecyclerView list = view(mine, R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        settle();
        pull(view(mine, R.id.smartRefreshLayout), -400);
        await(() -> list.getAdapter().getItemCount() == 11);
        text(view(mine, R.id.magic_indicator), "待处理").performClick();
        await(() -> texts(list).contains("暂无数据"));
        text(view(mine, R.id.magic_indicator), "待支付").performClick();
        await(() -> list.getAdapter().getItemCount() == 10);

        row(list, 0).performClick();
        DzDetailsActivity details = follow(mine, DzDetailsActivity.class);
        await(() -> label(view(details, R.id.tv_code)).startsWith("订单编号: "));
        String shown = texts(view(details, android.R.id.content));
        // Every seeded field appears on the details screen, and "7.2" is the price of category 1
        // at 0.6 m by 0.4 m.
        assertTrue(shown, shown.contains(" 待付款") && shown.contains(" 地址11") && shown.contains(" 0.6m*0.4m") && shown.contains("相纸") && shown.contains("备注11") && shown.contains("7.2"));
        LatLng centre = ((MapView) view(details, R.id.map)).getMap().getCameraPosition().target;
        // The camera centres on the middle of the seeded corners: (30.2 + 30.3) / 2 = 30.25 and
        // (120.1 + 120.2) / 2 = 120.15.
        assertEquals(30.25, centre.latitude, 1e-6);
        assertEquals(120.15, centre.longitude, 1e-6);
        View pay = view(details, R.id.tv_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        settle();
        // Tapping pay leaves the order's status at "待付款".
        assertEquals("待付款", myOrders().get(0).getStatus().getText());
    }

    @Test
    public void customOrderDetailsReleaseTheirMap() throws Exception {
        signIn("13800003012");
        String corners = "[{\"lat\":\"30.3\",\"lng\":\"120.1\"},{\"lat\":\"30.3\",\"lng\":\"120.2\"},{\"lat\":\"30.2\",\"lng\":\"120.2\"},{\"lat\":\"30.2\",\"lng\":\"120.1\"}]";
        Apis.getInstanceGson().mapPay(body("category_id", "1", "width", "0.6", "length", "0.4", "address", "地址",
                "remark", "备注", "location", corners)).blockingFirst();
        String id = myOrders().get(0).getOrder_id() + "";
        // Built directly, so closeScreens does not destroy it a second time after this test
        // destroys it.
        ActivityController<DzDetailsActivity> screen = Robolectric.buildActivity(DzDetailsActivity.class, new Intent().putExtra("id", id)).setup();
        await(() -> label(view(screen.get(), R.id.tv_code)).startsWith("订单编号: "));
        AMap map = ((MapView) view(screen.get(), R.id.map)).getMap();
        screen.pause().stop().destroy();
        // The map's private "destroyed" flag shows whether the screen's destroy reached its map.
        java.lang.reflect.Field destroyed = AMap.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        assertTrue(destroyed.getBoolean(map));
    }

    @Test
    public void myCustomOrdersTabLoadsMoreAfterAnotherTabsEnd() {
        signIn("13800003002");
        mapOrders(11);
        MineCustomizedActivity mine = start(MineCustomizedActivity.class);
        RecyclerView list = view(mine, R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Visiting an empty tab and coming back must not leave load-more stuck at that tab's end:
        // the pull below still adds the eleventh order.
        text(view(mine, R.id.magic_indicator), "待处理").performClick();
        await(() -> texts(list).contains("暂无数据"));
        text(view(mine, R.id.magic_indicator), "待支付").performClick();
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        settle();
        pull(view(mine, R.id.smartRefreshLayout), -400);
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void myCustomOrdersRowTappedRightAfterATabOpensNothing() {
        signIn("13800003003");
        mapOrders(1);
        MineCustomizedActivity mine = start(MineCustomizedActivity.class);
        RecyclerView list = view(mine, R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The row is kept before switching tabs; tapping it while the new tab is loading must
        // start no screen.
        View shown = row(list, 0);
        text(view(mine, R.id.magic_indicator), "待处理").performClick();
        shown.performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
    }
}
