/*
 * Binds one order per row: order number, state text, the first item's name and image, and the
 * total as points plus shipping price. Which action button appears depends on the state text.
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
import com.ralrolio.wxworld.entity.OrderEntity;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity.ListBean.DataBean, BaseViewHolder> {


    public OrderAdapter(int layoutResId, @Nullable List<OrderEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_code,"单号："+item.getOrder_no());
        helper.setText(R.id.tv_status,item.getState_text());
        // Only the first goods entry is shown, so the goods list must hold at least one item or
        // this throws.
        helper.setText(R.id.tv_name,item.getGoods().get(0).getGoods_name());
        // btn_pay is registered for child clicks here; btn_sh is not.
        helper.setText(R.id.tv_money,"合计:"+item.getPoints_exchange_num()+"积分  +  ¥"+item.getExpress_price()).addOnClickListener(R.id.btn_pay);

        // Matching uses a substring of the state text, checked in order. "Awaiting payment" shows
        // only btn_pay, "awaiting receipt" shows only btn_sh, and any other state hides both.
        // setGone with false makes the view GONE, so a hidden button takes no space.
        if(item.getState_text().contains("待付款")){
            helper.setVisible(R.id.btn_pay,true);
            helper.setGone(R.id.btn_sh,false);
        }else if(item.getState_text().contains("待收货")){
            helper.setGone(R.id.btn_pay,false);
            helper.setVisible(R.id.btn_sh,true);
        }else{
            helper.setGone(R.id.btn_pay,false);
            helper.setGone(R.id.btn_sh,false);
        }

        // Glide's RoundedCorners takes the radius in pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));

        Glide.with(mContext)
                .load(item.getGoods().get(0).getImage().getFile_path())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}
