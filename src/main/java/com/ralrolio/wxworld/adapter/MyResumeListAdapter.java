/*
 * Shows the work history of a resume, one entry per row: company, period and description. Each
 * value is set as given, with no formatting.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.RsumeInfoEntity;

import java.util.List;

public class MyResumeListAdapter extends BaseQuickAdapter<RsumeInfoEntity.InfoBean.WorkBean, BaseViewHolder> {


    public MyResumeListAdapter(int layoutResId, @Nullable List<RsumeInfoEntity.InfoBean.WorkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RsumeInfoEntity.InfoBean.WorkBean item) {
        helper.setText(R.id.tv_name,item.getCompany());
        // Start and end are joined with a hyphen as they come, so a null end reads as "null".
        helper.setText(R.id.tv_time,item.getStart_time()+"-"+item.getEnd_time());
        helper.setText(R.id.tv_content,item.getContent());

    }
}
