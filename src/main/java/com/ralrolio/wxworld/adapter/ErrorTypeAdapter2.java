/*
 * Binds rows with a title, a content line and an icon that Glide loads from the item's image
 * value. The check box reflects isSelect, and its taps go out as child clicks.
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

public class ErrorTypeAdapter2 extends BaseQuickAdapter<ErrorTypeEntity, BaseViewHolder> {
    public ErrorTypeAdapter2(int layoutResId, @Nullable List<ErrorTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorTypeEntity item) {
        helper.setText(R.id.tv_type,item.getTitle()).setText(R.id.tv_content,item.getContent()).addOnClickListener(R.id.box);
        // Glide is bound to the adapter's context, and loading into a view cancels any earlier
        // request on that recycled view.
        Glide.with(mContext).load(item.getImges()).into((ImageView) helper.getView(R.id.iv_icon));
        if(item.isSelect()){
            helper.setChecked(R.id.box,true);
        }else {
            helper.setChecked(R.id.box,false);
        }
    }
}
