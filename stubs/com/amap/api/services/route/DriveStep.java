// Stand-in for AMap's DriveStep (one step of a DrivePath).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private final List<TMC> tmcs = new ArrayList<>();
    /**
     * Nothing sets these, so every step keeps empty strings.
     */
    private String action = "", road = "", instruction = "";

    public List<LatLonPoint> getPolyline() { return polyline; }

    public List<TMC> getTMCs() { return tmcs; }

    public String getAction() { return action; }

    public String getRoad() { return road; }

    public String getInstruction() { return instruction; }
}
