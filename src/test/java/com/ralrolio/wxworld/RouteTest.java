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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.ralrolio.wxworld.activity.FavouriteAddressActivity;
import com.ralrolio.wxworld.activity.RidingNavActivity;
import com.ralrolio.wxworld.base.NavActivity;
import com.ralrolio.wxworld.fragment.HomeFragment;
import com.ralrolio.wxworld.map.AddressBean;
import com.ralrolio.wxworld.map.ChooseMapActivity;
import com.ralrolio.wxworld.map.ChooseMapAddressActivity;
import com.ralrolio.wxworld.map.RestRouteShowActivity;
import com.selmezo.znjtyw.utils.dialog.ChooseNavDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 10: jobs 22 to 24, routes, navigation and choosing a place. */
public class RouteTest extends AppTestBase {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row of the list that shows the text. */
    static void pick(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) {
                View row = list.getChildAt(i);
                if (list instanceof ListView) ((ListView) list).performItemClick(row, i, i);
                else row.performClick();
                return;
            }
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void routesWalkRideDriveBetweenChosenPlaces() {
        HomeFragment home = home("13800000022");
        favourite("B01002", "故宫博物院", 39.9163, 116.3972);
        home.getView().findViewById(R.id.line_walk).performClick();
        RestRouteShowActivity route = follow(home.getActivity(), RestRouteShowActivity.class);
        View panel = route.findViewById(R.id.line_bottom);
        assertEquals("天安门广场", text(route, R.id.tv_address1));

        route.findViewById(R.id.tv_address2).performClick();
        ChooseMapActivity chooser = follow(route, ChooseMapActivity.class);
        ViewGroup places = chooser.findViewById(R.id.ibus_recycler);
        settle(() -> texts(places).contains("国贸大厦"));
        pick(places, "国贸大厦");
        assertTrue(chooser.isFinishing());
        assertEquals("国贸大厦", text(route, R.id.tv_address2));
        settle(() -> panel.getVisibility() == View.VISIBLE && texts(panel).matches("方案1\n1小时1\\d分钟\n5\\.\\d+km\n开始导航\n"));
        route.findViewById(R.id.nav_1).performClick();
        settle(() -> texts(panel).matches("方案1\n8分钟\\d+秒\n5\\.\\d+km\n开始导航\n"));
        route.findViewById(R.id.nav_2).performClick();
        settle(() -> texts(panel).matches("方案1\n22分钟\\d+秒\n5\\.\\d+km\n开始导航\n"));

        route.findViewById(R.id.tv_sc_address).performClick();
        FavouriteAddressActivity favourites = follow(route, FavouriteAddressActivity.class);
        ViewGroup rows = favourites.findViewById(R.id.recycler_view);
        settle(() -> texts(rows).contains("故宫博物院"));
        pick(rows, "故宫博物院");
        assertEquals("故宫博物院", text(route, R.id.tv_address2));
        settle(() -> texts(panel).matches("方案1\n[56]分钟\\d+秒\n1\\.\\d+km\n开始导航\n"));
    }

    @Test
    public void navigationStartsForTheModeAndAsksBeforeLeaving() throws Exception {
        HomeFragment home = home("13800000023");
        MapView map = home.getView().findViewById(R.id.map);
        tap(map, TIANANMEN);
        home.getView().findViewById(R.id.btn_nav).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChooseNavDialogFragment choice = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof ChooseNavDialogFragment) choice = (ChooseNavDialogFragment) f;
        assertEquals("导航至天安门广场", ((TextView) choice.getView().findViewById(R.id.tv_title)).getText().toString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        choice.getView().findViewById(R.id.tv_gd_nav).performClick();
        Intent out = shadowOf(home.getActivity()).getNextStartedActivity();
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
        settle(() -> {
            try {
                return !AMapNavi.getInstance(nav).getNaviPaths().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AMapNaviPath path = AMapNavi.getInstance(nav).getNaviPaths().values().iterator().next();
        NaviLatLng from = path.getCoordList().get(0), to = path.getCoordList().get(1);
        assertEquals(LAT, from.getLatitude(), 1e-9);
        assertEquals(LNG, from.getLongitude(), 1e-9);
        assertEquals(39.9163, to.getLatitude(), 1e-9);
        assertEquals(path.getAllLength() / 4.0, path.getAllTime(), 1);

        for (TextView t : views(nav.findViewById(R.id.navi_view))) if (t.getText().toString().equals("返回")) t.performClick();
        assertEquals("确认退出导航？", texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).split("\n")[1]);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_sure).performClick();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void driveNavigationRoutesFromTheStartOnly() throws Exception {
        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());
        List<Double> routeStarts = new ArrayList<>();
        navi.addAMapNaviListener(new NavActivity() {
            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                routeStarts.add(navi.getNaviPaths().get(result.getRouteid()[0]).getCoordList().get(0).getLatitude());
            }
        });
        start(RidingNavActivity.class, new Intent(RuntimeEnvironment.getApplication(), RidingNavActivity.class).putExtra("type", 1)
                .putExtra("lat", LAT).putExtra("lng", LNG).putExtra("lat1", 39.9163).putExtra("lng1", 116.3972));
        settle(() -> !routeStarts.isEmpty());
        assertEquals(Collections.singletonList(LAT), routeStarts);
    }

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
        settle(() -> texts(places).contains("王府井百货"));
        ((EditText) chooser.findViewById(R.id.ed_key)).setText("故宫");
        settle(() -> texts(places).startsWith("故宫博物院\n"));

        ChooseMapAddressActivity pick = start(ChooseMapAddressActivity.class);
        TextView address = pick.findViewById(R.id.tv_address);
        ListView nearby = pick.findViewById(R.id.search_list);
        settle(() -> address.getText().toString().equals("北京市东城区东长安街") && texts(nearby).contains("王府井百货"));
        MapView map = pick.findViewById(R.id.map);
        drag(map, -300, 0);
        settle(() -> address.getText().toString().equals("北京市东城区正义路2号"));

        TextView search = null;
        for (TextView t : views(pick.findViewById(R.id.keyWord))) if (t instanceof EditText) search = t;
        search.setText("天坛");
        ListView tips = pick.findViewById(R.id.inputtip_list);
        settle(() -> texts(tips).contains("天坛公园"));
        tips.getChildAt(0).findViewById(R.id.btn_look).performClick();
        settle(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 39.8822) < 1e-6);
        pick(tips, "天坛公园");
        assertTrue(pick.isFinishing());
        AddressBean chosen = EventBus.getDefault().getStickyEvent(AddressBean.class);
        assertEquals("天坛公园", chosen.getTitle());
        assertEquals(116.4066, chosen.getLongitude(), 1e-9);
    }
}
