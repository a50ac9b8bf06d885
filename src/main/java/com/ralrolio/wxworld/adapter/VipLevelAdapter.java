/*
 * Lists membership levels with name, price, struck-through original price and monthly price, and
 * tints the background of the selected level.
 */
package com.ralrolio.wxworld.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.LevelListEntity;

import java.util.List;

public class VipLevelAdapter extends BaseQuickAdapter<LevelListEntity.ListBean, BaseViewHolder> {

    public VipLevelAdapter(int layoutResId, @Nullable List<LevelListEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelListEntity.ListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_price2, "¥" + item.getLine_price());
        helper.setText(R.id.tv_month_price, "仅¥" + item.getMonth_price() + "/月");

        // strike through the original price
        TextView tv = helper.getView(R.id.tv_price2);
        // The flag is applied on every bind, so each reused price view still shows the
        // strike-through.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // isSelect is read from the item. Both branches set a colour, so a reused row drops the
        // tint from an earlier selection.
        if(item.isSelect()){
            helper.setBackgroundColor(R.id.line_bg,mContext.getResources().getColor(R.color.vig_bg));
        }else{
            helper.setBackgroundColor(R.id.line_bg,mContext.getResources().getColor(R.color.text_white));
        }

    }
}
