/*
 * Shows the user's map orders with a labelled order number, the status text, the address, the
 * category name and the size in metres.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.MapOrderEntity;

import java.util.List;

public class MineCustomizedAdapter extends BaseQuickAdapter<MapOrderEntity.ListBean.DataBean, BaseViewHolder> {
    public MineCustomizedAdapter(int layoutResId, @Nullable List<MapOrderEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapOrderEntity.ListBean.DataBean item) {
        // The fixed label "编号：" goes before the number, so order "A1" shows as "编号：A1". getStatus
        // and getCategory must be non-null.
        helper.setText(R.id.tv_code,"编号："+item.getOrder_no());
        helper.setText(R.id.tv_status,item.getStatus().getText());
        helper.setText(R.id.tv_type,item.getAddress());
        helper.setText(R.id.tv_cz,item.getCategory().getName());
        // Uses the same "3m*5m" style as the size picker, here taken from the order's own width
        // and length.
        helper.setText(R.id.tv_size,item.getWidth()+"m*"+item.getLength()+"m");

    }
}
