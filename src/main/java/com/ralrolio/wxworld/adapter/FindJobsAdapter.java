/*
 * Binds job postings into cards with the title, pay, address, the company as "name | people", a
 * link name and the poster's avatar cropped to a circle. Glide fetches the avatar as a bitmap. A
 * custom target then wraps it in a RoundedBitmapDrawable instead of letting the target set the raw
 * bitmap.
 */
package com.ralrolio.wxworld.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.entity.JobListEntity;

import java.util.List;

public class FindJobsAdapter extends BaseQuickAdapter<JobListEntity.ListBean.DataBean, BaseViewHolder> {
    public FindJobsAdapter(int layoutResId, @Nullable List<JobListEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListEntity.ListBean.DataBean item) {

        helper.setText(R.id.tv_work_name,item.getName());
        helper.setText(R.id.tv_money,item.getMoney());
        helper.setText(R.id.tv_address,item.getAddress_detail());
        // A company named Acme with people "20-50" reads "Acme | 20-50"; getEnterprise must be
        // non-null.
        helper.setText(R.id.tv_gs,item.getEnterprise().getName()+" | "+item.getEnterprise().getPeople());
        helper.setText(R.id.tv_name,item.getEnterprise().getLink_name());
        Glide.with(mContext)
                .asBitmap()
                .load(item.getUser().getAvatarUrl())
                .into(new BitmapImageViewTarget(helper.getView(R.id.iv_head)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        // setCircular clips the bitmap to a circle sized from its shorter side.
                        drawable.setCircular(true);
                        ((ImageView) helper.getView(R.id.iv_head)).setImageDrawable(drawable);
                    }
                });
    }
}
