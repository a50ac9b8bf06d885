/*
 * Robolectric tests that drive the main screen and its home map fragment through real view events:
 * each test signs in, usually places the device at LAT, LNG, starts MainActivity, then taps, drags
 * and clicks while `settle` waits for answers to reach the UI. Map gestures go through `touch`,
 * which dispatches MotionEvents at screen pixels, and `tap` gets those pixels by projecting a
 * LatLng through the map's current projection, so a tap lands where a marker or place is drawn.
 * Markers are looked up by title in `outlet` or by snippet in `chosen`. Search tests go from the
 * home fragment into SearchMapActivity with `openSearch` and read the result back on the home
 * panel.
 */
package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ralrolio.wxworld.activity.FavouriteAddressActivity;
import com.ralrolio.wxworld.activity.SearchMapActivity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.HomeFragment;
import com.ralrolio.wxworld.http.Apis;
import com.ralrolio.wxworld.map.RestRouteShowActivity;
import com.ralrolio.wxworld.utils.Util;
import com.timmy.tdialog.TDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Issue 9: jobs 15 to 21, the main screen and the home map. */
public class HomeMapTest extends AppTestBase {
    /** The device stands by Tian'anmen, near the stand-in's Beijing places and outlets. */
    static final double LAT = 39.9050, LNG = 116.3970;
    /** The base map's place 天安门广场. */
    static final LatLng TIANANMEN = new LatLng(39.9034, 116.3976);

    /** Signs in, starts the main screen and waits for the home map's first location fix. */
    static HomeFragment home(String phone) {
        // Both calls come before `start`, so the main screen is created with the user already
        // signed in and the device already at LAT, LNG.
        signIn(phone);
        device(LAT, LNG);
        HomeFragment home = homeOf(start(MainActivity.class));
        TextView located = home.getView().findViewById(R.id.tv_location_address);
        // The address label stays empty until a location has been turned into an address, so
        // non-empty text marks the first fix; callers can read `tv_location_address` afterwards.
        settle(() -> located.getText().length() > 0);
        return home;
    }

    /**
     * Scans every fragment of the activity and keeps the last HomeFragment it meets; the result is
     * null when the activity holds none.
     */
    static HomeFragment homeOf(MainActivity main) {
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        return home;
    }

    /**
     * Down time and event time are both 0 and meta state is 0; the event goes through the view's
     * normal touch dispatch, so the map's own gesture handling sees it.
     */
    static void touch(View map, int action, float x, float y) {
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The pixel depends on the camera at call time, so a pan or zoom before the call moves the
     * tap; DOWN then UP at the same pixel is a click with no movement.
     */
    static void tap(MapView map, LatLng at) {
        Point p = map.getMap().getProjection().toScreenLocation(at);
        touch(map, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(map, MotionEvent.ACTION_UP, p.x, p.y);
    }

    /**
     * Starts at the map's centre and moves in four equal steps, e.g. dx = 20 gives moves at +5,
     * +10, +15 and +20 pixels, then lifts at the end point; the moves make the gesture a pan
     * rather than a click.
     */
    static void drag(MapView map, float dx, float dy) {
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) touch(map, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        touch(map, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * The first account gets two bottom tabs and the second three, so the tab set depends on who
     * is signed in.
     */
    @Test
    public void mainTabsAndBackTwiceExits() {
        signIn("13000000000");
        assertEquals("首页\n我的\n", texts(start(MainActivity.class).findViewById(R.id.pageBottomTabLayout)));

        signIn("13800000015");
        MainActivity main = start(MainActivity.class);
        assertEquals("首页\n发现\n我的\n", texts(main.findViewById(R.id.pageBottomTabLayout)));
        // The tab bar is expected to span the whole window width.
        assertEquals(main.getWindow().getDecorView().getWidth(), main.findViewById(R.id.pageBottomTabLayout).getWidth());
        // The first Back only shows the toast and leaves the activity running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // This security manager allows every permission check but turns System.exit into a
        // SecurityException carrying the status, so the test sees the exit call without the JVM
        // stopping.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second Back returned without calling System.exit.
            throw new AssertionError("second Back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so later tests run without the exit trap.
            System.setSecurityManager(null);
        }
        // Since the exit call throws, this holds only if the activity was finished before
        // System.exit was reached.
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeMapShowsUserPlaceOutletsAndPanel() throws Exception {
        HomeFragment home = home("13800000016");
        assertEquals("北京市东城区东长安街", text(home, R.id.tv_location_address));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.v_unred).getVisibility());

        MapView map = home.getView().findViewById(R.id.map);
        // The outlet marker is only awaited after a real-time pause and a pan of 20 pixels on each
        // axis.
        Thread.sleep(1600);
        drag(map, 20, 20);
        settle(() -> outlet(map.getMap(), "天安门服务点") != null);
        // Tapping at the outlet marker's own position opens the bottom panel rel2 with the
        // district and outlet name.
        tap(map, outlet(map.getMap(), "天安门服务点").getPosition());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rel2).getVisibility());
        assertEquals("东城区 天安门服务点", text(home, R.id.tv_title));
        // The distance from the device to the outlet must read between 400.0 and 499.9 metres with
        // one decimal; the assertion message shows the actual text.
        assertTrue(text(home, R.id.tv_distance), text(home, R.id.tv_distance).matches("距离你4\\d\\d\\.\\dm"));

        // A tap on the base map's place replaces the panel content: TIANANMEN lies 0.0016 degrees
        // south and 0.0006 degrees east of the device, about 178 m and 51 m, so roughly 185 m,
        // which fits the 1xx.x m pattern.
        tap(map, TIANANMEN);
        assertEquals("天安门广场", text(home, R.id.tv_title));
        assertTrue(text(home, R.id.tv_distance), text(home, R.id.tv_distance).matches("距离你1\\d\\d\\.\\dm"));

        home.getView().findViewById(R.id.line_map_style).performClick();
        // The style button opens a popup window, taken as the application's latest one; its
        // children are the three styles in order.
        View styles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("标准地图\n夜间地图\n卫星地图\n", texts(styles));
        ((ViewGroup) styles).getChildAt(1).performClick();
        // The chosen style is checked as this exact background colour on the MapView.
        assertEquals(0xff1f2a3a, ((ColorDrawable) map.getBackground()).getColor());
    }

    @Test
    public void theMapComesUpWhenTheUserDetailsFail() {
        signIn("13800000122");
        device(LAT, LNG);
        // Points the app's server address at loopback port 9, where no app server listens, so user
        // details cannot load; finally puts back the test server's URL so later tests reach it.
        System.setProperty("wxworld.server", "http://127.0.0.1:9");
        try {
            MainActivity main = start(MainActivity.class);
            View home = homeOf(main).getView();
            settle(() -> text(homeOf(main), R.id.tv_location_address).length() > 0);
            // The traffic toggle still works with the user details missing.
            home.findViewById(R.id.line_lk).performClick();
            assertTrue(((MapView) home.findViewById(R.id.map)).getMap().isTrafficEnabled());
            // With the details missing, this button starts no activity.
            home.findViewById(R.id.iv_map_dz).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            System.setProperty("wxworld.server", server.url());
        }
    }

    @Test
    public void beforeAFixRoutesAndSearchesAskForTheLocation() {
        signIn("13800000123");
        MainActivity main = start(MainActivity.class);
        View home = homeOf(main).getView();
        // No device position is set for this account, so there is no address yet and the route
        // button only answers with a toast.
        home.findViewById(R.id.line_driver).performClick();
        assertEquals("获取当前地址失败请重新获取", toast());
        // These clicks and the search action on ed_to_address must not open any screen either; the
        // toast they show differs from the route button's by its comma.
        home.findViewById(R.id.ed_search).performClick();
        home.findViewById(R.id.tv_location_address).performClick();
        ((EditText) home.findViewById(R.id.ed_to_address)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("获取当前地址失败,请重新获取", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Resolves a colour resource so it can be compared with a TextView's current text colour.
     */
    static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void favouriteAPlaceFromThePanel() {
        HomeFragment home = home("13800000017");
        MapView map = home.getView().findViewById(R.id.map);
        TextView liked = home.getView().findViewById(R.id.tv_sc);
        tap(map, TIANANMEN);
        assertEquals("天安门广场", text(home, R.id.tv_title));
        // Before favouriting, the label uses the plain text colour.
        assertEquals(color(R.color.text_333333), liked.getCurrentTextColor());
        home.getView().findViewById(R.id.line_sc).performClick();
        // `settle` waits for the server's answer, after which the label has turned to the
        // favourite colour.
        settle(() -> "收藏成功".equals(toast()));
        assertEquals(color(R.color.text_16BBAD), liked.getCurrentTextColor());
        // A second click on the same place reports it as already favourited instead of adding it
        // again.
        home.getView().findViewById(R.id.line_sc).performClick();
        settle(() -> "已收藏".equals(toast()));

        // Closing the panel and tapping the place again resets the label to plain at once; it only
        // turns to the favourite colour after the favourite state has been loaded again, which
        // `settle` waits for.
        home.getView().findViewById(R.id.iv_cancel).performClick();
        tap(map, TIANANMEN);
        assertEquals(color(R.color.text_333333), liked.getCurrentTextColor());
        settle(() -> liked.getCurrentTextColor() == color(R.color.text_16BBAD));
    }

    @Test
    public void callCustomerService() {
        HomeFragment home = home("13800000018");
        home.getView().findViewById(R.id.line_kf).performClick();
        // Idling the main looper lets the dialog fragment's transaction commit, so it appears
        // among the activity's fragments.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        // Keeps the view of the last TDialog fragment found.
        for (Fragment f : home.getActivity().getSupportFragmentManager().getFragments())
            if (f instanceof TDialog) dialog = f.getView();
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        // The call button must start ACTION_DIAL with a tel: URI built from the same number the
        // dialog shows.
        dialog.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    static SearchMapActivity openSearch(HomeFragment home) {
        // The activity returned is the SearchMapActivity that `follow` gives for the intent this
        // click started.
        home.getView().findViewById(R.id.btn_search).performClick();
        return follow(home.getActivity(), SearchMapActivity.class);
    }

    static void confirm() {
        // Clicks the positive button of the most recent AlertDialog, so one must have just been
        // shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void searchPlacesKeepsHistoryAndShowsTheChoiceOnTheMap() {
        HomeFragment home = home("13800000019");
        SearchMapActivity search = openSearch(home);
        EditText key = search.findViewById(R.id.ed_key);
        View results = search.findViewById(R.id.serchrecycleview);
        key.setText("王府井");
        // The site search runs first; its result rows are awaited by address.
        search.findViewById(R.id.btn_search).performClick();
        settle(() -> texts(results).contains("北京市东城区王府井大街255号"));
        key.setText("天安门");
        // The 高德数据 tab is found by its text among all TextViews under the indicator; clicking it
        // reruns the current key as map tips.
        View mapTab = null;
        for (TextView t : views(search.findViewById(R.id.magic_indicator))) if (t.getText().toString().equals("高德数据")) mapTab = t;
        mapTab.performClick();
        settle(() -> texts(results).contains("天安门广场"));
        assertFalse(texts(results).contains("王府井大街255号")); // the map tips replace the site results

        // A second search screen shows the history newest first: 天安门, then 王府井.
        SearchMapActivity again = openSearch(home);
        ViewGroup history = again.findViewById(R.id.fl_search_records);
        settle(() -> texts(history).equals("天安门\n王府井\n"));
        // A long press on the first record only deletes it after the confirm dialog's positive
        // button.
        history.getChildAt(0).performLongClick();
        confirm();
        settle(() -> texts(history).equals("王府井\n"));
        // Clicking a history record runs that search again.
        history.getChildAt(0).performClick();
        View rows = again.findViewById(R.id.serchrecycleview);
        settle(() -> texts(rows).contains("北京市东城区王府井大街255号"));
        // Clearing all records also goes through a confirm, after which the history block is
        // hidden.
        again.findViewById(R.id.clear_all_records).performClick();
        confirm();
        settle(() -> again.findViewById(R.id.ll_history_content).getVisibility() == View.GONE);

        // Captured so the check below shows that choosing a result changes the title and the
        // search box but not the located address.
        String located = text(home, R.id.tv_location_address);
        ((ViewGroup) rows).getChildAt(0).performClick();
        assertTrue(again.isFinishing());
        settle(() -> home.getView().findViewById(R.id.rel2).getVisibility() == View.VISIBLE);
        assertEquals("北京市东城区王府井大街255号", text(home, R.id.tv_title));
        assertEquals("北京市东城区王府井大街255号", text(home, R.id.ed_search));
        assertEquals(located, text(home, R.id.tv_location_address));
        // Only the camera target's latitude is compared, within 1e-6 degrees.
        assertEquals(new LatLng(39.9149, 116.4109).latitude, ((MapView) home.getView().findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-6);
        // job 17: the chosen place is favourited under its own id
        home.getView().findViewById(R.id.line_sc).performClick();
        // The favourite is awaited through its toast.
        settle(() -> "收藏成功".equals(toast()));
    }

    static void mapTab(SearchMapActivity search) {
        // Clicks every TextView under the indicator that reads 高德数据; if none does, nothing
        // happens.
        for (TextView t : views(search.findViewById(R.id.magic_indicator))) if (t.getText().toString().equals("高德数据")) t.performClick();
    }

    @Test
    public void mapTipsKeepToTheLocatedCity() {
        SearchMapActivity search = openSearch(home("13800000042"));
        // Waits for the city label to take the located city before typing, so the tips query is
        // made for 北京市.
        settle(() -> ((TextView) search.findViewById(R.id.tv_city)).getText().toString().equals("北京市"));
        ((EditText) search.findViewById(R.id.ed_key)).setText("公园");
        mapTab(search);
        View results = search.findViewById(R.id.serchrecycleview);
        settle(() -> texts(results).contains("天坛公园"));
        // A park elsewhere with the same word must be absent, so the tips stay inside the located
        // city.
        assertFalse(texts(results).contains("包公园"));
    }

    @Test
    public void theSearchedPlacesMarkerTakesATap() throws Exception {
        HomeFragment home = home("13800000124");
        MapView map = home.getView().findViewById(R.id.map);
        Thread.sleep(1600);
        drag(map, 20, 20);
        settle(() -> outlet(map.getMap(), "天安门服务点") != null);
        SearchMapActivity search = openSearch(home);
        ((EditText) search.findViewById(R.id.ed_key)).setText("天安门");
        mapTab(search);
        ViewGroup results = search.findViewById(R.id.serchrecycleview);
        settle(() -> texts(results).contains("天安门广场"));
        View row = null;
        // Walks the rows from last to first, so the row kept is the first one holding 天安门广场.
        for (int i = results.getChildCount() - 1; i >= 0; i--) if (texts(results.getChildAt(i)).contains("天安门广场")) row = results.getChildAt(i);
        row.performClick();
        // Waits for the marker that the chosen search result puts on the map.
        settle(() -> chosen(map.getMap()) != null);
        String title = text(home, R.id.tv_title);
        LatLng at = chosen(map.getMap()).getPosition();
        tap(map, at); // its bubble
        tap(map, at); // the marker under it
        // After both taps the panel stays open with the title it had before them.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rel2).getVisibility());
        assertEquals(title, text(home, R.id.tv_title));
    }

    /** The marker that a searched address placed: it shows the address and carries no outlet. */
    static Marker chosen(AMap map) {
        // A marker counts as the searched one when it has no attached object and a non-empty
        // snippet; the first such marker on screen is returned, or null.
        for (Marker m : map.getMapScreenMarkers()) if (m.getObject() == null && m.getSnippet() != null && !m.getSnippet().isEmpty()) return m;
        return null;
    }

    /** Says the words into the speech dialog that is showing. */
    static void say(String words) {
        // Works on the whole view tree of the latest shown dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Writes the words into every EditText there, then clicks every TextView reading 说完了.
        for (TextView t : views(root)) if (t instanceof EditText) t.setText(words);
        for (TextView t : views(root)) if (t.getText().toString().equals("说完了")) t.performClick();
    }

    @Test
    public void voiceInputFillsTheSearchAndStartsIt() {
        HomeFragment home = home("13800000020");
        home.getView().findViewById(R.id.iv_voices).performClick();
        say("王府井");
        // The spoken words fill the home search box and carry over as the key when the search
        // screen opens, which then runs the search.
        assertEquals("王府井", text(home, R.id.ed_search));
        SearchMapActivity search = openSearch(home);
        assertEquals("王府井", ((EditText) search.findViewById(R.id.ed_key)).getText().toString());
        settle(() -> texts(search.findViewById(R.id.serchrecycleview)).contains("北京市东城区王府井大街255号"));
    }

    @Test
    public void favouriteAddressesListRemoveAndRoute() {
        signIn("13800000021");
        device(LAT, LNG);
        // Two places are favourited through the API before the list opens; the list shows the
        // later one first.
        favourite("B01001", "天安门广场", 39.9034, 116.3976);
        favourite("B01002", "故宫博物院", 39.9163, 116.3972);
        FavouriteAddressActivity list = start(FavouriteAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavouriteAddressActivity.class).putExtra("type", 1));
        ViewGroup rows = list.findViewById(R.id.recycler_view);
        // Each row gives three texts: the name, the address (here the same as the name) and the
        // remove label.
        settle(() -> texts(rows).equals("故宫博物院\n故宫博物院\n取消收藏\n天安门广场\n天安门广场\n取消收藏\n"));

        rows.getChildAt(0).findViewById(R.id.tv_sc).performClick();
        // Removal is confirmed through the custom dialog's dialog_sure view, not a standard dialog
        // button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_sure).performClick();
        settle(() -> texts(rows).equals("天安门广场\n天安门广场\n取消收藏\n"));
        assertEquals("已取消收藏", toast());

        // With the device position known, clicking a row opens the route screen to that place,
        // whose first plan label is awaited.
        rows.getChildAt(0).performClick();
        RestRouteShowActivity route = follow(list, RestRouteShowActivity.class);
        assertEquals("天安门广场", ((TextView) route.findViewById(R.id.tv_address2)).getText().toString());
        settle(() -> texts(route.findViewById(R.id.line_bottom)).startsWith("方案1\n"));
    }

    @Test
    public void favouriteRouteWaitsForTheLocation() {
        signIn("13825000005");
        favourite("B01001", "天安门广场", 39.9034, 116.3976);
        // this device gives no location
        FavouriteAddressActivity list = start(FavouriteAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavouriteAddressActivity.class).putExtra("type", 1));
        ViewGroup rows = list.findViewById(R.id.recycler_view);
        settle(() -> texts(rows).equals("天安门广场\n天安门广场\n取消收藏\n"));
        // Without a fix, a row click only shows the toast and starts nothing.
        rows.getChildAt(0).performClick();
        assertEquals("获取当前地址失败,请重新获取", toast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    /** Adds a favourite place through the app's own API, as the home panel does. */
    static void favourite(String id, String name, double lat, double lng) {
        // The fields match what the home panel sends: address is set to the name, and type 1 is
        // the kind the list screen is opened with.
        Map<String, Object> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("map_id", id);
        map.put("type", 1);
        map.put("name", name);
        map.put("address", name);
        map.put("lat", lat);
        map.put("lng", lng);
        // Blocks on the first response and requires code 1; the token comes from the preceding
        // signIn.
        assertEquals(1, Apis.getInstanceGson().pointSubmit(Util.body(map)).blockingFirst().getCode());
    }

    /** Every text view under the view, visible or not. */
    static List<TextView> views(View v) {
        // Depth-first with the parent before its children, so texts come out in layout order.
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static Marker outlet(AMap map, String name) {
        // Matches by contains rather than equals, so a title with more text around the name also
        // counts; the first such marker on screen is returned, or null.
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle() != null && m.getTitle().contains(name)) return m;
        return null;
    }
}
