package com.ralrolio.wxworld.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
    public static int dpToPx(Resources resources, float dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }
}
