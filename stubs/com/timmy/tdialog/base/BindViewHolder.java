// Stand-in for TDialog's BindViewHolder: finds views in the dialog's content.
package com.timmy.tdialog.base;

import android.view.View;

public class BindViewHolder {
    private final View mRoot;

    public BindViewHolder(View root) {
        mRoot = root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mRoot.findViewById(viewId);
    }
}
