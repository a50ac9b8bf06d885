/*
 * Runs one second after the picker's locate request and reports the activity's current citys value
 * as successfully located.
 */
package com.ralrolio.wxworld.map;

import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

class LocateRunnable implements Runnable {
    final CityPickListener listener;

    LocateRunnable(CityPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        //定位完成，回传当前城市
        CityPicker.from(listener.activity).locateComplete(new LocatedCity(listener.activity.citys, "", "101280601"), LocateState.SUCCESS);
    }
}
