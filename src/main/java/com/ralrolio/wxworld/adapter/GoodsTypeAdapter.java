/*
 * Shows goods types as a title with an icon that Glide loads from the item's getImsouces value. No
 * clicks are set here.
 */
package com.ralrolio.wxworld.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.FindTypeEntity;

import java.util.List;

public class GoodsTypeAdapter extends BaseQuickAdapter<FindTypeEntity, BaseViewHolder> {
    public GoodsTypeAdapter(int layoutResId, @Nullable List<FindTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindTypeEntity item) {
        helper.setText(R.id.tv_type,item.getTitle());
        // Loading into a recycled view replaces that view's earlier request, so fast scrolling
        // leaves no stale icon.
        Glide.with(mContext).load(item.getImsouces()).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
