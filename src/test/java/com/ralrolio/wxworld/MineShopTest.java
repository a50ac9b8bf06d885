/*
 * Robolectric tests that drive the profile tab and every screen it opens: points records, the
 * goods shop and its category lists, exchanges and points orders, addresses, VIP purchase and
 * renewal, the share poster and messages. Each test signs a user in, starts an activity, and then
 * clicks views and waits with `until`, which moves the main looper's clock forward between polls,
 * before checking texts, row counts and the intents that were started. Server data is prepared
 * either through the app's own `Apis` calls, run synchronously with `blockingFirst`, or by editing
 * the `server` object's private fields through reflection. Payments never complete, so the tests
 * count the refused WeChat pay requests in the log and check that orders stay unpaid.
 */
package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrolio.wxworld.activity.*;
import com.ralrolio.wxworld.entity.GoodsListEntity;
import com.ralrolio.wxworld.entity.OrderEntity;
import com.ralrolio.wxworld.entity.UserInfoEntity;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.MineFragment;
import com.ralrolio.wxworld.http.Apis;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.time.Duration;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Jobs 31-39: the mine tab, points, shop, orders, addresses, VIP, poster and messages. */
public class MineShopTest extends AppTestBase {

    /** Lets time pass (frames, delays, the fast-click guard) while waiting for the condition. */
    private static void until(BooleanSupplier done) {
        // Each poll moves the main looper's clock forward by 50 ms before checking, so work posted
        // with a delay can run; `await` decides how often to retry and when to give up.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static void click(View root, int id) {
        // Moving the clock forward a whole second first keeps back-to-back clicks far apart in app
        // time; the `idle()` afterwards runs whatever the click posted without moving time
        // further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // The expected strings in these tests end each shown text with a newline, so a single text
        // view reads as, for example, "500\n".
        return texts(root.findViewById(id));
    }

    private static MineFragment mineTab(MainActivity main) {
        // Searches all fragments of the activity's manager and fails loudly instead of returning
        // null, so a missing tab stops the test here rather than in a later `getView()` call.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsTheMemberAndOpensEveryScreen() throws Exception {
        // Must run before the activity starts, so the first details request already sees the
        // nickname, the 500 points and the two city grades.
        paidMember("13900000001");
        FastData.setCity("北京市");
        MainActivity main = start(MainActivity.class);
        View mine = mineTab(main).getView();
        // The user details arrive asynchronously; every assertion below reads fields that are
        // filled only after this text appears.
        until(() -> text(mine, R.id.tv_nick_name).contains("会员小王"));
        assertEquals("500\n", text(mine, R.id.tv_points));
        View card = mine.findViewById(R.id.line_bg); // the points card fills its row
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        // The margins and the width must add up exactly to the parent's width; for example, a
        // parent 1080 px wide with 30 px margins on each side needs a card 1020 px wide.
        assertEquals(((View) card.getParent()).getWidth(), margins.leftMargin + card.getWidth() + margins.rightMargin);
        assertEquals("0\n", text(mine, R.id.tv_mistake));
        assertTrue(text(mine, R.id.rel_vip).contains("年度会员"));
        assertTrue(text(mine, R.id.rel_vip).contains("到期时间:2099-12-31"));
        assertEquals("立即续费\n", text(mine, R.id.btn_xf));
        // The unread mark is expected to be visible here because the signed-in user has a new
        // message.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.v_unred).getVisibility());

        // `ids` and `screens` are parallel arrays with 20 entries each: clicking the i-th id must
        // start the i-th activity, so an entry added to one array needs its partner at the same
        // index in the other. Some screens appear twice because two views lead to each of them.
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
            // `getNextStartedActivity` removes the intent it returns, so each loop pass sees only
            // the intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(mine, R.id.tv_city);
        LookVipCityListActivity cities = follow(main, LookVipCityListActivity.class);
        // Two rows are expected, one for each city grade that `paidMember` added.
        until(() -> count(cities.getWindow().getDecorView(), R.id.recyclerView) == 2);
        assertTrue(texts(cities.findViewById(R.id.recyclerView)).startsWith("北京市\n年度会员\n"));
        // Row 1 is the second city; choosing it closes the list, and the tab then shows that
        // city's monthly grade and name.
        row(cities.getWindow().getDecorView(), R.id.recyclerView, 1).performClick();
        assertTrue(cities.isFinishing());
        until(() -> text(mine, R.id.rel_vip).contains("月度会员"));
        assertEquals("上海市\n", text(mine, R.id.tv_city));
    }

    /** Job 31: until the user's details arrive (here the server is out of reach), the map order icon and the call button do nothing. */
    @Test
    public void mineTabWithoutItsDetailsOpensNoMapOrderAndCallsNoOne() {
        // Signing in happens before the server address is redirected, so the sign-in itself still
        // reaches the working server.
        signIn("13900000003");
        // The user details request sent when the tab starts fails at this address, so the tab
        // never receives them.
        System.setProperty("wxworld.server", "http://127.0.0.1:9");
        try {
            MainActivity main = start(MainActivity.class);
            View mine = mineTab(main).getView();
            click(mine, R.id.iv_map_dz);
            // A null result means the map order icon started no activity at all.
            assertNull(shadowOf(main).getNextStartedActivity());
            // The phone icon shows a dialog fragment tagged "TDialog"; pressing its call button
            // must not start an activity either.
            click(mine, R.id.iv_qybz);
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TDialog")).requireView().findViewById(R.id.btn_call).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // Restored in `finally` so that later tests use the working server even if an
            // assertion above fails.
            System.setProperty("wxworld.server", server.url());
        }
    }

    @Test
    public void pointsRecordFiltersByType() {
        signIn("13900000032");
        MinenItegralRecordActivity record = start(MinenItegralRecordActivity.class);
        View root = record.getWindow().getDecorView();
        // The registration bonus entry confirms that the record list has loaded before the balance
        // is checked.
        until(() -> text(root, R.id.recycle_view).contains("注册赠送"));
        assertEquals("100\n", text(root, R.id.tv_num));
        click(root, R.id.btn_zc);
        // `settle` comes before the wait, so the filter's answer has time to arrive before the
        // list is checked for being empty.
        settle();
        until(() -> text(root, R.id.recycle_view).isEmpty());
        // Switching to the `btn_sr` filter brings the registration entry back.
        click(root, R.id.btn_sr);
        until(() -> text(root, R.id.recycle_view).contains("注册赠送"));
        click(root, R.id.btn_dh);
        // `btn_dh` leads to the shop screen.
        assertEquals(MineShopActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopListsSearchesAndPagesGoods() {
        // No user is signed in here; the shop lists goods without a session.
        MineShopActivity shop = start(MineShopActivity.class);
        View root = shop.getWindow().getDecorView();
        until(() -> text(root, R.id.goods_list_recyview).contains("地图车载支架"));
        assertEquals("蓝牙耳机\n80\n兑换\n充电宝\n300\n兑换\n地图车载支架\n40\n兑换\n", text(root, R.id.goods_list_recyview));
        assertEquals("数码\n家居\n食品\n出行\n", text(root, R.id.type_recyclerview));
        // The banner's first child is cast to a `ViewPager`, whose adapter should hold two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) root.findViewById(R.id.xbanner)).getChildAt(0)).getAdapter().getCount());
        // Loading more with only three goods adds nothing, so there is no change to wait for;
        // `settle` lets the answer land before the count is checked.
        pull(root.findViewById(R.id.smartRefreshLayout), true);
        settle();
        assertEquals(3, count(root, R.id.goods_list_recyview));
        ((TextView) root.findViewById(R.id.ed_key)).setText("耳机");
        click(root, R.id.btn_search);
        until(() -> count(root, R.id.goods_list_recyview) == 1);
        assertTrue(text(root, R.id.goods_list_recyview).startsWith("蓝牙耳机"));
        // Pulling down to refresh after the search brings back all three goods.
        pull(root.findViewById(R.id.smartRefreshLayout), false);
        until(() -> count(root, R.id.goods_list_recyview) == 3);

        // The second category row opens the category list screen, which shows one good.
        row(root, R.id.type_recyclerview, 1).performClick();
        ShopListActivity list = follow(shop, ShopListActivity.class);
        View l = list.getWindow().getDecorView();
        until(() -> text(l, R.id.goodslist_recyclerview).contains("保温杯"));
        assertEquals(1, count(l, R.id.goodslist_recyclerview));
        // Choosing category row 0 on that screen shows two goods.
        row(l, R.id.type_recyclerview, 0).performClick();
        until(() -> count(l, R.id.goodslist_recyclerview) == 2);
        ((TextView) l.findViewById(R.id.ed_search_key)).setText("充电");
        click(l, R.id.btn_search);
        until(() -> count(l, R.id.goodslist_recyclerview) == 1);
        // Loading more keeps the search result: the list still holds only the one matching good.
        pull(l.findViewById(R.id.smartRefreshLayout), true);
        settle();
        assertEquals("充电宝\n300\n兑换\n", text(l, R.id.goodslist_recyclerview));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shopSearchLoadsMoreOfTheSearch() throws Exception {
        // Calls the server's private method reflectively and casts its result to a list; the goods
        // added below are removed in `finally`.
        Method table = StandInServer.class.getDeclaredMethod("t", String.class);
        table.setAccessible(true);
        List<JsonObject> goods = (List<JsonObject>) table.invoke(server, "goods");
        int seeded = goods.size();
        // Adds 11 copies of the first good, with ids 251 to 261, each named so that it matches the
        // search word. Together with the one seeded good that already matches, 12 goods match and
        // 14 goods exist in all.
        for (int i = 1; i <= 11; i++) {
            JsonObject g = goods.get(0).deepCopy();
            g.addProperty("goods_id", 250 + i);
            g.addProperty("goods_name", "耳机套" + i);
            goods.add(g);
        }
        try {
            MineShopActivity shop = start(MineShopActivity.class);
            View root = shop.getWindow().getDecorView();
            // With 14 goods, the first page shows 10, which is the page size these assertions
            // assume.
            until(() -> count(root, R.id.goods_list_recyview) == 10);
            TextView key = root.findViewById(R.id.ed_key);
            key.setText("耳机");
            click(root, R.id.btn_search);
            // The search clears the key field, and the test waits for that before it checks the
            // count.
            until(() -> key.getText().length() == 0);
            assertEquals(10, count(root, R.id.goods_list_recyview));
            // the second page of the 12 goods with 耳机 in their name
            pull(root.findViewById(R.id.smartRefreshLayout), true);
            // The search's second page adds the remaining 2 of the 12 matches, giving 10 + 2 = 12
            // rows; a result above 12 would mean loading more had ignored the search.
            until(() -> count(root, R.id.goods_list_recyview) > 10);
            assertEquals(12, count(root, R.id.goods_list_recyview));
        } finally {
            // Removes everything past the seeded size, so later tests see the original goods even
            // if an assertion here fails.
            goods.subList(seeded, goods.size()).clear();
        }
    }

    @Test
    public void shopListCategoryDropsTheSearchForItsLaterPages() {
        ShopListActivity list = start(ShopListActivity.class);
        View l = list.getWindow().getDecorView();
        // Without a category extra, the list starts with two goods.
        until(() -> count(l, R.id.goodslist_recyclerview) == 2);
        ((TextView) l.findViewById(R.id.ed_search_key)).setText("充电");
        click(l, R.id.btn_search);
        until(() -> count(l, R.id.goodslist_recyclerview) == 1);
        // Choosing category row 1 after the search should show that category's single good.
        row(l, R.id.type_recyclerview, 1).performClick();
        until(() -> text(l, R.id.goodslist_recyclerview).contains("保温杯"));
        // Pulling down refreshes the category; the wait below requires that the earlier search
        // word no longer narrows or widens the result.
        pull(l.findViewById(R.id.smartRefreshLayout), false);
        List<?> goods = ((BaseQuickAdapter<?, ?>) ((RecyclerView) l.findViewById(R.id.goodslist_recyclerview)).getAdapter()).getData();
        // Each poll reads the adapter's data and requires exactly one entry, and that entry must
        // be the category's good.
        until(() -> goods.size() == 1 && "保温杯".equals(((GoodsListEntity.ListBean.DataBean) goods.get(0)).getGoods_name()));
    }

    /** Gives an answer that changes nothing on screen time to arrive. */
    private static void settle() {
        // A real sleep, not only looper time, gives answers produced away from the main looper
        // time to arrive.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt is turned into a test failure rather than being swallowed.
            throw new AssertionError(e);
        }
        // The short idle then delivers whatever the answer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list's row at the position, scrolled into view. */
    private static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // A view holder exists only after the row has been laid out, so the wait after scrolling
        // is needed; otherwise the lookup could return null.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // Returning -1 when there is no adapter keeps a wait for a given count from matching
        // before the list exists.
        return adapter == null ? -1 : adapter.getItemCount(); // set when the first answer comes
    }

    /** Drags the refresh layout: up past the end loads more, down past the top refreshes. */
    private static void pull(View layout, boolean up) {
        // The content is scrolled 100000 px toward the end or the top first, so the drag starts at
        // that edge.
        View content = ((ViewGroup) layout).getChildAt(0);
        content.scrollBy(0, up ? 100000 : -100000);
        long t = SystemClock.uptimeMillis();
        // Going up, the finger moves from 400 to 100 (300 px); going down, it moves from 100 to
        // 400. The final move and the release use the same y value, so the release adds no extra
        // motion.
        float[] ys = up ? new float[]{400, 300, 100, 100} : new float[]{100, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The four events are down, move, move and up, spaced 20 ms apart at x = 50, all sharing
        // one down time.
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsExchangeNeedsAnAddressAndLeavesTheFeeUnpaid() {
        signIn("13900000034");
        // Category "3" holds a single good, so its row 0 is the good whose details are checked.
        ShopListActivity list = start(ShopListActivity.class, new Intent().putExtra("cate_id", "3"));
        View l = list.getWindow().getDecorView();
        until(() -> count(l, R.id.goodslist_recyclerview) == 1);
        row(l, R.id.goodslist_recyclerview, 0).performClick();
        GoodsDetailsActivity details = follow(list, GoodsDetailsActivity.class);
        View d = details.getWindow().getDecorView();
        // The stock text is the last field this test waits for, so the other detail fields are
        // read only after it has appeared.
        until(() -> text(d, R.id.tv_kc).equals("库存：30\n"));
        assertEquals("坚果礼盒\n50\n销量：8\n", text(d, R.id.tv_title) + text(d, R.id.tv_prices) + text(d, R.id.tv_xl));
        click(d, R.id.btn_submit);
        // The confirm dialog is the most recently added fragment, which is the one `dialog` picks.
        click(dialog(details), R.id.btn_confirm);
        // The order screen is built from the captured intent through a controller, so the test can
        // later pause and resume it to reload the address.
        ActivityController<SureOrderActivity> order = Robolectric.buildActivity(SureOrderActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        View o = order.get().getWindow().getDecorView();
        until(() -> text(o, R.id.tv_yf_money).equals("¥6.00\n"));
        assertEquals("坚果礼盒\n需要积分:50\n50积分\n", text(o, R.id.tv_title) + text(o, R.id.tv_need_point) + text(o, R.id.tv_totatl_point_num));
        TextView user = o.findViewById(R.id.tv_username);
        // Joining the hint and the text gives just the hint, which proves that the field's text is
        // empty.
        assertEquals("请选择收货地址", user.getHint() + user.getText().toString());
        click(o, R.id.btn_submit);
        // Submitting without an address must create no order: the points stay at 100.
        settle();
        assertEquals("100", points());

        addAddress("张三");
        // Pausing and resuming the screen makes it pick up the address just added through the API.
        order.pause().resume();
        until(() -> user.getText().toString().equals("张三  13812345678"));
        click(o, R.id.btn_submit);
        // After submitting, the app hands one pay request to WeChat, which is refused; the 50
        // points are already spent, so the balance goes from 100 to 50 while the order stays
        // unpaid.
        until(() -> payRequestsRefused() == 1);
        assertEquals("50", points());
        assertEquals("待付款", orders().get(0).getState_text());
    }

    @Test
    public void pointsOrdersByStatusPayLeavesUnpaid() {
        signIn("13900000035");
        addAddress("李四");
        // Two exchanges made through the API; the one with a ¥6.00 fee shows a pay button in the
        // list.
        exchange(5);
        exchange(4);
        IntegralOrderActivity orders = start(IntegralOrderActivity.class);
        View root = orders.getWindow().getDecorView();
        until(() -> count(root, R.id.recyclerView) == 2);
        assertTrue(text(root, R.id.recyclerView).contains("坚果礼盒\n合计:50积分  +  ¥6.00\n去支付"));
        // Tabs are found by their shown text; the "待发货" tab should show only the fee-free order.
        tap(root, "待发货");
        until(() -> count(root, R.id.recyclerView) == 1);
        assertTrue(text(root, R.id.recyclerView).contains("地图车载支架\n合计:40积分  +  ¥0.00\n"));
        tap(root, "待收货");
        until(() -> text(root, R.id.recyclerView).equals("暂无数据\n"));
        tap(root, "全部");
        until(() -> count(root, R.id.recyclerView) == 2);
        // Loading more with only two orders adds nothing; `settle` lets the answer land before the
        // count is checked.
        pull(root.findViewById(R.id.smartRefreshLayout), true);
        settle();
        assertEquals(2, count(root, R.id.recyclerView));
        // Uses the pay button inside row 0; the order must still be unpaid after the refused
        // request.
        click(row(root, R.id.recyclerView, 0), R.id.btn_pay);
        until(() -> payRequestsRefused() == 1);
        assertEquals("待付款", orders().get(0).getState_text());
    }

    /** Signs in a user with eleven points orders, more than one page. */
    @SuppressWarnings("unchecked")
    private static void elevenOrders(String phone) throws Exception {
        signIn(phone);
        addAddress("王五");
        Field users = StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        ((Map<String, JsonObject>) users.get(server)).get(phone).addProperty("points", 440);
        for (int i = 0; i < 11; i++) exchange(5);
    }

    @Test
    public void pointsOrdersLoadMoreAfterAnotherTabEnded() throws Exception {
        elevenOrders("13900000051");
        View root = start(IntegralOrderActivity.class).getWindow().getDecorView();
        // Eleven orders fill a first page of 10, which leaves one for loading more.
        until(() -> count(root, R.id.recyclerView) == 10);
        tap(root, "待收货");
        until(() -> text(root, R.id.recyclerView).equals("暂无数据\n"));
        tap(root, "全部");
        until(() -> count(root, R.id.recyclerView) == 10);
        // After switching to an empty tab and back, loading more must still fetch the eleventh
        // order.
        pull(root.findViewById(R.id.smartRefreshLayout), true);
        until(() -> count(root, R.id.recyclerView) == 11);
    }

    @Test
    public void pointsOrdersScrollWhileATabLoads() throws Exception {
        elevenOrders("13900000052");
        View root = start(IntegralOrderActivity.class).getWindow().getDecorView();
        until(() -> count(root, R.id.recyclerView) == 10);
        tap(root, "待收货");
        ((RecyclerView) root.findViewById(R.id.recyclerView)).scrollBy(0, 2000); // before the answer
        until(() -> text(root, R.id.recyclerView).equals("暂无数据\n"));
    }

    /** Taps the view showing the text. */
    private static void tap(View root, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view that shows the text and taps the first one; if no view shows it, the
        // test fails with an index error.
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static View dialog(FragmentActivity activity) {
        List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
        // Takes the last fragment in the manager to be the dialog shown most recently; any other
        // kind of fragment there would fail the cast.
        return ((DialogFragment) fs.get(fs.size() - 1)).getDialog().getWindow().getDecorView();
    }

    private static Map<String, Object> session() {
        Map<String, Object> map = new HashMap<>();
        map.put("wxapp_id", "10001");
        // The token is read each time the map is built, so the map belongs to whoever is signed in
        // at that moment.
        map.put("token", FastData.getToken());
        return map;
    }

    private static void addAddress(String name) {
        Map<String, Object> map = session();
        map.put("name", name);
        map.put("phone", "13812345678");
        map.put("region", "北京市,北京市,朝阳区");
        map.put("detail", "建国路1号");
        // Code 1 is the success answer every API helper here asserts; the address always uses the
        // same phone and a three-part region separated by commas.
        assertEquals(1, Apis.getInstanceGson().createAddress(Util.body(map)).blockingFirst().getCode());
    }

    private static void exchange(int goods) {
        Map<String, Object> map = session();
        // The goods id is sent as a string, and each exchange orders one unit.
        map.put("goods_id", "" + goods);
        map.put("goods_num", "1");
        assertEquals(1, Apis.getInstanceGson().exchangeGoods(Util.body(map)).blockingFirst().getCode());
    }

    private static String points() {
        // `blockingFirst` runs the request on the test thread, so the value returned is the
        // server's current balance.
        return member().getUserInfo().getPoints();
    }

    private static List<OrderEntity.ListBean.DataBean> orders() {
        return Apis.getInstanceGson().integaraOrder(Util.body(session())).blockingFirst().getData().getList().getData();
    }

    @Test
    public void addressesCreateEditDefaultDeleteAndSelect() {
        signIn("13900000036");
        // The list is built through a controller so that the test can pause and resume it to
        // reload.
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        View l = list.get().getWindow().getDecorView();
        until(() -> text(l, R.id.recycl_view).equals("暂无数据\n"));
        click(l, R.id.btn_add);
        CreateAddressActivity create = follow(list.get(), CreateAddressActivity.class);
        View c = create.getWindow().getDecorView();
        // Saving an empty form first checks the name, then, once the name and phone are filled,
        // the area.
        click(c, R.id.btn_save);
        assertEquals("请输入联系人姓名", toast());
        ((TextView) c.findViewById(R.id.ed_user_name)).setText("王五");
        ((TextView) c.findViewById(R.id.ed_user_mobile)).setText("13700000000");
        click(c, R.id.btn_save);
        assertEquals("请选择所在区域", toast());
        click(c, R.id.tv_choose_area);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> columns = new ArrayList<>();
        // `collect` walks parents before children, so the picker's columns come out in layout
        // order. Item 1 of the first column and item 3 of the third column are chosen, and the
        // screen shows the three parts joined by " - ".
        collect(picker, ListView.class, columns);
        columns.get(0).performItemClick(null, 1, 1);
        columns.get(2).performItemClick(null, 3, 3);
        tap(picker, "确定");
        assertEquals("上海市 - 上海市 - 浦东新区\n", text(c, R.id.tv_choose_area));
        ((TextView) c.findViewById(R.id.ed_details_address)).setText("世纪大道8号");
        click(c, R.id.btn_save);
        until(create::isFinishing);
        assertEquals("创建成功", toast());

        addAddress("赵六");
        list.pause().resume();
        // Two rows: the one added through the API and the one created on screen, which is last in
        // the list and marked as the default.
        until(() -> count(l, R.id.recycl_view) == 2);
        assertTrue(text(l, R.id.recycl_view).endsWith("王五\n13700000000\n默认\n上海市 上海市 浦东新区 世纪大道8号\n"));
        // Row 0 is the address added through the API; renaming it and saving closes the edit
        // screen.
        click(row(l, R.id.recycl_view, 0), R.id.iv_edit);
        CreateAddressActivity edit = follow(list.get(), CreateAddressActivity.class);
        ((TextView) edit.findViewById(R.id.ed_user_name)).setText("赵六六");
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        until(edit::isFinishing);
        list.pause().resume();
        until(() -> text(l, R.id.recycl_view).startsWith("赵六六\n"));
        click(row(l, R.id.recycl_view, 0), R.id.iv_edit);
        edit = follow(list.get(), CreateAddressActivity.class);
        // Switching the default toggle on the edit screen saves at once and closes the screen,
        // with its own toast.
        click(edit.getWindow().getDecorView(), R.id.switch_open);
        until(edit::isFinishing);
        assertEquals("设置成功", toast());

        // Deletes row 1 after the confirm dialog; the row left over must now be the default, with
        // the API's phone number.
        click(row(l, R.id.recycl_view, 1), R.id.iv_del);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        until(() -> count(l, R.id.recycl_view) == 1);
        assertEquals("删除成功", toast());
        assertTrue(text(l, R.id.recycl_view).startsWith("赵六六\n13812345678\n默认\n"));

        // With the "selectAddress" extra, tapping a row closes the list instead of editing the
        // address.
        AddressListActivity select = start(AddressListActivity.class, new Intent().putExtra("selectAddress", true));
        until(() -> count(select.getWindow().getDecorView(), R.id.recycl_view) == 1);
        row(select.getWindow().getDecorView(), R.id.recycl_view, 0).performClick();
        until(select::isFinishing);
    }

    @Test
    public void addressWithoutCountyKeepsItsCityWhenEdited() {
        signIn("13825000003");
        Map<String, Object> map = session();
        map.put("name", "钱七");
        map.put("phone", "13812345678");
        // The region has only two parts, with no county.
        map.put("region", "广东省,东莞市");
        map.put("detail", "南城路1号");
        assertEquals(1, Apis.getInstanceGson().createAddress(Util.body(map)).blockingFirst().getCode());
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        View l = list.get().getWindow().getDecorView();
        until(() -> count(l, R.id.recycl_view) == 1);
        click(row(l, R.id.recycl_view, 0), R.id.iv_edit);
        CreateAddressActivity edit = follow(list.get(), CreateAddressActivity.class);
        ((TextView) edit.findViewById(R.id.ed_details_address)).setText("南城路2号");
        click(edit.getWindow().getDecorView(), R.id.btn_save);
        until(edit::isFinishing);
        list.pause().resume();
        until(() -> text(l, R.id.recycl_view).contains("南城路2号"));
        // With no county, joining province, city, an empty county and the detail with spaces gives
        // two spaces before the detail; this shows that the city survived the edit.
        assertTrue(text(l, R.id.recycl_view).contains("广东省 东莞市  南城路2号"));
    }

    private static <T> void collect(View v, Class<T> type, List<T> out) {
        // A depth-first walk: the view itself is checked before its children, so results follow
        // layout order.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    @Test
    public void vipBuyStaysUnpaidAndRenewFromTheCityList() throws Exception {
        signIn("13900000037");
        FastData.setCity("北京市");
        OpenVipActivity vip = start(OpenVipActivity.class);
        View v = vip.getWindow().getDecorView();
        // Waits for three plans and for the user's name, since the plan text depends on both.
        until(() -> count(v, R.id.rv) == 3 && text(v, R.id.tv_name).equals("用户0037\n"));
        // The grade panel is hidden because this user has no membership yet.
        assertEquals(View.GONE, v.findViewById(R.id.rel_vip).getVisibility());
        assertEquals("100积分可抵扣1元,最多可以抵扣3\n立即开通（30元）\n", text(v, R.id.tv_desc) + text(v, R.id.btn_open_vip));
        row(v, R.id.rv, 2).performClick();
        // Row 2 chooses the third plan, and `box2` turns on the points option, which changes both
        // the deduction text and the price.
        click(v, R.id.box2);
        assertEquals("100积分可抵扣1元,最多可以抵扣19元\n立即开通（180元）\n", text(v, R.id.tv_desc) + text(v, R.id.btn_open_vip));
        click(v, R.id.btn_open_vip);
        // Without the agreement box checked, paying only shows this toast; `line_vip_xy` opens the
        // agreement page with its title as an extra.
        assertEquals("请优先阅读并同意会员服务协议", toast());
        click(v, R.id.line_vip_xy);
        assertEquals("会员服务协议", shadowOf(vip).getNextStartedActivity().getStringExtra("title"));
        click(v, R.id.box);
        click(v, R.id.btn_open_vip);
        View confirm = dialog(vip);
        // The confirmation names the city saved in `FastData`.
        assertEquals("确定开通或续费 北京市 会员？\n", text(confirm, R.id.tv_content));
        click(confirm, R.id.tv_sure);
        until(() -> payRequestsRefused() == 1);
        // The pay request was refused, so the server gives this user no grade.
        assertTrue(member().getCity_grade().isEmpty());

        // Reuses a phone that may already hold grades; `paidMember` then skips adding rows, so
        // they are never duplicated.
        paidMember("13900000001");
        FastData.setCity("上海市");
        // Passes the user's grade list as a `Serializable` extra; row 0 is the first grade.
        LookVipCityListActivity renew = start(LookVipCityListActivity.class, new Intent().putExtra("list", (Serializable) member().getCity_grade()));
        click(row(renew.getWindow().getDecorView(), R.id.recyclerView, 0), R.id.btn_xf);
        OpenVipActivity again = follow(renew, OpenVipActivity.class);
        View a = again.getWindow().getDecorView();
        until(() -> text(a, R.id.tv_vip_flag).equals("月度会员\n"));
        click(a, R.id.box);
        click(a, R.id.btn_open_vip);
        // The log count covers the whole test, so the second refused request raises it to 2.
        until(() -> payRequestsRefused() == 2);
        // The end time is unchanged because the renewal was never paid.
        assertEquals("2099-12-31 23:59:59", member().getCity_grade().get(0).getEnd_time());
    }

    @Test
    public void vipPointsBoxBeforeTheUserDetails() {
        // This user has no city saved, so the details request never goes out.
        signIn("13825000004");
        // no city yet: the user details wait for a location, which this device cannot give
        OpenVipActivity vip = start(OpenVipActivity.class);
        View v = vip.getWindow().getDecorView();
        until(() -> count(v, R.id.rv) == 3);
        click(v, R.id.box2);
        // Even without the user details, the points option applies its 3-yuan cap: 30 yuan less 3
        // gives the 27 shown.
        assertEquals("100积分可抵扣1元,最多可以抵扣3元\n立即开通（27元）\n", text(v, R.id.tv_desc) + text(v, R.id.btn_open_vip));
    }

    /** Pay requests the app handed to WeChat, which is not installed here, so each is refused. */
    private static long payRequestsRefused() {
        // Counts only log lines that start with "sendReq failed"; the total keeps growing across
        // one test.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("sendReq failed")).count();
    }

    /**
     * Payments stay unpaid here: the test itself gives the signed-in user, on the server, the
     * membership in two cities that a paid order would have given.
     */
    @SuppressWarnings("unchecked")
    private static void paidMember(String phone) throws Exception {
        signIn(phone);
        Field users = StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        // The nickname and points are overwritten on every call, even when the grades below are
        // skipped.
        JsonObject user = ((Map<String, JsonObject>) users.get(server)).get(phone);
        user.addProperty("nickName", "会员小王");
        user.addProperty("points", 500);
        Method table = StandInServer.class.getDeclaredMethod("t", String.class);
        table.setAccessible(true);
        List<JsonObject> grade = (List<JsonObject>) table.invoke(server, "grade");
        // Asks the app's API whether the user already has grades; if so it returns early, so
        // repeated calls add no rows.
        if (!member().getCity_grade().isEmpty()) return;
        for (String row : new String[]{"'北京市','end_time':'2099-12-31 23:59:59','grade':{'grade_id':3,'name':'年度会员'}",
                "'上海市','end_time':'2099-06-30 23:59:59','grade':{'grade_id':1,'name':'月度会员'}"})
            grade.add(new JsonParser().parse(("{'user_id':" + user.get("user_id") + ",'city':" + row + "}").replace('\'', '"')).getAsJsonObject());
    }

    private static UserInfoEntity member() {
        // A blocking request for the signed-in user's details, used to read points, grades and the
        // message count.
        return Apis.getInstanceGson().userDetails(Util.body(session())).blockingFirst().getData();
    }

    @Test
    public void posterSharesOnlyWithWeChat() {
        signIn("13900000038");
        BigPicActivity poster = start(BigPicActivity.class);
        ImageView pic = poster.findViewById(R.id.iv_pic);
        // The poster image loads asynchronously; sharing is tried only once it is shown.
        until(() -> pic.getDrawable() != null);
        click(poster.getWindow().getDecorView(), R.id.iv_share);
        tap(dialog(poster), "微信好友");
        // Choosing the WeChat friends option on a device without WeChat only shows this toast.
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void messagesListRefreshAndLeavingClearsTheMark() {
        signIn("13900000039");
        MainActivity main = start(MainActivity.class);
        View mine = mineTab(main).getView();
        // A new user starts with an unread mark, which shows once the tab's details arrive.
        until(() -> mine.findViewById(R.id.v_unred).getVisibility() == View.VISIBLE);
        click(mine, R.id.iv_message);
        MessageListActivity messages = follow(main, MessageListActivity.class);
        View m = messages.getWindow().getDecorView();
        until(() -> text(m, R.id.recycler_view).startsWith("欢迎加入，注册赠送的积分已到账。\n"));
        pull(m.findViewById(R.id.smartRefreshLayout), false);
        // Pulling down refreshes the list, and the server's unread count then drops to 0.
        until(() -> member().getNew_message() == 0);
        ((CrosheTabBarLayout) m.findViewById(R.id.base_title_layout)).getNavigationView().performClick();
        assertTrue(messages.isFinishing());
        // After going back, the mark is INVISIBLE rather than GONE, and the check expects exactly
        // that value.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.v_unred).getVisibility());
    }
}
