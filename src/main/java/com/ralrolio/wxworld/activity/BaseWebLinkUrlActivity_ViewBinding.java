/*
 * Binds the two view fields of BaseWebLinkUrlActivity and clears them again. The one-argument
 * constructor searches the activity's whole window, and the two-argument one searches any given
 * root. unbind nulls both fields so the activity no longer holds the views, and it may run only
 * once per binding.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.views.CrosheTabBarLayout;

/**
 * Binds BaseWebLinkUrlActivity's view fields. unbind releases them again.
 */
public class BaseWebLinkUrlActivity_ViewBinding implements Unbinder {
    private BaseWebLinkUrlActivity target;

    @UiThread
    public BaseWebLinkUrlActivity_ViewBinding(BaseWebLinkUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebLinkUrlActivity_ViewBinding(BaseWebLinkUrlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when the id is absent under source or the view
        // found has another type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.crosheTabBarLayout = Utils.findRequiredViewAsType(source, R.id.crosheTabBarLayout, "field 'crosheTabBarLayout'", CrosheTabBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebLinkUrlActivity target = this.target;
        // A second unbind reaches this point with target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.crosheTabBarLayout = null;
    }
}
