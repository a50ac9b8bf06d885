/*
 * Shows the signed-in user's message list in a pull-to-refresh list and tells other screens,
 * through a sticky EventBus event, that the messages were read when the user leaves. initDatas
 * creates the presenter and runs the first fetch. configViews wires pull-to-refresh to repeat that
 * fetch and wires the title bar's back button. Each successful response builds a fresh adapter
 * from the whole list the server returned, so nothing carries over between fetches.
 */
package com.ralrolio.wxworld.activity;

import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.MessageListAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.MessageListEntity;
import com.ralrolio.wxworld.event.MessageReadEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    private UsePresenter usePresenter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * The presenter must be created before getMessageList runs, because that call sends its
     * request through usePresenter.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("消息列表");
        usePresenter = new UsePresenter(this);
        getMessageList();

    }

    /**
     * Sends the stored token and a fixed wxapp_id as the request body, with no page number, so one
     * response carries the whole list. On success the list is rendered; on failure a toast may be
     * shown and the error is logged.
     */
    private void getMessageList(){
        Map<String, String> map = new HashMap<>();
        map.put("token", FastData.getToken());
        map.put("wxapp_id", "10001");
        usePresenter.messageList(Util.body(map), baseResponse -> {
            // Only code 1 counts as success; any other code shows the server's own message and
            // leaves the current list on screen.
            if (baseResponse.getCode() == 1){
                List<MessageListEntity.ListBean.DataBean> messages = baseResponse.getData().getList().getData();
                // A new adapter and layout manager replace the old ones on every success, so a
                // refresh shows exactly the latest list rather than adding to it.
                MessageListAdapter messageListAdapter = new MessageListAdapter(R.layout.item_message_list_view, messages);
                recyclerView.setLayoutManager(new LinearLayoutManager(MessageListActivity.this));
                recyclerView.setAdapter(messageListAdapter);
                // With zero messages the adapter shows a placeholder view built from the shared
                // empty layout instead of a blank list.
                if (messages.size() == 0){
                    messageListAdapter.setEmptyView(Util.getView(MessageListActivity.this, R.layout.empt_no_address,"暂无消息"));
                }
            }else {
                ToastUtils.showShort(baseResponse.getMessage());
            }
        }, throwable -> {
            // Only timeouts and unknown hosts show a toast; every error, whatever its type, is
            // logged with its message.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // no toast for a refused connection
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
        // Pull-up loading is off because the request has no page parameter, so only
        // pull-to-refresh reloads.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                // The refresh animation is stopped at once, before the request goes out, so the
                // reload runs without a spinner.
                smartRefreshLayout.finishRefresh();
                getMessageList();
            }
        });

        // Posting the read event as sticky keeps it for subscribers that register after this
        // screen finishes; it is posted before finish() so it exists by the time the previous
        // screen resumes.
        barLayout.getNavigationView().setOnClickListener((view) -> {
            //发送已读消息
            EventBus.getDefault().postSticky(new MessageReadEvent());
            finish();
        });
    }

    /**
     * Posts the read event for any key code, then leaves key handling, including back, to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //发送已读消息
        EventBus.getDefault().postSticky(new MessageReadEvent());
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(@NonNull @NotNull Disposable d) {

    }
}
