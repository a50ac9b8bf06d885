package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrolio.wxworld.activity.*;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.MineFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs 31-39: the mine tab, points, shop, orders, addresses, VIP, poster and messages. */
public class MineShopTest extends AppTestBase {

    /** Lets time pass (frames, delays, the fast-click guard) while waiting for the condition. */
    private static void until(BooleanSupplier done) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return texts(root.findViewById(id));
    }

    private static MineFragment mineTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsTheMemberAndOpensEveryScreen() {
        signIn("13900000001");
        FastData.setCity("北京市");
        MainActivity main = start(MainActivity.class);
        View mine = mineTab(main).getView();
        until(() -> text(mine, R.id.tv_nick_name).contains("会员小王"));
        assertEquals("500\n", text(mine, R.id.tv_points));
        assertEquals("0\n", text(mine, R.id.tv_mistake));
        assertTrue(text(mine, R.id.rel_vip).contains("年度会员"));
        assertTrue(text(mine, R.id.rel_vip).contains("到期时间:2099-12-31"));
        assertEquals("立即续费\n", text(mine, R.id.btn_xf));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.v_unred).getVisibility());

        int[] ids = {R.id.line_jf, R.id.btn_xf, R.id.iv_setting, R.id.line_mine_dz, R.id.line_my_order, R.id.line_mine_jc,
                R.id.line_mine_sc, R.id.line_mine_job, R.id.line_shop, R.id.line_mine_integeral_recored, R.id.line_mine_rsume,
                R.id.line_share, R.id.line_mine_sc_address_manager, R.id.line_mine_address_manager, R.id.line_mistake,
                R.id.iv_message, R.id.iv_open_vip, R.id.iv_map_dz, R.id.line_publish, R.id.iv_head};
        Class<?>[] screens = {MinenItegralRecordActivity.class, OpenVipActivity.class, SettingActivity.class,
                MineCustomizedActivity.class, IntegralOrderActivity.class, MyMistakeActivity.class, MyFavoritesActivity.class,
                ReceivedFloodActivity.class, MineShopActivity.class, MinenItegralRecordActivity.class, MyRsumeActivity.class,
                BigPicActivity.class, FavouriteAddressActivity.class, AddressListActivity.class, MyMistakeActivity.class,
                MessageListActivity.class, OpenVipActivity.class, MapofIndividuationActivity.class, MinePublishActivity.class,
                PersonalDateActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(mine, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(mine, R.id.tv_city);
        LookVipCityListActivity cities = follow(main, LookVipCityListActivity.class);
        until(() -> texts(cities.findViewById(R.id.recyclerView)).contains("上海市"));
        assertTrue(texts(cities.findViewById(R.id.recyclerView)).contains("北京市\n年度会员"));
    }
}
