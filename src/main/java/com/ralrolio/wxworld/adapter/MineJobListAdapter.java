/*
 * Adapter over TagListEntity rows whose convert sets nothing, so each row shows its layout exactly
 * as inflated. Data and layout come only from the constructor.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.entity.TagListEntity;

import java.util.List;

public class MineJobListAdapter extends BaseQuickAdapter<TagListEntity, BaseViewHolder> {


    public MineJobListAdapter(int layoutResId, @Nullable List<TagListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagListEntity item) {

    }
}
