/*
 * Shows each address-message item as two text lines, the name in tv_type and the address in
 * tv_content. It sets no click handling and no formatting, so the text appears exactly as the data
 * holds it.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.AddressMessageEntity;

import java.util.List;

public class AddressMessageAdapter extends BaseQuickAdapter<AddressMessageEntity.ListBean, BaseViewHolder> {
    public AddressMessageAdapter(int layoutResId, @Nullable List<AddressMessageEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressMessageEntity.ListBean item) {
        helper.setText(R.id.tv_type,item.getName());
        helper.setText(R.id.tv_content,item.getAddress());
    }
}
