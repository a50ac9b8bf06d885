// Stand-in for AMap's DrivePath (a driving route as steps); the app has no route search, so it only holds what is put in.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps = new ArrayList<>();

    public List<DriveStep> getSteps() { return steps; }
}
