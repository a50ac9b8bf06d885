package com.zaaach.citypicker.model;

// Stand-in for the CityPicker library's locate states.
public class LocateState {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
}
