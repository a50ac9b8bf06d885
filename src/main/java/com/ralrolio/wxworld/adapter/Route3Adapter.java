/*
 * String-backed adapter with an empty convert: rows appear as the layout passed to the
 * constructor, with no per-item values set.
 */
package com.ralrolio.wxworld.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class Route3Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Route3Adapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
