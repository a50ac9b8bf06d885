/*
 * Shows redeemable goods with a name, a points price and an image with rounded corners. The tv_dh
 * button is registered as a child click, so the owning screen handles the exchange.
 */
package com.ralrolio.wxworld.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.GoodsListEntity;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListEntity.ListBean.DataBean, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsListEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_goodsname,item.getGoods_name());
        // The ""+ prefix turns the points value into a String, so the CharSequence form of setText
        // shows it as text.
        helper.setText(R.id.tv_money,""+item.getNeed_points_num());
        helper.addOnClickListener(R.id.tv_dh);

        // RoundedCorners takes its radius in pixels, so the corners stay 15 px at any screen
        // density.
        RequestOptions options =RequestOptions.bitmapTransform(new RoundedCorners(15));
        Glide.with(mContext).load(item.getGoods_image()).apply(options).into((ImageView) helper.getView(R.id.iv_goods));
    }
}
