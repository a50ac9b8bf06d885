package com.ralrolio.wxworld;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.ralrolio.wxworld.entity.LoginEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.http.Apis;
import com.ralrolio.wxworld.http.BaseResponse;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = StandInServer.start(0);
        System.setProperty("wxworld.server", server.url());
    }

    /**
     * Robolectric gives each test a new Application, as a new process would have; the location
     * helper, the navigation engine and the last-tap time, kept in static fields, start afresh
     * with it too. The user has granted the location permission the app asks for.
     */
    @Before
    public void freshProcess() throws Exception {
        java.lang.reflect.Field client = GDLocationUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        java.lang.reflect.Field lastClick = Util.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, -1000L);
        AMapNavi.destroy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds: answers arrive from the network threads. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Like await, but the main looper's clock keeps pace with real time, so delayed posts come due. */
    public static void settle(BooleanSupplier done) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The device is at (lat, lng): its location providers report a fix there. */
    public static void device(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** The user comes back to the screen, as when the screen above it closes: it pauses and resumes. */
    public static void back(Activity activity) {
        for (ActivityController<?> screen : screens) if (screen.get() == activity) screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user leaves the screen for another app and returns: it saves its state, stops and restarts. */
    public static void restart(Activity activity) {
        for (ActivityController<?> screen : screens)
            if (screen.get() == activity) screen.pause().saveInstanceState(new android.os.Bundle()).stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the test's screens; the next test, like a new process, gets a new event bus. */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens)
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        screens.clear();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Follows the activity's next started intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        return start(expected, intent);
    }

    /** The latest toast's text; the app's ToastUtils shows it in its own view, in android.R.id.message. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view != null && view.findViewById(android.R.id.message) != null
                ? ((TextView) view.findViewById(android.R.id.message)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Logs a user in with an SMS code through the app's own API and stores the session as the login screens do. */
    public static String signIn(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        Apis.getInstanceGson().sendsms(Util.body(map)).blockingFirst();
        map.put("smscode", server.smsCode(phone));
        BaseResponse<LoginEntity> login = Apis.getInstanceGson().smslogin(Util.body(map)).blockingFirst();
        FastData.setToken(login.getData().getToken());
        FastData.setPhone(phone);
        return login.getData().getToken();
    }

    /** All texts that a person sees under the view. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
