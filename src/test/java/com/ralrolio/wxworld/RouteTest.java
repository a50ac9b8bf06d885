/*
 * Robolectric tests that drive the route, navigation and place-choosing screens much as a user
 * would, using helpers from HomeMapTest and AppTestBase. Each step taps a view, follows the
 * activity it starts, and uses settle to wait until asynchronous map or search answers reach the
 * UI. Steps share state through saved favourites, the device location set with device, the
 * AMapNavi singleton's calculated paths and EventBus sticky events. The helpers text, pick,
 * pickFavourite and names find rows by the text they show rather than by position.
 */
package com.ralrolio.wxworld;

import static com.ralrolio.wxworld.HomeMapTest.LAT;
import static com.ralrolio.wxworld.HomeMapTest.LNG;
import static com.ralrolio.wxworld.HomeMapTest.TIANANMEN;
import static com.ralrolio.wxworld.HomeMapTest.drag;
import static com.ralrolio.wxworld.HomeMapTest.favourite;
import static com.ralrolio.wxworld.HomeMapTest.home;
import static com.ralrolio.wxworld.HomeMapTest.tap;
import static com.ralrolio.wxworld.HomeMapTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.ralrolio.wxworld.activity.FavouriteAddressActivity;
import com.ralrolio.wxworld.activity.RidingNavActivity;
import com.ralrolio.wxworld.base.NavActivity;
import com.ralrolio.wxworld.fragment.HomeFragment;
import com.ralrolio.wxworld.map.AddressBean;
import com.ralrolio.wxworld.map.ChooseMapActivity;
import com.ralrolio.wxworld.map.ChooseMapAddressActivity;
import com.ralrolio.wxworld.map.InputTipsAdapter;
import com.ralrolio.wxworld.map.RestRouteShowActivity;
import com.selmezo.znjtyw.utils.dialog.ChooseNavDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Issue 10: jobs 22 to 24, routes, navigation and choosing a place. */
public class RouteTest extends AppTestBase {

    /**
     * Casts the view to TextView, so an id that names another kind of view throws
     * ClassCastException, and an id missing from the layout throws NullPointerException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row of the list that shows the text. */
    static void pick(ViewGroup list, String text) {
        // Only child views that are currently laid out are searched, so a row scrolled out of view
        // is not found even if the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) {
                View row = list.getChildAt(i);
                // A ListView needs performItemClick so that its item-click listener fires. The
                // child index is passed as both position and id, which matches the adapter
                // position only while the list is scrolled to its top.
                if (list instanceof ListView) ((ListView) list).performItemClick(row, i, i);
                else row.performClick();
                return;
            }
        // The message carries all the text the list shows, so a failing test reports what was
        // there instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void routesWalkRideDriveBetweenChosenPlaces() {
        HomeFragment home = home("13800000022");
        // Saves a favourite that the favourites screen later lists.
        favourite("B01002", "故宫博物院", 39.9163, 116.3972);
        home.getView().findViewById(R.id.line_walk).performClick();
        RestRouteShowActivity route = follow(home.getActivity(), RestRouteShowActivity.class);
        View panel = route.findViewById(R.id.line_bottom);
        // The start field begins with the place the home map shows.
        assertEquals("天安门广场", text(route, R.id.tv_address1));

        route.findViewById(R.id.tv_address2).performClick();
        ChooseMapActivity chooser = follow(route, ChooseMapActivity.class);
        ViewGroup places = chooser.findViewById(R.id.ibus_recycler);
        // pick throws at once if the row is absent, so the test first waits for the search answer
        // to fill the list.
        settle(() -> texts(places).contains("国贸大厦"));
        pick(places, "国贸大厦");
        // Choosing a place finishes the chooser and writes the name into the destination field of
        // the route screen.
        assertTrue(chooser.isFinishing());
        assertEquals("国贸大厦", text(route, R.id.tv_address2));
        // The panel text is matched as a whole, with newline-separated lines. A 5.x km route
        // taking 1 hour and 1x minutes is about 5 km/h, walking pace.
        settle(() -> panel.getVisibility() == View.VISIBLE && texts(panel).matches("方案1\n1小时1\\d分钟\n5\\.\\d+km\n开始导航\n"));
        route.findViewById(R.id.nav_1).performClick();
        // After nav_1 the same 5.x km takes 8 minutes, about 37 km/h.
        settle(() -> texts(panel).matches("方案1\n8分钟\\d+秒\n5\\.\\d+km\n开始导航\n"));
        route.findViewById(R.id.nav_2).performClick();
        // After nav_2 it takes 22 minutes: 5 km in 22 minutes is about 13.6 km/h.
        settle(() -> texts(panel).matches("方案1\n22分钟\\d+秒\n5\\.\\d+km\n开始导航\n"));

        route.findViewById(R.id.tv_sc_address).performClick();
        FavouriteAddressActivity favourites = follow(route, FavouriteAddressActivity.class);
        ViewGroup rows = favourites.findViewById(R.id.recycler_view);
        settle(() -> texts(rows).contains("故宫博物院"));
        pick(rows, "故宫博物院");
        assertEquals("故宫博物院", text(route, R.id.tv_address2));
        // The palace is nearer, 1.x km. The mode chosen last stays selected: at the nav_2 pace,
        // 1.2 km takes about 5.3 minutes, which fits the 5 or 6 minutes matched here.
        settle(() -> texts(panel).matches("方案1\n[56]分钟\\d+秒\n1\\.\\d+km\n开始导航\n"));
    }

    @Test
    public void navigationStartsForTheModeAndAsksBeforeLeaving() throws Exception {
        HomeFragment home = home("13800000023");
        MapView map = home.getView().findViewById(R.id.map);
        tap(map, TIANANMEN);
        home.getView().findViewById(R.id.btn_nav).performClick();
        // Idling the main looper lets the dialog fragment attach before the child fragments are
        // searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChooseNavDialogFragment choice = null;
        // choice stays null if no dialog was shown, and the next line then fails with
        // NullPointerException.
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof ChooseNavDialogFragment) choice = (ChooseNavDialogFragment) f;
        assertEquals("导航至天安门广场", ((TextView) choice.getView().findViewById(R.id.tv_title)).getText().toString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers the AMap package with the shadow package manager, so the AMap option finds
        // that app installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        choice.getView().findViewById(R.id.tv_gd_nav).performClick();
        Intent out = shadowOf(home.getActivity()).getNextStartedActivity();
        // The started intent's URI carries the tapped place's latitude, longitude and name as the
        // destination.
        assertEquals("androidamap://route?sourceApplication=amap&dlat=39.9034&dlon=116.3976&dname=天安门广场&dev=0&t=2", out.getDataString());

        favourite("B01002", "故宫博物院", 39.9163, 116.3972);
        home.getView().findViewById(R.id.line_bike).performClick();
        RestRouteShowActivity route = follow(home.getActivity(), RestRouteShowActivity.class);
        route.findViewById(R.id.tv_sc_address).performClick();
        pickFavourite(follow(route, FavouriteAddressActivity.class), "故宫博物院");
        settle(() -> route.findViewById(R.id.line_bottom).getVisibility() == View.VISIBLE);
        route.findViewById(R.id.btn_start).performClick();
        RidingNavActivity nav = follow(route, RidingNavActivity.class);
        assertEquals("故宫博物院", nav.getIntent().getStringExtra("address2"));
        // The settle lambda cannot throw checked exceptions, so any exception is rethrown as an
        // AssertionError that fails the test.
        settle(() -> {
            try {
                return !AMapNavi.getInstance(nav).getNaviPaths().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AMapNaviPath path = AMapNavi.getInstance(nav).getNaviPaths().values().iterator().next();
        // The first two path points are the start and the destination: the device location and the
        // chosen favourite.
        NaviLatLng from = path.getCoordList().get(0), to = path.getCoordList().get(1);
        assertEquals(LAT, from.getLatitude(), 1e-9);
        assertEquals(LNG, from.getLongitude(), 1e-9);
        assertEquals(39.9163, to.getLatitude(), 1e-9);
        // This asserts a riding speed of 4 m/s within one second: a path of 1200 m must take about
        // 300 s.
        assertEquals(path.getAllLength() / 4.0, path.getAllTime(), 1);

        // The back control is found by its label inside the navigation view, not by an id.
        for (TextView t : views(nav.findViewById(R.id.navi_view))) if (t.getText().toString().equals("返回")) t.performClick();
        // The dialog's second line of text holds the question asked before leaving.
        assertEquals("确认退出导航？", texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).split("\n")[1]);
        // Confirming the dialog finishes the navigation screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_sure).performClick();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void driveNavigationRoutesFromTheStartOnly() throws Exception {
        // The listener is added before the activity starts, so the first route calculation is
        // recorded.
        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        List<Double> routeStarts = new ArrayList<>();
        navi.addAMapNaviListener(new NavActivity() {
            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                // Records the start latitude of the first route in each successful calculation.
                routeStarts.add(navi.getNaviPaths().get(result.getRouteid()[0]).getCoordList().get(0).getLatitude());
            }
        });
        // Type 1 with start lat/lng and destination lat1/lng1.
        start(RidingNavActivity.class, new Intent(RuntimeEnvironment.getApplication(), RidingNavActivity.class).putExtra("type", 1)
                .putExtra("lat", LAT).putExtra("lng", LNG).putExtra("lat1", 39.9163).putExtra("lng1", 116.3972));
        settle(() -> !routeStarts.isEmpty());
        // Exactly one calculation must have been recorded by now, and it must start at the device
        // latitude.
        assertEquals(Collections.singletonList(LAT), routeStarts);
    }

    /**
     * Waits for the favourites list to show the name, then taps its row.
     */
    static void pickFavourite(FavouriteAddressActivity favourites, String name) {
        ViewGroup rows = favourites.findViewById(R.id.recycler_view);
        settle(() -> texts(rows).contains(name));
        pick(rows, name);
    }

    @Test
    public void chooseAPlaceByDragOrSearch() {
        signIn("13800000024");
        device(LAT, LNG);
        ChooseMapActivity chooser = start(ChooseMapActivity.class);
        ViewGroup places = chooser.findViewById(R.id.ibus_recycler);
        // Before any key is typed, the list shows places near the device.
        settle(() -> texts(places).contains("王府井百货"));
        ((EditText) chooser.findViewById(R.id.ed_key)).setText("故宫");
        // A typed key replaces the nearby rows with search results, and the best match comes
        // first.
        settle(() -> texts(places).startsWith("故宫博物院\n"));

        ChooseMapAddressActivity pick = start(ChooseMapAddressActivity.class);
        TextView address = pick.findViewById(R.id.tv_address);
        ListView nearby = pick.findViewById(R.id.search_list);
        // The address field shows the place under the map centre, and the nearby list fills
        // alongside it.
        settle(() -> address.getText().toString().equals("北京市东城区东长安街") && texts(nearby).contains("王府井百货"));
        MapView map = pick.findViewById(R.id.map);
        // Dragging 300 pixels leftward moves the map centre, and the address follows it.
        drag(map, -300, 0);
        settle(() -> address.getText().toString().equals("北京市东城区正义路2号"));

        TextView search = null;
        // keyWord is a container; the last EditText inside it is used as the search box.
        for (TextView t : views(pick.findViewById(R.id.keyWord))) if (t instanceof EditText) search = t;
        search.setText("天坛");
        ListView tips = pick.findViewById(R.id.inputtip_list);
        settle(() -> texts(tips).contains("天坛公园"));
        // The look button on the first tip moves the camera to that tip's position without
        // choosing it.
        tips.getChildAt(0).findViewById(R.id.btn_look).performClick();
        settle(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 39.8822) < 1e-6);
        pick(tips, "天坛公园");
        assertTrue(pick.isFinishing());
        // The choice is posted as a sticky event, so it can still be read after the picker has
        // finished.
        AddressBean chosen = EventBus.getDefault().getStickyEvent(AddressBean.class);
        assertEquals("天坛公园", chosen.getTitle());
        assertEquals(116.4066, chosen.getLongitude(), 1e-9);
    }

    /** AMap search's code for a network failure; the answer then carries no result. */
    static final int NETWORK_ERROR = 1804;

    @Test
    public void chooserListFollowsFailedAndEmptyAnswers() {
        signIn("13800000025");
        device(LAT, LNG);
        ChooseMapActivity chooser = start(ChooseMapActivity.class);
        ViewGroup places = chooser.findViewById(R.id.ibus_recycler);
        settle(() -> texts(places).contains("王府井百货"));
        // Calls the search callback directly with no result and the network error code; rows
        // already shown must remain.
        chooser.onPoiSearched(null, NETWORK_ERROR);
        assertTrue(texts(places).contains("王府井百货"));
        // No outlet is near Hefei: the rows of Beijing go.
        ((MapView) chooser.findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.820567, 117.227267), 16));
        // Waits until the list has been emptied by the answer for the new map centre.
        settle(() -> texts(places).isEmpty());
    }

    @Test
    public void pickerListsALoneOutletAndKeepsItOnAFailedSearch() {
        signIn("13800000026");
        // West of Guangzhou only 北京路步行街网点, an outlet with a picture, is within reach.
        device(23.1237, 112.99);
        ChooseMapAddressActivity pick = start(ChooseMapAddressActivity.class);
        ListView nearby = pick.findViewById(R.id.search_list);
        settle(() -> texts(nearby).contains("北京路步行街网点"));
        // The same failed answer must not clear the lone outlet from the picker's list.
        pick.onPoiSearched(null, NETWORK_ERROR);
        assertTrue(texts(nearby).contains("北京路步行街网点"));
    }

    /**
     * Reads the adapter's items rather than the child views, so rows that are not laid out count
     * too. Returns an empty string when no adapter is set.
     */
    static String names(ListView tips) {
        StringBuilder out = new StringBuilder();
        ListAdapter a = tips.getAdapter();
        // Assumes every adapter item is a Tip.
        for (int i = 0; a != null && i < a.getCount(); i++) out.append(((Tip) a.getItem(i)).getName()).append('\n');
        return out.toString();
    }

    @Test
    public void typedTextAsksForItsOwnTipsOnce() {
        signIn("13800000027");
        device(LAT, LNG);
        ChooseMapAddressActivity pick = start(ChooseMapAddressActivity.class);
        ListView nearby = pick.findViewById(R.id.search_list), tips = pick.findViewById(R.id.inputtip_list);
        settle(() -> texts(nearby).contains("王府井百货"));
        TextView search = null;
        for (TextView t : views(pick.findViewById(R.id.keyWord))) if (t instanceof EditText) search = t;
        search.setText("天");
        // Half a second passes between the two texts, so the tips for "天" and for "天坛" are asked
        // for separately.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        search.setText("天坛");
        settle(() -> names(tips).contains("天坛公园"));
        // Only the tips for the final text are shown, and the earlier "天" answer adds nothing.
        assertEquals("天坛公园\n", names(tips));
        search.setText("天");
        settle(() -> names(tips).contains("天安门广场"));
        // The limit -1 keeps trailing empty pieces, so the count is the number of pieces minus
        // one. For example, "天安门广场\n天坛公园\n" splits into 2 pieces, giving 1.
        assertEquals(1, names(tips).split("天坛公园", -1).length - 1);
    }

    @Test
    public void aTipWithoutAddressHasNoLookButton() {
        // line has a name but no address and no position.
        Tip place = new Tip(), line = new Tip();
        place.setName("天坛公园");
        place.setAddress("天坛路甲1号");
        place.setPostion(new LatLonPoint(39.8822, 116.4066));
        line.setName("天坛");
        InputTipsAdapter adapter = new InputTipsAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(place, line));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_look).getVisibility());
        // Passing the first row back as the recycled view checks that the button is hidden again
        // rather than left visible.
        assertEquals(View.GONE, adapter.getView(1, row, parent).findViewById(R.id.btn_look).getVisibility());
    }

    @Test
    public void myLocationRoutesFromTheDeviceAndNavigationGetsTheShownRoute() throws Exception {
        device(LAT, LNG);
        RestRouteShowActivity route = start(RestRouteShowActivity.class, new Intent(RuntimeEnvironment.getApplication(), RestRouteShowActivity.class)
                .putExtra("lat1", 39.9087).putExtra("lng1", 116.4602).putExtra("address1", "国贸大厦")
                .putExtra("lat", 39.9163).putExtra("lng", 116.3972).putExtra("address2", "故宫博物院"));
        // Replaces the start with the device location, which starts a new route calculation.
        route.findViewById(R.id.tv_my_location).performClick();
        AMapNavi navi = AMapNavi.getInstance(route);
        // Waits until exactly one path exists and it starts at the device latitude.
        settle(() -> navi.getNaviPaths().size() == 1 && Math.abs(navi.getNaviPaths().values().iterator().next().getCoordList().get(0).getLatitude() - LAT) < 1e-9);
        long shown = navi.getNaviPaths().keySet().iterator().next();
        // Lets any pending work run before tapping start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        route.findViewById(R.id.btn_start).performClick();
        // The navigation intent must carry the id of the path on screen; 0 is returned if the
        // extra is missing.
        assertEquals(shown, shadowOf(route).getNextStartedActivity().getLongExtra("pathId", 0));
    }
}
