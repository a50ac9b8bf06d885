/*
 * Shows one points record per row: the amount, its description and its creation time, with gains
 * coloured differently from the rest.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.IntegerListEntity;

import java.util.List;

public class MineIntegralAdapter extends BaseQuickAdapter<IntegerListEntity.ListBean.DataBean, BaseViewHolder> {


    public MineIntegralAdapter(int layoutResId, @Nullable List<IntegerListEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegerListEntity.ListBean.DataBean item) {
        // Only amounts above zero get the 16BBAD colour, while zero and negatives get 333333. Both
        // branches set a colour, so a recycled row keeps none from an earlier bind.
        if(item.getValue()>0){
            helper.setTextColor(R.id.tv_num,mContext.getResources().getColor(R.color.text_16BBAD));
        }else{
            helper.setTextColor(R.id.tv_num,mContext.getResources().getColor(R.color.text_333333));
        }
        helper.setText(R.id.tv_num, "" + item.getValue());
        helper.setText(R.id.tv_title, "" + item.getDescribe());
        helper.setText(R.id.tv_time, "" + item.getCreate_time());


    }
}
