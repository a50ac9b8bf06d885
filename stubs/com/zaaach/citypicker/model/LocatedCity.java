package com.zaaach.citypicker.model;

// Stand-in for the CityPicker library's located-city model.
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
