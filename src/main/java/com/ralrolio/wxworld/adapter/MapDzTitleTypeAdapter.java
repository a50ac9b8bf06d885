/*
 * Lists category choices as a name with a check box that reflects isSelect. Taps on the box are
 * forwarded as child clicks, so the selection logic lives with the owner of the adapter and its
 * data.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.MapDzEntity;

import java.util.List;

public class MapDzTitleTypeAdapter extends BaseQuickAdapter<MapDzEntity.CategoryBean, BaseViewHolder> {
    public MapDzTitleTypeAdapter(int layoutResId, @Nullable List<MapDzEntity.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapDzEntity.CategoryBean item) {
        helper.setText(R.id.tv_type,item.getName()).addOnClickListener(R.id.box);
        if(item.isSelect()){
            helper.setChecked(R.id.box,true);
        }else {
            helper.setChecked(R.id.box,false);
        }
    }
}
