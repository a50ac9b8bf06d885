/*
 * Screen that only gives BaseActivity its layout resource and returns itself as the current
 * activity; its data, view and disposable hooks do nothing.
 */
package com.ralrolio.wxworld.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class HistoryAddressActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_history_address;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }

    @Override
    public void addDisposable(@NotNull Disposable d) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
