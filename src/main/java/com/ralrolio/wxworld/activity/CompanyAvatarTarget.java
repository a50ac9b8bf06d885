/*
 * Receives the Bitmap that Glide decodes from the enterprise image's file path in
 * WorkDetailsActivity. It wraps the bitmap in a RoundedBitmapDrawable built with that activity's
 * resources and shows it as a circle in the activity's ivGsHead view.
 */
package com.ralrolio.wxworld.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class CompanyAvatarTarget extends SimpleTarget<Bitmap> {
    final WorkDetailsActivity owner;
    CompanyAvatarTarget(WorkDetailsActivity activity) {
        this.owner = activity;
    }

    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.owner.getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        // Writes straight into the owner's field, so it relies on ivGsHead still being bound when
        // the asynchronous load finishes.
        this.owner.ivGsHead.setImageDrawable(circularBitmapDrawable);
    }
}
