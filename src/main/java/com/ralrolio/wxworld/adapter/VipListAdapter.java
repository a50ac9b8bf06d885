/*
 * Row binder for the VIP list. Each GradeBean fills the city, level name and expiry text, and the
 * renew button is registered as a child click for the adapter's item-child listener.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.UserInfoEntity;

import java.util.List;

/**
 * VIP cities of the user: city, level and expiry date, with a renew button.
 */
public class VipListAdapter extends BaseQuickAdapter<UserInfoEntity.GradeBean, BaseViewHolder> {

    public VipListAdapter(int layoutResId, @Nullable List<UserInfoEntity.GradeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoEntity.GradeBean item) {
        // Keeps the text before the first space, so a date followed by a time shows only the date;
        // null becomes empty.
        String endTime = item.getEnd_time() == null ? "" : item.getEnd_time().split(" ")[0];
        helper.setText(R.id.tv_city, item.getCity());
        // A missing grade shows an empty name instead of failing.
        helper.setText(R.id.tv_name, item.getGrade() == null ? "" : item.getGrade().getName());
        helper.setText(R.id.tv_time, "到期时间：" + endTime);
        helper.addOnClickListener(R.id.btn_xf);
    }
}
