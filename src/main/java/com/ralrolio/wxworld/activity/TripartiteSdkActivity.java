/*
 * Screen that only inflates activity_tripartite_sdk: its data setup and view configuration do
 * nothing, disposables handed to it are dropped, and it reports itself as the current activity.
 */
package com.ralrolio.wxworld.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class TripartiteSdkActivity extends BaseActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_tripartite_sdk;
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
