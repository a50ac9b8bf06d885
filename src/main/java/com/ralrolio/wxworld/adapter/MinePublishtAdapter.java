/*
 * Lists the user's own job postings, one per row: publish time, company name, industry, company
 * size, contact name and mobile, the post's name, and a review status text.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.MinePublishEntity;

import java.util.List;

public class MinePublishtAdapter extends BaseQuickAdapter<MinePublishEntity.ListBean.DataBean, BaseViewHolder> {


    public MinePublishtAdapter(int layoutResId, @Nullable List<MinePublishEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePublishEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_code, "发布时间:" + item.getCreate_time());
        helper.setText(R.id.tv_gs_name, item.getEnterprise().getName());
        helper.setText(R.id.tv_gs_hy, "" + item.getEnterprise().getCategory().getName());
        helper.setText(R.id.tv_gs_gm, item.getEnterprise().getPeople());
        helper.setText(R.id.tv_fbz, item.getEnterprise().getLink_name());
        helper.setText(R.id.tv_wz, item.getName());
        helper.setText(R.id.tv_mobile, item.getEnterprise().getLink_mobile());

        // Status 0 shows "under review", 1 shows "published", and every other value shows "review
        // failed".
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_status, "审核中");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "已发布");
        } else {
            helper.setText(R.id.tv_status, "审核失败");
        }


    }
}
