/*
 * Shows category entities as tiles with a name and an icon, taking the icon from the nested
 * image's file path. It uses the same item type as CateAdapter but ignores the selection flag.
 */
package com.ralrolio.wxworld.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.CateEntity;

import java.util.List;

public class GoodsTypeAdapter2 extends BaseQuickAdapter<CateEntity.ListBean, BaseViewHolder> {
    public GoodsTypeAdapter2(int layoutResId, @Nullable List<CateEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateEntity.ListBean item) {
        helper.setText(R.id.tv_type,item.getName());
        // getImage() must be non-null for every item, because its file path is read directly.
        Glide.with(mContext).load(item.getImage().getFile_path()).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
