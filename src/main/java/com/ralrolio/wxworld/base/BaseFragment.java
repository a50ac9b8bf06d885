/*
 * Fragment base. onCreateView inflates getLayoutResId, binds ButterKnife views, then calls
 * attachView, initDatas and configViews in that order, and lazyLoad runs later, on the first
 * onResume. EventBus registration is left to subclasses, and onDestroy unregisters a fragment that
 * did register.
 */
package com.ralrolio.wxworld.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrolio.dic.base.BasePresenterView;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BasePresenterView {

    /**
     * Set on the first resume and never reset, so lazyLoad runs once per fragment instance, even
     * when its view is recreated.
     */
    private boolean loaded;

    public abstract int getLayoutResId();

    public abstract void initDatas(Bundle savedInstanceState);

    public abstract void configViews();

    protected abstract void lazyLoad();

    public abstract void attachView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        attachView();
        initDatas(savedInstanceState);
        configViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public Context getApplicationContext() {
        // requireActivity throws when the fragment is not attached to an activity.
        return requireActivity().getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
