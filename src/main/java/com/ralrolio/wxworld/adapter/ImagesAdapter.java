/*
 * Displays a list of image paths or URLs, loading each string into pic_iv with Glide.
 */
package com.ralrolio.wxworld.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;

import java.util.List;

public class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImagesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15));
        // The string goes to Glide unchanged, so every entry the caller adds must be a source
        // Glide can load.
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.pic_iv));
    }
}
