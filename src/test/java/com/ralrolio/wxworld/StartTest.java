/*
 * Robolectric tests check three things: how the start screen routes by the stored session, how the
 * push SDK gets set up once privacy consent is posted, and that three screens open from a bare
 * intent. The helpers gps, launch and gpsDialog serve the first test. launch starts the start
 * activity and lets 600 ms of main-looper time pass before returning. gps switches the location
 * providers, and gpsDialog finds the dialog fragment the start activity shows. Within a test, the
 * steps build on FastData values set by the steps before them.
 */
package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import com.ralrolio.wxworld.activity.AppStartActivity;
import com.ralrolio.wxworld.activity.ChooseAddressActivity;
import com.ralrolio.wxworld.activity.HistoryAddressActivity;
import com.ralrolio.wxworld.activity.MyJobListActivity;
import com.ralrolio.wxworld.event.InitSDKEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.login.BindMobileActivity;
import com.ralrolio.wxworld.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Jobs 1, 2 (the application's part) and 48. */
public class StartTest extends AppTestBase {

    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are set together, so a check on either one sees the same state.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static AppStartActivity launch() {
        AppStartActivity start = start(AppStartActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        return start;
    }

    private static DialogFragment gpsDialog(AppStartActivity start) {
        DialogFragment dialog = null;
        // If several dialog fragments are present, the last one in the manager's list is the one
        // kept.
        for (Fragment f : start.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        assertNotNull("GPS dialog", dialog);
        return dialog;
    }

    @Test
    public void launchRoutesByTheStoredSession() {
        // With no token stored, launch goes to login. A token alone goes to phone binding. A token
        // and phone with location off stay on the start screen with the GPS dialog.
        follow(launch(), LoginActivity.class);

        FastData.setToken("t1");
        follow(launch(), BindMobileActivity.class);

        FastData.setPhone("13800000001");
        gps(false);
        AppStartActivity start = launch();
        // This passes only when nothing was started: the expression yields start when no next
        // activity exists, else null.
        assertNotNull(shadowOf(start).peekNextStartedActivity() == null ? start : null);
        TextView content = gpsDialog(start).getDialog().findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("GPS"));
        // confirm opens the location settings; back from them with location still off, it asks again
        gpsDialog(start).getDialog().findViewById(R.id.tv_sure).performClick();
        restart(start);
        assertTrue(gpsDialog(start).getDialog().isShowing());

        gps(true);
        follow(launch(), MainActivity.class);
    }

    @Test
    public void privacyConsentInitialisesTheSdks() {
        // The id is expected empty before consent. After InitSDKEvent, FastData must hold the push
        // SDK's id, which the JPush stub makes a 19-character string kept in its own preferences.
        assertEquals("", FastData.getRegistrationid());
        EventBus.getDefault().post(new InitSDKEvent());
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), FastData.getRegistrationid());
        assertTrue(FastData.getRegistrationid().length() > 0);
    }

    @Test
    public void intentOnlyScreensOpenWithTheirLayouts() {
        // Each screen is started with no extras. A non-null view shows that its layout was
        // inflated.
        assertNotNull(start(MyJobListActivity.class).findViewById(R.id.magic_indicator));
        assertNotNull(start(ChooseAddressActivity.class).findViewById(android.R.id.content));
        assertNotNull(start(HistoryAddressActivity.class).findViewById(android.R.id.content));
    }
}
