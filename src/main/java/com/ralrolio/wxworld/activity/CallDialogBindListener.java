/*
 * Fills the call dialog's tv_phone view with WorkDetailsActivity's link_mobile each time TDialog
 * binds the layout; until a job info response sets the number, the layout's own text stays.
 */
package com.ralrolio.wxworld.activity;

import android.widget.TextView;

import com.ralrolio.wxworld.R;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

class CallDialogBindListener implements OnBindViewListener {
    final WorkDetailsActivity owner;
    CallDialogBindListener(WorkDetailsActivity activity) {
        this.owner = activity;
    }

    public void bindView(BindViewHolder viewHolder) {
        TextView tvPhone = viewHolder.getView(R.id.tv_phone);
        if (owner.link_mobile != null) {
            tvPhone.setText(owner.link_mobile);
        }
    }
}
