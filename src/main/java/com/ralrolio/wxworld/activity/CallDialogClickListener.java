/*
 * Handles clicks inside the call dialog: btn_call passes the activity's link_mobile to
 * Util.callPhone and then closes the dialog, while iv_close only closes it.
 */
package com.ralrolio.wxworld.activity;

import android.view.View;

import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.utils.Util;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;

class CallDialogClickListener implements OnViewClickListener {
    final WorkDetailsActivity owner;
    CallDialogClickListener(WorkDetailsActivity activity) {
        this.owner = activity;
    }

    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
        // Any other view id does nothing, and the dialog stays open.
        switch(view.getId()) {
            case R.id.btn_call:
                Util.callPhone(owner,owner.link_mobile);
                tDialog.dismiss();
                break;
            case R.id.iv_close:
                tDialog.dismiss();
                break;
        }
    }
}
