/*
 * Lists candidate navigation routes as plan 1, plan 2 and so on, each with its total time and
 * distance. The route whose index matches the stored position is highlighted. Time text comes from
 * formatDateTime, which splits a count of seconds into days, hours, minutes and seconds.
 */
package com.ralrolio.wxworld.adapter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.navi.model.AMapNaviPath;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrolio.wxworld.R;

import java.util.List;

public class Route1Adapter extends BaseQuickAdapter<AMapNaviPath, BaseViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first route is highlighted until
     * setPosition is called.
     */
    int position;

    /**
     * Only stores the index. Rows change on their next bind, so the caller has to refresh the list
     * after this call.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public Route1Adapter(int layoutResId, @Nullable List<AMapNaviPath> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AMapNaviPath item) {
        // Titles are one-based: the row at position 0 reads 方案1.
        helper.setText(R.id.tv_title, "方案" + (helper.getPosition() + 1));

        // Dividing by 1000f keeps the fraction, so a length of 2350 shows as 2.35km.
        float kilometers = (item.getAllLength()) / 1000f;

        int time = item.getAllTime();
        Log.i("TAG", "sssss= " + kilometers + "----time=" + time);
        helper.setText(R.id.tv_time, "" + formatDateTime(time));
        helper.setText(R.id.tv_distance, kilometers + "km");
        // highlight the selected route
        if (helper.getPosition() == position) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.fz_bg2);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_16BBAD));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.text_16BBAD));
            helper.setTextColor(R.id.tv_distance, mContext.getResources().getColor(R.color.text_16BBAD));

        } else {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.fz_bg);
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.text_333333));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text_333333));
            helper.setTextColor(R.id.tv_distance, mContext.getResources().getColor(R.color.text_333333));

        }
    }

    /**
     * Drops the smaller units at larger scales. 3725 gives "1小时2分钟",
     * 90061 gives "1天1小时1分钟", and 45 gives "45秒".
     */
    public static String formatDateTime(long totalSeconds) {
        long days = totalSeconds / (60 * 60 * 24);
        long hours = (totalSeconds % (60 * 60 * 24)) / (60 * 60);
        // The remainder by 3600 is taken first, which gives the minutes within the hour. For
        // example, 125 seconds yields 2 minutes and 5 seconds, shown as 2分钟5秒.
        long minutes = (totalSeconds % (60 * 60)) / (60);
        long seconds = totalSeconds % (60);
        if (days > 0)
            return (days + "天" + hours + "小时" + minutes + "分钟");
        if (hours > 0)
            return (hours + "小时" + minutes + "分钟");
        if (minutes > 0)
            return (minutes + "分钟" + seconds + "秒");
        return (seconds + "秒");
    }
}
