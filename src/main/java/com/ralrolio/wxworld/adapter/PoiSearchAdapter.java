/*
 * Lists map search results: a title, an address line and a look button that is always visible,
 * with its taps sent to the child click listener.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.ChooseMapEntity;

import java.util.List;

public class PoiSearchAdapter extends BaseQuickAdapter<ChooseMapEntity, BaseViewHolder> {
    public PoiSearchAdapter(int layoutResId, @Nullable List<ChooseMapEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMapEntity item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setVisible(R.id.btn_look ,true).addOnClickListener(R.id.btn_look);
        // Type 1 rows put the province and city in front of the snippet with no separator; any
        // other type shows the snippet alone.
        if(item.getType()==1){
            helper.setText(R.id.adress, item.getProvinceName()+""+item.getCityName()+""+item.getSnippet());
        }else{
            helper.setText(R.id.adress, item.getSnippet());
        }

    }

}
