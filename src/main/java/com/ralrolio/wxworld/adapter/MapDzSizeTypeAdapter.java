/*
 * Lists size specs as a title plus width by length in metres, with a check box that mirrors
 * isSelect. Box taps are forwarded as child clicks, so the owner keeps track of the chosen spec.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.MapDzEntity;

import java.util.List;

public class MapDzSizeTypeAdapter extends BaseQuickAdapter<MapDzEntity.SpecBean, BaseViewHolder> {
    public MapDzSizeTypeAdapter(int layoutResId, @Nullable List<MapDzEntity.SpecBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapDzEntity.SpecBean item) {
        // A width of 3 and a length of 5 print as "3m*5m".
        helper.setText(R.id.tv_type,item.getTitle()).setText(R.id.tv_desc,item.getWidth()+"m*"+item.getLength()+"m").addOnClickListener(R.id.box);
        if(item.isSelect()){
            helper.setChecked(R.id.box,true);
        }else {
            helper.setChecked(R.id.box,false);
        }
    }
}
