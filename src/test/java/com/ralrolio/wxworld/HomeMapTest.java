package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ralrolio.wxworld.fragment.HomeFragment;

import org.junit.Test;

import java.security.Permission;

/** Issue 9: jobs 15 to 21, the main screen and the home map. */
public class HomeMapTest extends AppTestBase {
    /** The device stands by Tian'anmen, near the stand-in's Beijing places and outlets. */
    static final double LAT = 39.9050, LNG = 116.3970;

    /** Signs in, starts the main screen and waits for the home map's first location fix. */
    static HomeFragment home(String phone) {
        signIn(phone);
        device(LAT, LNG);
        MainActivity main = start(MainActivity.class);
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        TextView located = home.getView().findViewById(R.id.tv_location_address);
        settle(() -> located.getText().length() > 0);
        return home;
    }

    static void touch(View map, int action, float x, float y) {
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(MapView map, LatLng at) {
        Point p = map.getMap().getProjection().toScreenLocation(at);
        touch(map, MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(map, MotionEvent.ACTION_UP, p.x, p.y);
    }

    static void drag(MapView map, float dx, float dy) {
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) touch(map, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        touch(map, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void mainTabsAndBackTwiceExits() {
        signIn("13000000000");
        assertEquals("首页\n我的\n", texts(start(MainActivity.class).findViewById(R.id.pageBottomTabLayout)));

        signIn("13800000015");
        MainActivity main = start(MainActivity.class);
        assertEquals("首页\n发现\n我的\n", texts(main.findViewById(R.id.pageBottomTabLayout)));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        SecurityManager exitGuard = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(exitGuard);
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            throw new AssertionError("second Back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeMapShowsUserPlaceOutletsAndPanel() throws Exception {
        HomeFragment home = home("13800000016");
        assertEquals("北京市东城区东长安街", text(home, R.id.tv_location_address));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.v_unred).getVisibility());

        MapView map = home.getView().findViewById(R.id.map);
        Thread.sleep(1600);
        drag(map, 20, 20);
        settle(() -> outlet(map.getMap(), "天安门服务点") != null);
        tap(map, outlet(map.getMap(), "天安门服务点").getPosition());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rel2).getVisibility());
        assertEquals("东城区 天安门服务点", text(home, R.id.tv_title));
        assertTrue(text(home, R.id.tv_distance), text(home, R.id.tv_distance).matches("距离你4\\d\\d\\.\\dm"));

        tap(map, new LatLng(39.9034, 116.3976));
        assertEquals("天安门广场", text(home, R.id.tv_title));
        assertTrue(text(home, R.id.tv_distance), text(home, R.id.tv_distance).matches("距离你1\\d\\d\\.\\dm"));

        home.getView().findViewById(R.id.line_map_style).performClick();
        View styles = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("标准地图\n夜间地图\n卫星地图\n", texts(styles));
        ((android.view.ViewGroup) styles).getChildAt(1).performClick();
        assertEquals(0xff1f2a3a, ((ColorDrawable) map.getBackground()).getColor());
    }

    static Marker outlet(AMap map, String name) {
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle() != null && m.getTitle().contains(name)) return m;
        return null;
    }
}
