/*
 * Binds one saved job posting per row: job title, pay, address, company name with headcount, and
 * contact name. Taps on iv_sc and iv_call are registered as child clicks, so they reach the
 * adapter's item-child click listener instead of the row click. When the entry carries a user,
 * Glide loads the avatar as a bitmap and it is drawn as a circle. Without a user, any pending load
 * on the head view is cleared and the default icon is set.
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
import com.ralrolio.wxworld.entity.JobInfoEntity;
import com.ralrolio.wxworld.entity.MyFavoritesEntitys;

import java.util.List;

public class MineFavoritesAdapter extends BaseQuickAdapter<MyFavoritesEntitys.ListBean.DataBean, BaseViewHolder> {


    public MineFavoritesAdapter(int layoutResId, @Nullable List<MyFavoritesEntitys.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyFavoritesEntitys.ListBean.DataBean item) {
        helper.setText(R.id.tv_work_name, item.getJob().getName());
        helper.setText(R.id.tv_money, item.getJob().getMoney());
        final MyFavoritesEntitys.ListBean.DataBean.JobBean job = item.getJob();
        final MyFavoritesEntitys.ListBean.DataBean.JobBean.EnterpriseBean enterprise = item.getJob().getEnterprise();

        // Address and detail are joined with one space, and a null part appears as the text
        // "null".
        helper.setText(R.id.tv_address, job.getAddress()+" "+job.getAddress_detail());
        helper.setText(R.id.tv_gs, enterprise.getName()+" | "+enterprise.getPeople());
        helper.setText(R.id.tv_name, enterprise.getLink_name())
                .addOnClickListener(R.id.iv_sc)
                .addOnClickListener(R.id.iv_call);
        if (item.getUser() != null) {
            JobInfoEntity.ModelBean.UserBean userbean = item.getUser();

            // load the avatar as a bitmap and show it cropped to a circle
            Glide.with(mContext).asBitmap().load(userbean.getAvatarUrl()).into(new BitmapImageViewTarget(helper.getView(R.id.iv_head)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    RoundedBitmapDrawable inCircleDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    inCircleDrawable.setCircular(true);
                    ImageView imageView = helper.getView(R.id.iv_head);
                    imageView.setImageDrawable(inCircleDrawable);
                }
            });
        } else {
            // The row may be a recycled one: its earlier load is cancelled and the default head shown.
            ImageView head = helper.getView(R.id.iv_head);
            Glide.with(mContext).clear(head);
            head.setImageResource(R.mipmap.icon_head);
        }
    }
}
