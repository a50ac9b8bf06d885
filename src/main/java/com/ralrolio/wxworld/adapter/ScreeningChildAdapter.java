/*
 * Renders one filter tag per grid cell, with the item's tag as the text and a background that
 * shows whether it is selected.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.TagListEntity;

import java.util.List;

public class ScreeningChildAdapter extends BaseQuickAdapter<TagListEntity.ItemBean, BaseViewHolder> {


    public ScreeningChildAdapter(int layoutResId, @Nullable List<TagListEntity.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagListEntity.ItemBean item) {
        helper.setText(R.id.tv_child_title, item.getMtag());
        // Selection state lives on the item itself. Both branches set a background, so a recycled
        // cell keeps no earlier state.
        if(item.isSelect()){
            helper.setBackgroundRes(R.id.tv_child_title, R.drawable.btn_true);
        }else{
            helper.setBackgroundRes(R.id.tv_child_title, R.drawable.btn_false);
        }
    }
}
