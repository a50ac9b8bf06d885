/*
 * Supplies only its layout and returns itself as the current activity. Every other BaseActivity
 * hook is empty, so the screen shows activity_choose_address as laid out, with no data loading or
 * listeners.
 */
package com.ralrolio.wxworld.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class ChooseAddressActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }

    @Override
    public void addDisposable(@NotNull Disposable disposable) {

    }

    @NotNull
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
