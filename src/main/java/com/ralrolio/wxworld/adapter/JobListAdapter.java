/*
 * Binds job listings with the title, pay, three tags for experience, education and type, the
 * address and the company as "name | people". It shows the tv_jz marker only for postings flagged
 * as fast.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.JobListEntity;

import java.util.List;

public class JobListAdapter extends BaseQuickAdapter<JobListEntity.ListBean.DataBean, BaseViewHolder> {
    public JobListAdapter(int layoutResId, @Nullable List<JobListEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_zw_name,item.getName());
        helper.setText(R.id.tv_money,item.getMoney());

        helper.setText(R.id.tv_tag,item.getExperience());
        helper.setText(R.id.tv_tag2,item.getEducation());
        helper.setText(R.id.tv_tag3,item.getType());
        helper.setText(R.id.tv_address,item.getAddress_detail());
        // Read once into a local because both the name and people come from it; it must be
        // non-null.
        JobListEntity.ListBean.DataBean.EnterpriseBean enterprise=item.getEnterprise();
        helper.setText(R.id.tv_gs_name,enterprise.getName()+" | "+enterprise.getPeople());
        // Only is_fast equal to 1 makes tv_jz visible; 0 or any other value makes it gone.
        if(item.getIs_fast()==1){
            helper.setGone(R.id.tv_jz,true);
        }else {
            helper.setGone(R.id.tv_jz,false);
        }
    }
}
