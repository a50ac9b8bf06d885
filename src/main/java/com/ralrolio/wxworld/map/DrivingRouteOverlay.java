/*
 * Draws one planned driving route on an AMap map, built on the shared RouteOverlay base. A caller
 * constructs it with a DrivePath, the start, end and optional through points, then calls addToMap.
 * addToMap walks every step's polyline into one textured polyline, places a marker per step, start
 * and end markers, and through-point markers. When traffic sections are present and colouring is
 * on, it draws a polyline coloured by traffic status instead. removeFromMap undoes the drawing.
 * Static helpers measure the distance between two coordinates and place a point at a given
 * distance along a straight segment.
 */
package com.ralrolio.wxworld.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {
    /**
     * The route being drawn. addToMap returns early when it is null.
     */
    private DrivePath drivePath;
    /**
     * mPolylineOptions collects the textured single-colour line. mPolylineOptionscolor collects
     * the traffic-coloured line built by colorWayUpdate.
     */
    private PolylineOptions mPolylineOptions, mPolylineOptionscolor;
    /**
     * Every point of the route in step order, rebuilt on each addToMap call.
     */
    private List<LatLng> mLatLngsOfPath;

    private List<LatLonPoint> throughPointList;
    /**
     * Markers added for through points, kept so that visibility changes and removeFromMap can
     * reach them.
     */
    private List<Marker> throughPointMarkerList = new ArrayList<Marker>();
    /**
     * Applied to through-point markers created later as well as to those that already exist.
     */
    private boolean throughPointMarkerVisible = true;
    /**
     * Traffic sections gathered from all steps during addToMap.
     */
    private List<TMC> tmcs;
    /**
     * When true and traffic data exists, addToMap draws the coloured line instead of the textured
     * one.
     */
    private boolean isColorfulline = true;
    /**
     * Line width in pixels. A width of 0 makes addToMap draw nothing.
     */
    private float mWidth = 25f;
    private Context mContext;

    /**
     * 通过此构造函数创建驾车路线图层。
     *
     * @param drivePath      驾车路线规划的一个方案
     * @param start          驾车路线规划的起点坐标
     * @param end            驾车路线规划的终点坐标
     * @param throughPointList 驾车路线规划的途经点坐标集合
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                               LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context);
        this.mContext=context;
        this.mAMap = amap;
        this.drivePath = drivePath;
        // Start and end are converted to LatLng once here; getLatLngBounds reads them later.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }
    @Override
    public float getRouteWidth() {
        return mWidth;
    }

    public void setRouteWidth(float mWidth) {
        this.mWidth = mWidth;
    }

    /**
     * Argument 0 selects the custtexture texture, and any other value selects custtext_false. The
     * options are built before the guards, so the texture is chosen even when nothing is drawn.
     */
    public void addToMap(int a) {
        if (a==0){
            initPolylineOptions();
        }else {
            initPolylineOptions2();
        }
        // Any Throwable from the drawing work is caught and printed. For example, a step with an
        // empty polyline ends drawing at the get(0) call below.
        try {
            if (mAMap == null) {
                return;
            }
            if (mWidth == 0) {
                return;
            }
            if (drivePath == null) {
                return;
            }
            mLatLngsOfPath = new ArrayList<LatLng>();
            tmcs = new ArrayList<TMC>();
            List<DriveStep> driveSteps = drivePath.getSteps();
            DriveStep driveStep = null;
            for (int i = 0; i < driveSteps.size(); i++) {
                driveStep = driveSteps.get(i);
                List<LatLonPoint> latlonPoints = driveStep.getPolyline();
                List<TMC> tmclist = driveStep.getTMCs();
                // Traffic sections from all steps go into one list in step order, which
                // colorWayUpdate later walks.
                tmcs.addAll(tmclist);
                // The step marker sits on the first point of that step's polyline.
                LatLng latLng = convertToLatLng(latlonPoints.get(0));
                addDrivingStationMarkers(driveStep, latLng);
                for (LatLonPoint latlonpoint : latlonPoints) {
                    LatLng temp = convertToLatLng(latlonpoint);
                    mPolylineOptions.add(temp);
                    mLatLngsOfPath.add(temp);
                }
            }
            // Clears start and end markers left by an earlier call before the base class adds new
            // ones.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            addStartAndEndMarker();
            addThroughPointMarker();
            // The coloured line replaces the textured one rather than being drawn on top of it.
            if (isColorfulline && tmcs.size() > 0) {
                colorWayUpdate(tmcs);
                showcolorPolyline();
            } else {
                showPolyline();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void initPolylineOptions() {
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor())
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtexture)).width(
                getRouteWidth());
    }

    private void initPolylineOptions2() {
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getDriveColor())
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.custtext_false)).width(
                getRouteWidth());
    }

    private void showPolyline() {
        addPolyLine(mPolylineOptions);
    }
    private void showcolorPolyline() {
        addPolyLine(mPolylineOptionscolor);
    }

    /**
     * Builds a polyline with one colour per vertex, passed through colorValues. Example: two
     * sections of 3 and 2 points give the first point plus 2 plus 1 vertices, which is 4 points.
     * The colour list holds the drive colour, two status colours, one status colour and a closing
     * drive colour.
     */
    private void colorWayUpdate(List<TMC> tmcSection) {
        if (mAMap == null) {
            return;
        }
        if (tmcSection == null || tmcSection.size() <= 0) {
            return;
        }
        mPolylineOptionscolor = null;
        mPolylineOptionscolor = new PolylineOptions();
        mPolylineOptionscolor.width(getRouteWidth());
        List<Integer> colorList = new ArrayList<Integer>();

        // The very first point of the first section opens the line and takes the default drive
        // colour.
        LatLonPoint latLonPoint = tmcSection.get(0).getPolyline().get(0);
        LatLng pLatLng = AMapUtil.convertToLatLng(latLonPoint);
        mPolylineOptionscolor.add(pLatLng);
        colorList.add(getDriveColor());
        for (int j = 0; j < tmcSection.size(); j++) {
            TMC tmc = tmcSection.get(j);
            int color = getcolor(tmc.getStatus());
            List<LatLonPoint> polyline = tmc.getPolyline();
            // Starting at index 1 leaves out each section's first point. Every added vertex takes
            // its section's status colour.
            for (int i = 1; i < polyline.size(); i++) {
                mPolylineOptionscolor.add(AMapUtil.convertToLatLng(polyline.get(i)));
                colorList.add(color);
            }
        }
        colorList.add(getDriveColor());
        mPolylineOptionscolor.colorValues(colorList);
    }

    /**
     * Maps the four recognised traffic status strings to green, yellow, red and a fixed parsed
     * colour. Any other status gets the default parsed colour. A null status throws on equals.
     */
    private int getcolor(String status) {
        int color = Color.parseColor("#537edc");
        if (status.equals("畅通")) {
            return Color.GREEN;
        }
        if (status.equals("缓行")) {
            return Color.YELLOW;
        }
        if (status.equals("拥堵")) {
            return Color.RED;
        }
        if (status.equals("严重拥堵")) {
            return Color.parseColor("#990033");
        }
        return color;
    }

    /**
     * 转换LatLonPoint为LatLng
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    private void addDrivingStationMarkers(DriveStep driveStep, LatLng latLng) {
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" + driveStep.getAction()
                        + "\n道路:" + driveStep.getRoad())
                .snippet(driveStep.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f)
                .icon(getDriveBitmapDescriptor()));
    }

    /**
     * The map bounds cover the start, end and every through point, but not the intermediate step
     * points.
     */
    @Override
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        if (this.throughPointList != null && this.throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                b.include(new LatLng(throughPointList.get(i).getLatitude(), throughPointList
                        .get(i).getLongitude()));
            }
        }
        return b.build();
    }

    /**
     * 设置是否显示途经点节点标记。
     *
     * @param visible 传入true则显示途经点的节点标记，否则不显示
     */
    public void setThroughPointIconVisibility(boolean visible) {
        // Stores the flag before touching markers, so markers created later by
        // addThroughPointMarker also follow it.
        try {
            this.throughPointMarkerVisible = visible;
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Null entries in the through-point list are skipped, so the marker list can be shorter than
     * the point list.
     */
    private void addThroughPointMarker() {
        if (this.throughPointList != null && this.throughPointList.size() > 0) {
            for (int i = 0; i < this.throughPointList.size(); i++) {
                LatLonPoint throughPoint = this.throughPointList.get(i);
                if (throughPoint != null) {
                    throughPointMarkerList.add(mAMap
                            .addMarker(new MarkerOptions()
                                    .position(
                                            new LatLng(throughPoint
                                                    .getLatitude(), throughPoint
                                                    .getLongitude()))
                                    .visible(throughPointMarkerVisible)
                                    .title("途经点")));
                }
            }
        }
    }

    /**
     * 计算两点之间的距离
     */
    public static int calculateDistance(LatLng point1, LatLng point2) {
        // Note the argument order: longitude comes before latitude in the overload it calls.
        return calculateDistance(point1.longitude, point1.latitude, point2.longitude, point2.latitude);
    }
    /**
     * 计算两点的距离
     */
    public static int calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 角度转弧度
        longitude1 *= 0.01745329251994329;
        latitude1 *= 0.01745329251994329;
        longitude2 *= 0.01745329251994329;
        latitude2 *= 0.01745329251994329;

        // Each coordinate becomes a point on a unit sphere, and tmp holds the difference of the
        // two points. Its length is the chord between them.
        double[] tmp = new double[]{
                Math.sin(longitude1) * Math.cos(latitude1) - Math.sin(longitude2) * Math.cos(latitude2),
                Math.cos(longitude1) * Math.cos(latitude1) - Math.cos(longitude2) * Math.cos(latitude2),
                Math.sin(latitude1) - Math.sin(latitude2)
        };
        // The arcsine of half the chord gives half the central angle. That angle is scaled by the
        // constant, then truncated toward zero to an int.
        return (int) (Math.asin(Math.sqrt(tmp[0] * tmp[0] + tmp[1] * tmp[1] + tmp[2] * tmp[2]) / 2d) * 1.27420015798544E07);
    }

    /**
     * 获取两点间固定距离的点
     */
    public static LatLng getPointForDis(LatLng a, LatLng b, double length) {
        // Interpolates linearly in degrees along the straight line from a to b. For example,
        // length 50 and a distance of 200 give s = 0.25, a point a quarter of the way from a.
        // Points a and b must differ, because their distance is the divisor.
        LatLng point = null;
//        需要计算的长度
        double c = length;
//        两者之间的长度
        double d = calculateDistance(a, b);
//        求两者之间的比例
        double s = c / d;

//        再通过比例算出横纵坐标的比例
        double x = a.latitude + (b.latitude - a.latitude) * s;
        double y = a.longitude + (b.longitude - a.longitude) * s;
        point = new LatLng(x, y);
        return point;
    }

    /**
     * 去掉DrivingRouteOverlay在地图上添加的信息。
     */
    @Override
    public void removeFromMap() {
        // The base removal runs first. Through-point markers are then removed and the list is
        // emptied, so a later addToMap starts with no through-point markers.
        try {
            super.removeFromMap();
            if (throughPointMarkerList != null && throughPointMarkerList.size() > 0) {
                for (int i = 0; i < throughPointMarkerList.size(); i++) {
                    throughPointMarkerList.get(i).remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
