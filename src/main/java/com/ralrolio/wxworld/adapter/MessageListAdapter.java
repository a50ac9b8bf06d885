/*
 * Shows message rows with the message text in tv_type and the creation time as the data supplies
 * it. No formatting or click handling is added.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.MessageListEntity;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity.ListBean.DataBean, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, @Nullable List<MessageListEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_type,item.getContent());
        helper.setText(R.id.tv_time,item.getCreate_time());
    }
}
