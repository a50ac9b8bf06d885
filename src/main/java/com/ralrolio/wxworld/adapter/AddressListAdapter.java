/*
 * Fills each address row with a one-line address, the contact name and phone, and shows the
 * default marker only on the row whose address id matches the string given to setDefaultid. Taps
 * on the edit and delete icons go out as child clicks.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.AddressListEntity;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListEntity.ListBean, BaseViewHolder> {
    /**
     * convert calls equals on this for every row, so setDefaultid must run before rows are bound.
     */
    private String defaultID;
    public AddressListAdapter(int layoutResId, @Nullable List<AddressListEntity.ListBean> data) {
        super(layoutResId, data);
    }
    public void setDefaultid(String defaultid){
        defaultID = defaultid;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListEntity.ListBean item) {
        helper.setText(R.id.tv_address,item.getRegion().getProvince()+" "+item.getRegion().getCity()+" "+item.getRegion().getRegion()+" "+item.getDetail());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_phone,item.getPhone()).addOnClickListener(R.id.iv_edit).addOnClickListener(R.id.iv_del);
        // The id is made a string with ""+ so that id 12 matches "12". In this library setGone(id,
        // true) makes the view visible and false makes it gone, so only the matching row shows
        // tv_default.
        if(defaultID.equals(""+item.getAddress_id())){
            helper.setGone(R.id.tv_default,true);
        }else {
            helper.setGone(R.id.tv_default,false);
        }
    }
}
