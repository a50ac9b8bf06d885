/*
 * Fills work-history rows with the company, description, start and end times, and a character
 * counter for the description.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.WorkMessageEvent2;

import java.util.List;

public class InputWorkAdapter extends BaseQuickAdapter<WorkMessageEvent2, BaseViewHolder> {
    public InputWorkAdapter(int layoutResId, @Nullable List<WorkMessageEvent2> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkMessageEvent2 item) {
        helper.setText(R.id.ed_gs_name,item.getCompany());
        helper.setText(R.id.ed_zw_ms,item.getContent());
        helper.setText(R.id.tv_start_time,item.getStart_time());
        helper.setText(R.id.tv_end_time,item.getEnd_time());
        // The counter shows the current length over 200, so a 35-character description reads
        // "35/200". getContent must not be null.
        helper.setText(R.id.tv_num,item.getContent().length()+"/200");
    }
}
