/*
 * Renders category names in a side list where the item flagged isSelect gets the highlighted
 * background and text colour and every other item gets the plain ones. The highlight shown always
 * follows the flags in the data, so the owner changes selection by updating the flags and
 * refreshing.
 */
package com.ralrolio.wxworld.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.CateEntity;

import java.util.List;

public class CateAdapter extends BaseQuickAdapter<CateEntity.ListBean, BaseViewHolder> {
    public CateAdapter(int layoutResId, @Nullable List<CateEntity.ListBean> data) {
        super(layoutResId, data);
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void convert(BaseViewHolder helper, CateEntity.ListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Both branches set the background and the text colour because recycled rows keep the
        // colours of the item they showed last. Setting only the selected case would leave old
        // highlights behind.
        if(item.isSelect()){
            helper.setBackgroundColor(R.id.linebg,mContext.getResources().getColor(R.color.text_white));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_16BBAD));
        }else {
            helper.setBackgroundColor(R.id.linebg,mContext.getResources().getColor(R.color.actitivitybg));
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_333333));
        }
    }
}
