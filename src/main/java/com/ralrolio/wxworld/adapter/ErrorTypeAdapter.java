/*
 * Lists error types as a title beside a check box whose state mirrors each item's isSelect flag.
 * Taps on the box are passed on as child clicks, so the owner changes the flags and refreshes.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;

import java.util.List;

public class ErrorTypeAdapter extends BaseQuickAdapter<ErrorTypeEntity, BaseViewHolder> {
    public ErrorTypeAdapter(int layoutResId, @Nullable List<ErrorTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorTypeEntity item) {
        helper.setText(R.id.tv_type,item.getTitle()).addOnClickListener(R.id.box);
        // Both states are set so a recycled row never keeps the previous item's tick.
        if(item.isSelect()){
            helper.setChecked(R.id.box,true);
        }else {
            helper.setChecked(R.id.box,false);
        }
    }
}
