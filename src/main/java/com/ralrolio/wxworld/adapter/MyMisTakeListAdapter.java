/*
 * Lists the user's reported errors, one per row: id, create and update time, the type's text, the
 * address and a status label.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.MisTakeEntity;

import java.util.List;

public class MyMisTakeListAdapter extends BaseQuickAdapter<MisTakeEntity.ListBean.DataBean, BaseViewHolder> {


    public MyMisTakeListAdapter(int layoutResId, @Nullable List<MisTakeEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MisTakeEntity.ListBean.DataBean item) {
        // The type object must be non-null. The id is concatenated with "" so it is passed as
        // text.
        helper.setText(R.id.tv_code,""+item.getMistake_id())
                .setText(R.id.tv_time,item.getCreate_time())
                .setText(R.id.tv_time2,item.getUpdate_time())
                .setText(R.id.tv_type,item.getType().getText())
                .setText(R.id.tv_name,item.getAddress());

        // 0 is "under review", 1 is "published" and 2 is "rejected". Any other value leaves
        // tv_status showing whatever it held before this bind.
        if(item.getStatus()==0){
            helper.setText(R.id.tv_status,"审核中");
        }else if(item.getStatus()==1){
            helper.setText(R.id.tv_status,"已发布");
        }else if(item.getStatus()==2){
            helper.setText(R.id.tv_status,"已拒绝");
        }

    }
}
