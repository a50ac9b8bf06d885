/*
 * Form screen for one work-experience entry. initDatas picks add or edit mode from the Intent and
 * fills the fields. configViews wires the month pickers, a validated save and a confirmed delete;
 * each posts an EventBus event carrying the entry's position and then finishes. Nothing comes back
 * through setResult, so the receiving screen must be subscribed while this one is open.
 */
package com.ralrolio.wxworld.activity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;
import com.ralrolio.wxworld.entity.DelEvent;
import com.ralrolio.wxworld.entity.WorkMessageEvent;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;
import com.selmezo.znjtyw.utils.dialog.AlertDialogUtil;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Adds one work entry of the resume, or edits / deletes the entry at extra "positon". The result
 * goes back to CreateResumeActivity as WorkMessageEvent or DelEvent.
 */
public class CreateBaseDateActivity extends BaseActivity {

    private EditText edCompany;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private EditText edContent;
    /**
     * True when the Intent carried the "positon" key at all; the key's value plays no part.
     */
    private boolean isUpdate;
    /**
     * Index of the entry being edited or deleted, and 0 in add mode, so receivers must look at
     * isUpdate rather than the position.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_base_date;
    }

    @Override
    public void initDatas() {
        edCompany = findViewById(R.id.ed_gs_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        edContent = findViewById(R.id.ed_content);
        // The mode comes from whether the key exists, so an edit caller must always put "positon",
        // even for the entry at index 0.
        isUpdate = getIntent().hasExtra("positon");
        position = getIntent().getIntExtra("positon", 0);
        ((CrosheTabBarLayout) findViewById(R.id.base_title_layout)).setTitle(isUpdate ? "编辑工作经历" : "添加工作经历");
        if (isUpdate) {
            edCompany.setText(getIntent().getStringExtra("name"));
            tvStartTime.setText(getIntent().getStringExtra("start_time"));
            tvEndTime.setText(getIntent().getStringExtra("end_time"));
            edContent.setText(getIntent().getStringExtra("content"));
        } else {
            // Delete is hidden in add mode, so DelEvent is only posted with a position the caller
            // supplied.
            findViewById(R.id.btn_del).setVisibility(View.GONE);
        }
    }

    @Override
    public void configViews() {
        tvStartTime.setOnClickListener(v -> pickMonth(tvStartTime));
        tvEndTime.setOnClickListener(v -> pickMonth(tvEndTime));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String company = edCompany.getText().toString().trim();
            // The two times are set by pickMonth, not typed, so they are read without trimming;
            // empty means no month was picked.
            String start = tvStartTime.getText().toString();
            String end = tvEndTime.getText().toString();
            String content = edContent.getText().toString().trim();
            // Checks run in form order and stop at the first missing field, so only one toast
            // shows.
            if (TextUtils.isEmpty(company)) {
                ToastUtils.showShort("请输入公司名称");
                return;
            }
            if (TextUtils.isEmpty(start)) {
                ToastUtils.showShort("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(end)) {
                ToastUtils.showShort("请选择结束时间");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入工作内容");
                return;
            }
            // Add and edit use the same event; isUpdate tells the receiver whether position names
            // an entry to replace.
            EventBus.getDefault().post(new WorkMessageEvent(company, start, end, content, position, isUpdate));
            finish();
        });
        findViewById(R.id.btn_del).setOnClickListener(v ->
                new AlertDialogUtil().show(this, "温馨提示", "确认删除该工作经历？", s -> {
                    EventBus.getDefault().post(new DelEvent(position));
                    finish();
                }, s -> {
                }));
    }

    /**
     * Writes the chosen year and month into target as "year-MM". The picker's month is zero-based,
     * so month index 2 becomes "03", and the day is dropped. The dialog always opens on today, not
     * on the month already shown.
     */
    private void pickMonth(TextView target) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%d-%02d", year, month + 1)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Disposables passed in are neither kept nor disposed here.
     */
    @Override
    public void addDisposable(@NotNull Disposable disposable) {
    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
