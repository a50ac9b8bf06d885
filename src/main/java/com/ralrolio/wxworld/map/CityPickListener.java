/*
 * Passes the city picker's events to ChooseMapActivity. A picked city becomes the label, sets the
 * search city and is geocoded to move the map. A locate request is answered one second later.
 */
package com.ralrolio.wxworld.map;

import android.os.Handler;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

class CityPickListener implements OnPickListener {
    final ChooseMapActivity activity;

    CityPickListener(ChooseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(int position, City data) {
        // The label gets a trailing space, while citys keeps the bare name.
        activity.tvCity.setText(data.getName() + " ");
        activity.citys = data.getName();
        activity.getLatlon(activity.citys);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLocate() {
        new Handler().postDelayed(new LocateRunnable(this), 1000);
    }
}
