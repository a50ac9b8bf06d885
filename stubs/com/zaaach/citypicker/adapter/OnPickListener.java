package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

// Stand-in for the CityPicker library's pick listener.
public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
