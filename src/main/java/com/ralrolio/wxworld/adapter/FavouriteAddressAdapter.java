package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.FavouriteEntity;

import java.util.List;

/**
 * Favourite address rows. The tv_sc view is registered as a child click so the caller's child
 * listener receives its taps.
 */
public class FavouriteAddressAdapter extends BaseQuickAdapter<FavouriteEntity.ListBean.DataBean, BaseViewHolder> {
    public FavouriteAddressAdapter(int layoutResId, @Nullable List<FavouriteEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavouriteEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_address,item.getAddress()).addOnClickListener(R.id.tv_sc);

    }
}
