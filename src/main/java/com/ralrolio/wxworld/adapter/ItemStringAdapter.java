/*
 * Shows error types as an icon, a title and a check box. The box follows each item's isSelect
 * flag, and its taps go out as child clicks. Binding matches ErrorTypeAdapter2 without the content
 * line.
 */
package com.ralrolio.wxworld.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.ErrorTypeEntity;

import java.util.List;

public class ItemStringAdapter extends BaseQuickAdapter<ErrorTypeEntity, BaseViewHolder> {
    public ItemStringAdapter(int layoutResId, @Nullable List<ErrorTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorTypeEntity item) {
        helper.setText(R.id.tv_type,item.getTitle()).addOnClickListener(R.id.box);
        Glide.with(mContext).load(item.getImges()).into((ImageView) helper.getView(R.id.iv_icon));
        // Setting both states keeps a recycled row from showing another item's tick.
        if(item.isSelect()){
            helper.setChecked(R.id.box,true);
        }else {
            helper.setChecked(R.id.box,false);
        }

    }
}
