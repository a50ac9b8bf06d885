package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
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

    @Test
    public void pointsRecordFiltersByType() {
        signIn("13900000032");
        MinenItegralRecordActivity record = start(MinenItegralRecordActivity.class);
        View root = record.getWindow().getDecorView();
        until(() -> text(root, R.id.recycle_view).contains("注册赠送"));
        assertEquals("100\n", text(root, R.id.tv_num));
        click(root, R.id.btn_zc);
        until(() -> text(root, R.id.recycle_view).isEmpty());
        click(root, R.id.btn_sr);
        until(() -> text(root, R.id.recycle_view).contains("注册赠送"));
        click(root, R.id.btn_dh);
        assertEquals(MineShopActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopListsSearchesAndPagesGoods() {
        MineShopActivity shop = start(MineShopActivity.class);
        View root = shop.getWindow().getDecorView();
        until(() -> text(root, R.id.goods_list_recyview).contains("地图车载支架"));
        assertEquals("蓝牙耳机\n80\n兑换\n充电宝\n300\n兑换\n地图车载支架\n40\n兑换\n", text(root, R.id.goods_list_recyview));
        assertEquals("数码\n家居\n食品\n出行\n", text(root, R.id.type_recyclerview));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) root.findViewById(R.id.xbanner)).getChildAt(0)).getAdapter().getCount());
        pull(root.findViewById(R.id.smartRefreshLayout), true);
        settle();
        assertEquals(3, count(root, R.id.goods_list_recyview));
        ((android.widget.EditText) root.findViewById(R.id.ed_key)).setText("耳机");
        click(root, R.id.btn_search);
        until(() -> count(root, R.id.goods_list_recyview) == 1);
        assertTrue(text(root, R.id.goods_list_recyview).startsWith("蓝牙耳机"));
        pull(root.findViewById(R.id.smartRefreshLayout), false);
        until(() -> count(root, R.id.goods_list_recyview) == 3);

        ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.type_recyclerview)).getChildAt(1).performClick();
        ShopListActivity list = follow(shop, ShopListActivity.class);
        View l = list.getWindow().getDecorView();
        until(() -> text(l, R.id.goodslist_recyclerview).contains("保温杯"));
        assertEquals(1, count(l, R.id.goodslist_recyclerview));
        ((androidx.recyclerview.widget.RecyclerView) l.findViewById(R.id.type_recyclerview)).getChildAt(0).performClick();
        until(() -> count(l, R.id.goodslist_recyclerview) == 2);
        ((android.widget.EditText) l.findViewById(R.id.ed_search_key)).setText("充电");
        click(l, R.id.btn_search);
        until(() -> count(l, R.id.goodslist_recyclerview) == 1);
        pull(l.findViewById(R.id.smartRefreshLayout), true);
        settle();
        assertEquals("充电宝\n300\n兑换\n", text(l, R.id.goodslist_recyclerview));
    }

    /** Gives an answer that changes nothing on screen time to arrive. */
    private static void settle() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int count(View root, int id) {
        return ((androidx.recyclerview.widget.RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /** Drags the refresh layout: up past the end loads more, down past the top refreshes. */
    private static void pull(View layout, boolean up) {
        View content = ((android.view.ViewGroup) layout).getChildAt(0);
        content.scrollBy(0, up ? 100000 : -100000);
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = up ? new float[]{400, 300, 100, 100} : new float[]{100, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
