/*
 * Binds one job per row from a want list: title, pay, address, company name and headcount, and
 * contact name, with iv_sc and iv_call sent to the item-child click listener. The avatar comes
 * from the job's own user bean, not from the list item. If that bean is present, Glide loads the
 * avatar as a bitmap and it is shown round. If not, the head view's load is cleared and the
 * default icon is shown.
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
import com.ralrolio.wxworld.entity.WantEntity;

import java.util.List;

public class ReceiveFloodAdapter extends BaseQuickAdapter<WantEntity.ListBean.DataBean, BaseViewHolder> {

    public ReceiveFloodAdapter(int layoutResId, @Nullable List<WantEntity.ListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WantEntity.ListBean.DataBean item) {
        helper.setText(R.id.tv_work_name, item.getJob().getName());
        helper.setText(R.id.tv_money, item.getJob().getMoney());
        final WantEntity.ListBean.DataBean.JobBean job = item.getJob();
        final WantEntity.ListBean.DataBean.JobBean.EnterpriseBean enterprise = item.getJob().getEnterprise();

        // A single space separates address and detail; a null part shows as "null".
        helper.setText(R.id.tv_address, job.getAddress()+" "+job.getAddress_detail());
        helper.setText(R.id.tv_gs, enterprise.getName()+" | "+enterprise.getPeople());
        helper.setText(R.id.tv_name, enterprise.getLink_name())
                .addOnClickListener(R.id.iv_sc)
                .addOnClickListener(R.id.iv_call);
        if (item.getJob().getUserBean() != null) {
            JobInfoEntity.ModelBean.UserBean userbean = item.getJob().getUserBean();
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
