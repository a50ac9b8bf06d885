/*
 * Shows address records found near the device and lets the user open one in
 * ErrorCorrectionActivity. initDatas sets the title, creates the presenter and makes the first
 * load through getAddressMessage. getAddressMessage first waits for a location fix from
 * GDLocationUtil, then posts the token, a fixed app id, the search text and the coordinates
 * through usePresenter.networkMessage. A reply with code 1 has its two lists merged into allList
 * and gets a fresh adapter. The search button clears allList and loads again; the voice icon opens
 * TtSpeekDialog, and a SpeekEvent from EventBus writes the spoken keyword into the search field.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmezo.znjtyw.utils.dialog.ErrorCorrectionDialogFragment;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.adapter.AddressMessageAdapter;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.AddressMessageEntity;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;
import com.ralrolio.wxworld.event.SpeekEvent;
import com.ralrolio.wxworld.fastdata.FastData;
import com.ralrolio.wxworld.presenter.UsePresenter;
import com.ralrolio.wxworld.utils.GDLocationUtil;
import com.ralrolio.wxworld.utils.Util;
import com.ralrolio.wxworld.utils.dialog.TtSpeekDialog;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class AddressErrorCorrectionActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    @BindView(R.id.recycl_view)
    RecyclerView recyclerView;
    @BindView(R.id.ed_key)
    EditText edKey;
    @BindView(R.id.voices)
    ImageView ivVoices;
    @BindView(R.id.btn_search)
    Button btnSearch;

    private ErrorCorrectionDialogFragment errorCorrectionDialogFragment;
    private List<ErrorTypeEntity> list = new ArrayList<>();

    /**
     * Holds the rows of every reply since the last clear, because replies are appended here. Each
     * adapter is built over this same list object, so clearing it and notifying the adapter
     * empties the screen.
     */
    List<AddressMessageEntity.ListBean> allList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_error_correction;
    }

    /**
     * The presenter is created before getAddressMessage, whose location callback calls
     * usePresenter.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("地址纠错");
        usePresenter = new UsePresenter(this);
        getAddressMessage();
    }

    UsePresenter usePresenter;

    /**
     * Nothing is sent until GDLocationUtil reports a location, so the request carries that fix and
     * the search text as it reads when the callback runs.
     */
    private void getAddressMessage() {

        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", FastData.getToken());
                map.put("wxapp_id", "10001");
                // An empty field sends an empty search string.
                map.put("search", edKey.getText().toString() + "");
                map.put("latitude", location.getLatitude());
                map.put("longitude", location.getLongitude());

                usePresenter.networkMessage(Util.body(map), response -> {
                            if (response.getCode() == 1) {
                                List<AddressMessageEntity.ListBean> list = response.getData().getList();
                                List<AddressMessageEntity.ListBean> list2 = response.getData().getList2();
                                // Rows from list come first and rows from list2 follow. With 3 and
                                // 2 items, positions 0 to 2 come from list and 3 and 4 from list2.
                                // Both lists must be non-null, since addAll on null throws
                                // NullPointerException.
                                allList.addAll(list);
                                allList.addAll(list2);

                                // A new adapter and layout manager are attached on every
                                // successful reply, each over allList.
                                AddressMessageAdapter addressMessageAdapter = new AddressMessageAdapter(R.layout.item_address_message_list_view, allList);
                                recyclerView.setAdapter(addressMessageAdapter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(AddressErrorCorrectionActivity.this));
                                addressMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The row is read from the adapter's data, which is
                                        // allList, so the click position indexes the merged list.
                                        AddressMessageEntity.ListBean item = addressMessageAdapter.getData().get(position);
                                        Bundle bundle = new Bundle();
                                        // The bean goes under the key "data" through
                                        // putSerializable, so ListBean must be Serializable.
                                        bundle.putSerializable("data", item);
                                        ActivityUtils.startActivity(bundle, AddressErrorCorrectionActivity.this, ErrorCorrectionActivity.class);
                                    }
                                });

                            } else {
                                // On any other code the server message is shown and allList keeps
                                // its old rows.
                                ToastUtils.showShort(response.getMessage());
                            }
                        }
                        , mthroable -> {
                            // Timeouts and unknown hosts get a toast. Any other failure,
                            // ConnectException included, is only logged.
                            if (mthroable instanceof java.net.SocketTimeoutException) {
                                ToastUtils.showShort("网络请求超时");
                            } else if (mthroable instanceof java.net.ConnectException) {

                            } else if (mthroable instanceof java.net.UnknownHostException) {
                                ToastUtils.showShort("当前网络不可用，请稍后再试。");
                            }

                            Log.i("TAG", "ssss" + mthroable.getMessage());

                        });

            }
        });

    }


    @Override
    public void addDisposable(@NotNull Disposable d) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void configViews() {

       btnSearch.setOnClickListener(v->{
           // Cleared before the request because getAddressMessage appends to allList. Without
           // this, repeated searches would stack their results. The rows shown go with it.
           allList.clear();
           // Before the first successful reply no adapter is attached, so the notify is skipped.
           if (recyclerView.getAdapter() != null) {
               recyclerView.getAdapter().notifyDataSetChanged();
           }
           getAddressMessage();
       });
        // The keyword comes back later as a SpeekEvent, not from this call.
        ivVoices.setOnClickListener(v -> {
            TtSpeekDialog.initDialog(this);
        });

    }

    /**
     * EventBus calls this when a SpeekEvent is posted. It only fills the search field and starts
     * no search.
     */
    @Subscribe
    public void SpeekEvent(SpeekEvent event) {
        edKey.setText(event.getKeywork());
    }
}
