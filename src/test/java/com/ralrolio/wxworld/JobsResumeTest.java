/*
 * Robolectric tests for the job side of the app: the discover tab, job search and screening, job
 * details, enterprise and job posting, the user's posts, resumes, applications and favourite jobs.
 * Data is seeded through the app's own Apis client with blocking calls, then screens are started
 * and driven by clicks, typed text, simulated pulls and dialog choices, while `await` and `idle`
 * let server answers reach the main thread. Lists are read through `shown`, which lays a
 * RecyclerView out at a fixed size so its rows exist, and `size`, which counts the adapter's data
 * instead. Tests that point the server property at an unreachable port put it back in finally so
 * later tests reach the test server.
 */
package com.ralrolio.wxworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ralrolio.wxworld.activity.CreateBaseDateActivity;
import com.ralrolio.wxworld.activity.CreateResumeActivity;
import com.ralrolio.wxworld.activity.EnterprisesActivity;
import com.ralrolio.wxworld.activity.FindJobActivity;
import com.ralrolio.wxworld.activity.MinePublishActivity;
import com.ralrolio.wxworld.activity.MyFavoritesActivity;
import com.ralrolio.wxworld.activity.MyRsumeActivity;
import com.ralrolio.wxworld.activity.ReceivedFloodActivity;
import com.ralrolio.wxworld.activity.ScreeningWorkActivity;
import com.ralrolio.wxworld.activity.WorkDetailsActivity;
import com.ralrolio.wxworld.adapter.MineFavoritesAdapter;
import com.ralrolio.wxworld.adapter.ReceiveFloodAdapter;
import com.ralrolio.wxworld.base.BaseConfig;
import com.ralrolio.wxworld.entity.BaseSettingEntiity;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.fragment.CompanyMessageFragment;
import com.ralrolio.wxworld.fragment.JobsFragment;
import com.ralrolio.wxworld.fragment.TabFragment;
import com.ralrolio.wxworld.http.Apis;
import com.ralrolio.wxworld.map.ChooseMapAddressActivity;
import com.ralrolio.wxworld.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Issue 13, jobs 40-47: discover tab, job search, job details, enterprise, my posts, resume, applications, favourites. */
public class JobsResumeTest extends AppTestBase {

    private static void idle() {
        // Runs everything already queued on the main looper, including callbacks posted by answers
        // that have arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out as a screen would and returns what it shows. */
    private static String shown(RecyclerView rv) {
        // A fixed 1080 by 20000 pixel layout lets even long lists create a row view for each item
        // before `texts` reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return texts(rv);
    }

    private static int size(RecyclerView rv) {
        // Gives -1 while no adapter is set, which keeps awaits on a count false until the list is
        // ready; otherwise the number of data items, which can differ from the rows laid out.
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The first row of the list that shows the text. */
    private static View row(RecyclerView rv, String text) {
        // Lays out first so the rows exist; the error lists what was shown when no row matches.
        shown(rv);
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row '" + text + "' in " + texts(rv));
    }

    /** Clicks the view under root that shows exactly this text. */
    private static void tap(View root, String text) {
        // A match clicks this view and stops, but siblings are still searched, so every matching
        // TextView under root gets clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tap(((ViewGroup) root).getChildAt(i), text);
    }

    /** A drag on the refresh layout: down (at the top) refreshes, up (scrolled to the end) loads more. */
    private static void pull(SmartRefreshLayout layout, boolean up) {
        // For load more the content is scrolled far down and the finger moves up from y 500 to
        // 100; for refresh it is scrolled to the top and moves down to 900.
        float to = up ? 100 : 900;
        // Where the content stands decides whether the layout treats the drag as a refresh or as
        // load more.
        layout.getChildAt(0).scrollTo(0, up ? 100000 : 0);
        // The down event goes through onInterceptTouchEvent so the layout records the start point
        // before it handles the moves.
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, to, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, to, 0));
    }

    /** Picks an item in the app's choice sheet (ItemStringDialogFragment / 2) and confirms. */
    private static void choose(FragmentManager fm, String item) {
        // Idles first so the sheet opened by the preceding click is committed under the tag
        // chooseym.
        idle();
        View sheet = ((DialogFragment) fm.findFragmentByTag("chooseym")).requireView();
        // The item is found in the sheet's own list, then btn_sure confirms the choice.
        row(sheet.findViewById(R.id.recyclerView), item).performClick();
        sheet.findViewById(R.id.btn_sure).performClick();
        idle();
    }

    /** Sets the date in the picker the screen just opened and confirms it. */
    private static void date(int year, int month, int day) {
        // DatePickerDialog months start at 0, so date(2014, 5, 20) passes 4 and sets 20 May.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a city in the city picker. */
    private static void city(String name) {
        // The city picker is an AlertDialog whose view is a ListView; every item whose text starts
        // with the name is clicked.
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        for (int i = 0; i < list.getCount(); i++)
            if (String.valueOf(list.getItemAtPosition(i)).startsWith(name)) list.performItemClick(null, i, i);
    }

    /** Picks an image in the album the screen opened (it answers the screen's request with a photo) and waits for the upload. */
    private static void photo(Activity host) throws IOException {
        pick(host);
        // The upload counts as done once a message starting with onResponse is logged under tag
        // TAG.
        await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("onResponse")));
    }

    /** Picks an image in the album the screen opened: it answers the screen's request with a photo. */
    private static void pick(Activity host) throws IOException {
        // Takes the request the screen started for a result, so the answer below goes back to that
        // same request.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // A small file in the cache directory serves as the chosen photo's path.
        File f = new File(host.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10});
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(f.getPath()));
        // The photo list is returned under EasyPhotos' result key with RESULT_OK.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Looks only in the activity's own fragment manager, so child fragments are not found; no
        // match fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RequestBody body(String... kv) {
        // Every request carries the signed-in token and wxapp_id; the arguments are read as key,
        // value pairs, e.g. body("job_id", "3") adds job_id=3.
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return Util.body(map);
    }

    /** An employer (the signed-in user) with an enterprise posts n jobs in the city through the app's API. */
    private static void postJobs(String city, int n) {
        // Creates the enterprise, then n jobs named 店员1 to 店员n with door numbers 1号 to n号; only
        // the last is sent with is_fast 1, which the list marks with 急招.
        Apis.getInstanceGson().createEnterprise(body("name", city + "招聘有限公司", "short_name", "招聘", "category_id", "2", "people", "20人以下",
                "image_id", "1", "link_name", "赵经理", "link_mobile", "0553-1234567", "link_job", "经理")).blockingFirst();
        for (int i = 1; i <= n; i++)
            Apis.getInstanceGson().submitJob(body("name", "店员" + i, "education", "不限", "experience", "不限", "type", "全职", "money", "3000-5000",
                    "remark", "门店销售", "address", city + "中山路", "address_detail", i + "号", "city", city, "is_fast", i == n ? "1" : "0")).blockingFirst();
    }

    private static void resume() {
        Map<String, String> m = new HashMap<>();
        m.put("token", FastData.getToken());
        // Each listed field is sent with the value 1, enough for applying to count as having a
        // resume.
        for (String f : new String[]{"name", "birthday", "education", "work_time", "work_type", "image_id"}) m.put(f, "1");
        Apis.getInstanceGson().submitResume(m).blockingFirst();
    }

    /** The call dialog the screen opened shows the number, and its call button dials it. */
    private static void call(FragmentActivity a, String number) {
        // Idles so the dialog fragment tagged TDialog is attached before its view is read.
        idle();
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TDialog")).requireView();
        assertEquals(number, ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        dialog.findViewById(R.id.btn_call).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /** Job 40. */
    @Test
    public void discoverTabShowsBannerGridAndPagedJobsBySearchAndCity() {
        signIn("13800000401");
        // Twelve jobs make two pages: the list pages by 10, so the first load holds 10 and load
        // more brings the other two.
        postJobs("芜湖市", 12);
        MainActivity main = start(MainActivity.class);
        View tab = fragment(main, TabFragment.class).requireView();
        RecyclerView jobs = tab.findViewById(R.id.job_list_recyview);
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.xbanner)).getChildAt(0);
        // Waits both for job rows and for the banner's two pages.
        await(() -> shown(jobs).length() > 0 && banner.getAdapter().getCount() == 2);
        row(tab.findViewById(R.id.type_recyclerview), "找工作").performClick();
        assertEquals(FindJobActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(tab.findViewById(R.id.type_recyclerview), "企业招聘").performClick();
        assertEquals(EnterprisesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.tv_city).performClick();
        // Picking the city reloads the list for it.
        city("芜湖");
        assertEquals("芜湖市", ((TextView) tab.findViewById(R.id.tv_city)).getText().toString());
        await(() -> size(jobs) == 10 && shown(jobs).contains("芜湖市招聘有限公司"));
        // Only 店员12, the last posted and the only one with is_fast 1, carries 急招.
        assertTrue(texts(row(jobs, "店员12")).contains("急招"));
        assertFalse(texts(row(jobs, "店员11")).contains("急招"));
        SmartRefreshLayout refresh = tab.findViewById(R.id.smartRefreshLayout);
        // Load more grows the data beyond 10; the refresh pull then restarts at page one with 10
        // items.
        pull(refresh, true);
        await(() -> size(jobs) > 10);
        pull(refresh, false);
        await(() -> size(jobs) == 10);

        ((EditText) tab.findViewById(R.id.ed_key)).setText("店员12");
        tab.findViewById(R.id.btn_search).performClick();
        // The exact name narrows the list to one job.
        await(() -> size(jobs) == 1);
        row(jobs, "店员12").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The work_id extra is checked by asking the server for that job and comparing its name.
        assertEquals("店员12", Apis.getInstanceGson().jobinfo(body("job_id", opened.getStringExtra("work_id"))).blockingFirst().getData().getModel().getName());
    }

    /** Job 40: a search's later pages keep its keyword, and a pull empties the list at once. */
    @Test
    public void discoverTabSearchPagesStayFilteredAndAPullEmptiesTheList() {
        signIn("13800000402");
        postJobs("长沙市", 12);
        // An extra job whose name lacks the keyword must stay out of the search's later pages.
        Apis.getInstanceGson().submitJob(body("name", "厨师", "education", "不限", "experience", "不限", "type", "全职", "money", "3000-5000",
                "remark", "后厨", "address", "长沙市五一路", "address_detail", "1号", "city", "长沙市", "is_fast", "0")).blockingFirst();
        MainActivity main = start(MainActivity.class);
        View tab = fragment(main, TabFragment.class).requireView();
        RecyclerView jobs = tab.findViewById(R.id.job_list_recyview);
        SmartRefreshLayout refresh = tab.findViewById(R.id.smartRefreshLayout);
        await(() -> size(jobs) > 0);
        tab.findViewById(R.id.tv_city).performClick();
        city("长沙");
        await(() -> size(jobs) == 10);
        ((EditText) tab.findViewById(R.id.ed_key)).setText("店员");
        tab.findViewById(R.id.btn_search).performClick();
        await(() -> size(jobs) == 10);
        pull(refresh, true);
        await(() -> size(jobs) > 10);
        // 12 items after load more: all the 店员 jobs and none of the 厨师 one.
        assertEquals(12, size(jobs));
        assertFalse(shown(jobs).contains("厨师"));

        View shownRow = row(jobs, "店员12");
        // A refresh pull empties the data at once, so the row kept from before no longer maps to a
        // job until the first page comes back with 10 items.
        pull(refresh, false);
        shownRow.performClick(); // a row still on screen before the answer opens nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        await(() -> size(jobs) == 10);
    }

    /** Job 41. */
    @Test
    public void findJobsFiltersByCityKeywordAndScreening() {
        signIn("13800000411");
        FindJobActivity find = start(FindJobActivity.class);
        RecyclerView list = find.findViewById(R.id.recycler_view);
        await(() -> size(list) > 0);

        find.findViewById(R.id.tv_city).performClick();
        city("北京");
        // After picking 北京 the list keeps jobs there and drops 配送员.
        await(() -> shown(list).contains("Android开发工程师") && !shown(list).contains("配送员"));
        assertTrue(shown(list).contains("地图数据采集员"));

        find.findViewById(R.id.line_filter).performClick();
        // Screening is a separate activity whose option groups come from the server before
        // anything can be chosen.
        ScreeningWorkActivity screening = follow(find, ScreeningWorkActivity.class);
        RecyclerView groups = screening.findViewById(R.id.recyclerView);
        await(() -> shown(groups).contains("学历要求"));
        // The 本科 option is clicked inside the child list of the 学历要求 group row.
        row(row(groups, "学历要求").findViewById(R.id.recycler_child), "本科").performClick();
        screening.findViewById(R.id.btn_sure).performClick();
        // Confirming filters the list: 地图数据采集员 drops out while Android开发工程师 stays.
        await(() -> shown(list).contains("Android开发工程师") && !shown(list).contains("地图数据采集员"));

        ((EditText) find.findViewById(R.id.ed_key)).setText("采集");
        ((EditText) find.findViewById(R.id.ed_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 采集 matches only the job the education filter already removed, so the empty view shows
        // and the adapter holds no data.
        await(() -> shown(list).contains("暂无数据"));
        assertEquals(0, size(list));
    }

    /** Job 41: a search after the end of another search's list pages again. */
    @Test
    public void findJobsPagesANewSearchAfterTheLastOnesEnd() {
        signIn("13800000412");
        postJobs("苏州市", 12);
        FindJobActivity find = start(FindJobActivity.class);
        RecyclerView list = find.findViewById(R.id.recycler_view);
        EditText key = find.findViewById(R.id.ed_key);
        // A keyword with no match ends that search's paging; the next search must page again, so
        // load more after it still brings items past 10.
        key.setText("没有这个职位");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shown(list).contains("暂无数据"));
        key.setText("店员");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> size(list) == 10);
        // Laid out before the pull so the list has rows at its end.
        shown(list);
        pull(find.findViewById(R.id.smartRefreshLayout), true);
        await(() -> size(list) > 10);
    }

    /** Job 41: the located city is asked for with one 市. */
    @Test
    public void findJobsLocatedCityKeepsItsName() {
        signIn("13800000413");
        FindJobActivity find = start(FindJobActivity.class);
        TextView label = find.findViewById(R.id.tv_city);
        label.performClick();
        city("北京");
        assertEquals("北京市", label.getText().toString());
        label.performClick();
        // Opening the picker again and idling three seconds lets the located city come in as the
        // first item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ListView cities = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("当前定位：北京", cities.getItemAtPosition(0));
        // Choosing the located entry must give 北京市 with a single 市, the same as picking the city
        // from the list.
        cities.performItemClick(null, 0, 0);
        assertEquals("北京市", label.getText().toString());
    }

    /** Job 41: a spoken keyword empties the list, so a row still on screen opens nothing. */
    @Test
    public void findJobsSpokenKeywordEmptiesTheList() {
        signIn("13800000414");
        FindJobActivity find = start(FindJobActivity.class);
        RecyclerView list = find.findViewById(R.id.recycler_view);
        await(() -> size(list) > 0);
        shown(list);
        View first = list.getChildAt(0);
        // The posted SpeekEvent sets the keyword and empties the list before any new answer
        // arrives.
        EventBus.getDefault().post(new SpeekEvent("采集"));
        // The row captured before the event belongs to the emptied list, so its click starts
        // nothing.
        first.performClick();
        assertNull(shadowOf(find).getNextStartedActivity());
        assertEquals("采集", ((EditText) find.findViewById(R.id.ed_key)).getText().toString());
    }

    /** Job 41: confirming the screening before its options came closes nothing and keeps the filter. */
    @Test
    public void screeningConfirmWithoutItsOptionsDoesNothing() {
        System.setProperty("wxworld.server", "http://127.0.0.1:1"); // the server cannot be reached
        ScreeningWorkActivity screening;
        try {
            screening = start(ScreeningWorkActivity.class);
            // The log starting with ssss under TAG is awaited so the failed request has finished
            // before the server address is restored.
            await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("ssss")));
        } finally {
            System.setProperty("wxworld.server", server.url());
        }
        // Confirming with no options loaded must leave the screen open.
        screening.findViewById(R.id.btn_sure).performClick();
        assertFalse(screening.isFinishing());
    }

    /** Job 42. */
    @Test
    public void jobDetailsFavouriteApplyAndCall() {
        signIn("13800000421");
        // work_id 1 names a job the test server already holds.
        WorkDetailsActivity details = start(WorkDetailsActivity.class, new Intent().putExtra("work_id", "1"));
        await(() -> texts(details.findViewById(android.R.id.content)).contains("北京微观科技有限公司"));
        String page = texts(details.findViewById(android.R.id.content));
        for (String s : new String[]{"地图数据采集员", "5000-8000", "1年以下", "大专", "全职", "北京市朝阳区建国门外大街1号 国贸大厦3层", "互联网 | 100-499人", "王经理", "人事经理"})
            assertTrue(s, page.contains(s));

        details.findViewById(R.id.iv_sc).performClick();
        await(() -> "已收藏".equals(toast()));
        // The favourite is checked on the server: the user's like list holds one entry.
        assertEquals(1, Apis.getInstanceGson().mylikeList(body()).blockingFirst().getData().getList().getData().size());

        // Applying without a resume shows a toast and opens resume creation; after `resume` seeds
        // one, the same button applies.
        details.findViewById(R.id.btn_td).performClick();
        await(() -> "请先创建简历".equals(toast()));
        assertEquals(CreateResumeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        resume();
        details.findViewById(R.id.btn_td).performClick();
        await(() -> "投递成功".equals(toast()));

        details.findViewById(R.id.iv_call).performClick();
        call(details, "010-88886666");
    }

    /** Job 43. */
    @Test
    public void enterpriseIsCreatedThenPostsAJob() throws IOException {
        signIn("13800000431");
        // Permissions are granted beforehand so the clicks that need them go straight on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseConfig.permissionsGroup);
        EnterprisesActivity ent = start(EnterprisesActivity.class);
        // The screen's fragments are added asynchronously; at least two must exist before
        // CompanyMessageFragment is looked up.
        await(() -> ent.getSupportFragmentManager().getFragments().size() >= 2);
        Fragment company = fragment(ent, CompanyMessageFragment.class);
        // Submitting with no logo is refused first.
        ent.findViewById(R.id.btn_submit).performClick();
        await(() -> "请上传企业logo".equals(toast()));

        ent.findViewById(R.id.iv_gs_logo).performClick();
        photo(ent);
        type(ent, R.id.ed_gs_name, "合肥新桥物流有限公司");
        type(ent, R.id.ed_gs_nickname, "新桥物流");
        ent.findViewById(R.id.tv_choose_hy).performClick();
        // The industry and size sheets belong to the company fragment, so its child fragment
        // manager is passed.
        choose(company.getChildFragmentManager(), "物流");
        ent.findViewById(R.id.tv_choose_gm).performClick();
        choose(company.getChildFragmentManager(), "20-99人");
        type(ent, R.id.ed_auther, "钱主管");
        type(ent, R.id.ed_mobile, "0551-66668888");
        type(ent, R.id.ed_fbz_wz, "人事");
        ent.findViewById(R.id.btn_submit).performClick();
        // Submit finishes the activity on success.
        await(ent::isFinishing);
        assertEquals("提交成功", toast());

        EnterprisesActivity again = start(EnterprisesActivity.class);
        await(() -> again.getSupportFragmentManager().getFragments().size() >= 2);
        // Opened again, the screen loads the saved enterprise, and the submit button text shows it
        // approved.
        await(() -> "已通过，重新提交".equals(((TextView) again.findViewById(R.id.btn_submit)).getText().toString()));
        assertEquals("物流", ((TextView) again.findViewById(R.id.tv_choose_hy)).getText().toString());

        again.findViewById(R.id.iv_zw).performClick();
        // iv_zw switches to the job form fragment.
        Fragment jobs = fragment(again, JobsFragment.class);
        View form = jobs.requireView();
        form.findViewById(R.id.btn_sure).performClick();
        await(() -> "请输入职位名称".equals(toast()));
        ((EditText) form.findViewById(R.id.ed_zw_name)).setText("叉车司机");
        int[] pickers = {R.id.tv_education, R.id.tv_experience, R.id.tv_work_type, R.id.tv_money};
        String[] picks = {"高中", "1-3年", "全职", "5000-8000"};
        // Each picker is opened and given the value at the same index.
        for (int i = 0; i < 4; i++) {
            form.findViewById(pickers[i]).performClick();
            choose(jobs.getChildFragmentManager(), picks[i]);
        }
        ((EditText) form.findViewById(R.id.ed_zw_ms)).setText("仓库叉车作业");
        form.findViewById(R.id.btn_choose).performClick();
        // The map screen: the device is in Hefei, the nearby list fills and the first place is chosen.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and a fix simulated on the platform LocationManager before
        // `follow` starts the map screen.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.8194);
        here.setLongitude(117.2258);
        shadowOf(lm).simulateLocation(here);
        ChooseMapAddressActivity map = follow(again, ChooseMapAddressActivity.class);
        ListView nearby = map.findViewById(R.id.search_list);
        await(() -> {
            // Each poll advances the main looper 200 ms, letting timed location and search
            // callbacks run until the nearby list has items.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0;
        });
        // Clicking the first place writes its address back into the job form.
        nearby.performItemClick(null, 0, 0);
        String address = ((TextView) form.findViewById(R.id.ed_work_address)).getText().toString();
        assertTrue(address, address.length() > 0);
        ((EditText) form.findViewById(R.id.ed_work_details_address)).setText("3号仓");
        form.findViewById(R.id.box2).performClick();
        form.findViewById(R.id.btn_sure).performClick();
        await(again::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("叉车司机", Apis.getInstanceGson().myjob(body()).blockingFirst().getData().getList().getData().get(0).getName());
        // 普通 and the picked place's city reach the server
        String saved = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/index.php?s=/api/enterprise/myjob").post(body()).build()).execute().body().string();
        assertTrue(saved, saved.contains("\"is_fast\":0") && saved.contains("\"province\":\"安徽省\"") && saved.contains("\"city\":\"合肥市\""));
    }

    /** Job 43: the enterprise screen comes back in a new process after the system ended the app's. */
    @Test
    public void enterpriseScreenComesBackInANewProcess() throws Exception {
        signIn("13800000432");
        ActivityController<EnterprisesActivity> before = Robolectric.buildActivity(EnterprisesActivity.class).setup();
        await(() -> before.get().getSupportFragmentManager().getFragments().size() >= 2);
        Bundle state = new Bundle();
        // The saved state goes through a Parcel and back as the system stores it between
        // processes, so only parcelable content survives.
        before.pause().saveInstanceState(state).stop().destroy();
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle saved = Bundle.CREATOR.createFromParcel(parcel);
        // A new process starts with no static field set.
        for (Class<?> c : new Class<?>[]{CompanyMessageFragment.class, JobsFragment.class})
            for (Field f : c.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == BaseSettingEntiity.class) {
                    // Only fields of type BaseSettingEntiity in the two form fragments are reset;
                    // setAccessible lets private ones be written.
                    f.setAccessible(true);
                    f.set(null, null);
                }
        // The new controller restores from the parcelled bundle; the job form's education sheet
        // must still offer 高中 and fill the field.
        ActivityController<EnterprisesActivity> after = Robolectric.buildActivity(EnterprisesActivity.class).setup(saved);
        try {
            Fragment jobs = fragment(after.get(), JobsFragment.class);
            jobs.requireView().findViewById(R.id.tv_education).performClick();
            choose(jobs.getChildFragmentManager(), "高中");
            assertEquals("高中", ((TextView) jobs.requireView().findViewById(R.id.tv_education)).getText().toString());
        } finally {
            // The restored activity is torn down even when an assertion fails.
            after.pause().stop().destroy();
        }
    }

    /** Job 43: a logo upload that the server refuses says why, and the logo is still missing. */
    @Test
    public void aRefusedLogoUploadSaysWhy() throws IOException {
        signIn("13800000433");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseConfig.permissionsGroup);
        EnterprisesActivity ent = start(EnterprisesActivity.class);
        await(() -> ent.getSupportFragmentManager().getFragments().size() >= 2);
        // Swapping the token after the screen has loaded makes the upload carry a session the
        // server does not know, which it answers with the message awaited below.
        FastData.setToken("ended-session");
        ent.findViewById(R.id.iv_gs_logo).performClick();
        pick(ent);
        await(() -> "没有找到用户信息".equals(toast()));
        // The refused upload leaves the logo unset, so submit is still refused.
        ent.findViewById(R.id.btn_submit).performClick();
        await(() -> "请上传企业logo".equals(toast()));
    }

    /** Job 44. */
    @Test
    public void myPostsPageByStatusTab() {
        signIn("13800000441");
        // Eleven posts give one full page of 10 and one more item on the next page.
        postJobs("宁波市", 11);
        MinePublishActivity posts = start(MinePublishActivity.class);
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        await(() -> size(list) == 10);
        assertTrue(shown(list).contains("已发布"));
        pull(posts.findViewById(R.id.smartRefreshLayout), true);
        await(() -> size(list) == 11);

        // The 审核中 tab is expected empty, since these posts show as 已发布.
        tap(posts.findViewById(R.id.magic_indicator), "审核中");
        await(() -> shown(list).contains("暂无数据"));
        tap(posts.findViewById(R.id.magic_indicator), "已发布");
        await(() -> size(list) == 10);
        // after the other tab's end, this tab still loads more
        shown(list);
        // Back on 已发布 the pull must still load the eleventh item, so the end reached on the other
        // tab does not carry over.
        pull(posts.findViewById(R.id.smartRefreshLayout), true);
        await(() -> size(list) == 11);
        row(list, "店员11").performClick();
        assertEquals(WorkDetailsActivity.class.getName(), shadowOf(posts).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 44: a tab tapped before the previous tab's page came shows only its own posts. */
    @Test
    public void myPostsTabShowsOnlyItsOwnStatus() {
        signIn("13800000443");
        postJobs("宁波市", 3);
        // the screen's requests run as it makes them; their answers wait on the main looper in order
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            MinePublishActivity posts = start(MinePublishActivity.class);
            RecyclerView list = posts.findViewById(R.id.recyclerView);
            // With requests run at once, the first page is already in the adapter when start
            // returns.
            assertEquals(3, size(list));
            tap(posts.findViewById(R.id.magic_indicator), "已发布");
            tap(posts.findViewById(R.id.magic_indicator), "审核中");
            idle();
            // The 已发布 answer was queued first, yet the 审核中 tab's empty answer must be what remains
            // after the looper runs.
            assertEquals(0, size(list));
            assertTrue(shown(list).contains("暂无数据"));
        } finally {
            // Reset in finally so other tests get the normal io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Job 45. */
    @Test
    public void resumeIsCreatedWithWorkEntriesThenShownAndEdited() throws IOException {
        signIn("13800000451");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseConfig.permissionsGroup);
        MyRsumeActivity view = start(MyRsumeActivity.class);
        // With no resume yet, the view screen shows no work history and editing is refused with a
        // toast.
        await(() -> shown(view.findViewById(R.id.rv)).contains("暂无工作经历"));
        view.findViewById(R.id.tv_edit).performClick();
        await(() -> "请优先添加简历".equals(toast()));

        CreateResumeActivity create = start(CreateResumeActivity.class);
        create.findViewById(R.id.btn_submit).performClick();
        await(() -> "请上传头像信息".equals(toast()));
        create.findViewById(R.id.rel_head).performClick();
        photo(create);
        type(create, R.id.ed_name, "孙立");
        create.findViewById(R.id.line_brith_time).performClick();
        date(2014, 5, 20);
        create.findViewById(R.id.tv_work_time).performClick();
        date(2016, 7, 1);
        create.findViewById(R.id.tv_xl).performClick();
        choose(create.getSupportFragmentManager(), "本科");
        create.findViewById(R.id.tv_qz_type).performClick();
        choose(create.getSupportFragmentManager(), "兼职");
        assertEquals("本科", ((TextView) create.findViewById(R.id.tv_xl)).getText().toString());

        RecyclerView work = create.findViewById(R.id.recycler_view);
        // Each work entry is added through its own screen and saved back into the create form's
        // list.
        for (String company : new String[]{"甲公司", "乙公司"}) {
            create.findViewById(R.id.tv_create).performClick();
            CreateBaseDateActivity entry = follow(create, CreateBaseDateActivity.class);
            type(entry, R.id.ed_gs_name, company);
            entry.findViewById(R.id.tv_start_time).performClick();
            date(2016, 7, 1);
            entry.findViewById(R.id.tv_end_time).performClick();
            date(2018, 6, 1);
            type(entry, R.id.ed_content, "仓储");
            entry.findViewById(R.id.btn_save).performClick();
        }
        // 甲公司 is renamed to 丙公司 and 乙公司 is deleted through the confirm dialog, leaving one entry.
        row(work, "甲公司").performClick();
        CreateBaseDateActivity edit = follow(create, CreateBaseDateActivity.class);
        type(edit, R.id.ed_gs_name, "丙公司");
        edit.findViewById(R.id.btn_save).performClick();
        row(work, "乙公司").performClick();
        follow(create, CreateBaseDateActivity.class).findViewById(R.id.btn_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.dialog_sure).performClick();
        assertEquals(1, size(work));
        assertTrue(shown(work).contains("丙公司"));

        create.findViewById(R.id.btn_submit).performClick();
        // Submit finishes the screen on success.
        await(create::isFinishing);
        MyRsumeActivity shownAgain = start(MyRsumeActivity.class);
        await(() -> shown(shownAgain.findViewById(R.id.rv)).contains("丙公司"));
        assertEquals("孙立", ((TextView) shownAgain.findViewById(R.id.tv_name)).getText().toString());
        // The birth date is shown as yyyy-MM-dd with a trailing space.
        assertEquals("2014-05-20 ", ((TextView) shownAgain.findViewById(R.id.tv_tag)).getText().toString());
        shownAgain.findViewById(R.id.tv_edit).performClick();
        // Editing opens the create form filled from the saved resume, including its one work
        // entry.
        CreateResumeActivity editing = follow(shownAgain, CreateResumeActivity.class);
        assertEquals("兼职", ((TextView) editing.findViewById(R.id.tv_qz_type)).getText().toString());
        assertEquals(1, size(editing.findViewById(R.id.recycler_view)));
    }

    /** The first row is bound again to its entry, now without a user, as a recycled row is: no earlier avatar stays. */
    private static void reboundWithoutAUser(RecyclerView list, Object entry, String userField) throws Exception {
        // The field name differs with the entry type, so it is passed in; the rebind goes through
        // the adapter's own bindViewHolder, as recycling does.
        ImageView head = list.getChildAt(0).findViewById(R.id.iv_head);
        await(() -> head.getDrawable() instanceof RoundedBitmapDrawable);
        java.lang.reflect.Field user = entry.getClass().getDeclaredField(userField);
        user.setAccessible(true);
        user.set(entry, null);
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
        assertFalse(head.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void resumeFormOutlivesFailedRequests() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseConfig.permissionsGroup);
        CreateResumeActivity create;
        System.setProperty("wxworld.server", "http://127.0.0.1:1"); // the network is down: nothing listens there
        try {
            // Only the start runs against the unreachable address; the property is restored right
            // after.
            create = start(CreateResumeActivity.class);
        } finally {
            System.setProperty("wxworld.server", server.url());
        }
        // The log starting with ssss is awaited as the sign that the option request has failed.
        await(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("ssss")));
        // no options came: neither choice opens
        create.findViewById(R.id.tv_qz_type).performClick();
        create.findViewById(R.id.tv_xl).performClick();
        idle();
        // No chooseym sheet was added for either click.
        assertEquals(null, create.getSupportFragmentManager().findFragmentByTag("chooseym"));
        // a session the server no longer knows: the upload is refused and the screen says why
        FastData.setToken("expired");
        create.findViewById(R.id.rel_head).performClick();
        pick(create);
        await(() -> "没有找到用户信息".equals(toast()));
    }

    @Test
    public void resumeBirthDateReachesBackBefore2013() {
        CreateResumeActivity create = start(CreateResumeActivity.class);
        create.findViewById(R.id.line_brith_time).performClick();
        Calendar birth = Calendar.getInstance();
        birth.set(1990, Calendar.MAY, 20);
        // The picker's minimum date must not be later than 20 May 1990, so earlier birth years can
        // be picked.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate() <= birth.getTimeInMillis());
        date(1990, 5, 20);
        assertEquals("1990-05-20 ", ((TextView) create.findViewById(R.id.tv_time)).getText().toString());
    }

    /** Job 46. */
    @Test
    public void myApplicationsListAndCall() throws Exception {
        signIn("13800000461");
        resume();
        // The resume is seeded first, since applying to job 3 needs one.
        Apis.getInstanceGson().wantjob(body("job_id", "3")).blockingFirst();
        ReceivedFloodActivity applied = start(ReceivedFloodActivity.class);
        RecyclerView list = applied.findViewById(R.id.recyclerView);
        await(() -> shown(list).contains("配送员"));
        // Company name and size are joined with " | ".
        assertTrue(shown(list).contains("杭州速达物流有限公司 | 20-99人"));
        row(list, "配送员").findViewById(R.id.iv_call).performClick();
        call(applied, "0571-86661234");
        row(list, "配送员").performClick();
        // A row click opens job details with work_id 3.
        assertEquals("3", shadowOf(applied).getNextStartedActivity().getStringExtra("work_id"));
        // In an application entry the user sits on its job, under the field userBean.
        reboundWithoutAUser(list, ((ReceiveFloodAdapter) list.getAdapter()).getData().get(0).getJob(), "userBean");
    }

    /** Job 47. */
    @Test
    public void favouriteJobsListCallAndUnfavourite() throws Exception {
        signIn("13800000471");
        Apis.getInstanceGson().likejob(body("job_id", "2")).blockingFirst();
        MyFavoritesActivity favs = start(MyFavoritesActivity.class);
        RecyclerView list = favs.findViewById(R.id.recycle_view);
        await(() -> shown(list).contains("Android开发工程师"));
        row(list, "Android开发工程师").findViewById(R.id.iv_call).performClick();
        call(favs, "010-88886666");
        // In a favourite entry the user field, named user, sits on the entry itself.
        reboundWithoutAUser(list, ((MineFavoritesAdapter) list.getAdapter()).getData().get(0), "user");

        // Unfavouriting removes the row, and the server's like list becomes empty.
        row(list, "Android开发工程师").findViewById(R.id.iv_sc).performClick();
        await(() -> shown(list).contains("暂无收藏"));
        assertEquals("已取消收藏", toast());
        assertEquals(0, Apis.getInstanceGson().mylikeList(body()).blockingFirst().getData().getList().getData().size());
    }
}
