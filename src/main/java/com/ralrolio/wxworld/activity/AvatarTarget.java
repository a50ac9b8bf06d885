/*
 * Receives the Bitmap that Glide decodes from the job poster's avatar URL in WorkDetailsActivity.
 * It wraps the bitmap in a RoundedBitmapDrawable built with that activity's resources and shows
 * it, clipped to a circle, in the activity's ivHead view.
 */
package com.ralrolio.wxworld.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class AvatarTarget extends SimpleTarget<Bitmap> {
    final WorkDetailsActivity owner;
    AvatarTarget(WorkDetailsActivity activity) {
        this.owner = activity;
    }

    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(this.owner.getResources(), bitmap);
        // In circular mode the circle's diameter follows the bitmap's shorter side.
        circularBitmapDrawable.setCircular(true);
        this.owner.ivHead.setImageDrawable(circularBitmapDrawable);
    }
}
