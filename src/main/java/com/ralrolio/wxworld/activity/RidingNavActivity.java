/*
 * Runs AMap turn-by-turn navigation between two points taken from the launching intent. onCreate
 * inflates the layout and passes the lifecycle state and this listener to the inherited
 * mAMapNaviView. Once the navigator reports it is ready in onInitNaviSuccess, a drive, ride or
 * walk route is calculated according to the "type" extra. onCalculateRouteSuccess then starts GPS
 * navigation on that route. The back button in the navigation view asks for confirmation before
 * detaching this listener, destroying AMapNavi and finishing.
 */
package com.ralrolio.wxworld.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.selmezo.znjtyw.utils.dialog.AlertDialogUtil;
import com.ralrolio.wxworld.R;
import com.ralrolio.wxworld.base.NavActivity;

import java.util.ArrayList;
import java.util.List;

public class RidingNavActivity extends NavActivity {
    //骑行
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        mAMapNaviView = findViewById(R.id.navi_view);
        // The saved state is forwarded to the navigation view's own onCreate before the view is
        // used.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        mAMapNavi.setMultipleRouteNaviMode(true);
    }
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        //获取起点坐标
        NaviLatLng mNaviStart = new NaviLatLng();
        // Missing extras default to 0.0, so absent coordinates become latitude 0, longitude 0.
        mNaviStart.setLatitude(getIntent().getDoubleExtra("lat",0.00));
        mNaviStart.setLongitude(getIntent().getDoubleExtra("lng",0.00));
        List<NaviLatLng> mStartPoints = new ArrayList<>();
        mStartPoints.add(mNaviStart);

        //获取终点坐标
        List<NaviLatLng> mWayPoints = new ArrayList<>();
        NaviLatLng mNaviEnd = new NaviLatLng();
        mNaviEnd.setLatitude(getIntent().getDoubleExtra("lat1",0.00));
        mNaviEnd.setLongitude(getIntent().getDoubleExtra("lng1",0.00));
        mWayPoints.add(mNaviEnd);

        // type 1 is drive, 2 is ride and 3 is walk. Any other value, including a missing extra
        // that reads as 0, calculates no route, so onCalculateRouteSuccess never fires and
        // navigation never starts.
        if (getIntent().getIntExtra("type",0) == 1){
            mAMapNavi.calculateDriveRoute(mStartPoints,mWayPoints, null, 10);
        }else if (getIntent().getIntExtra("type",0) == 2){
            mAMapNavi.calculateRideRoute(mNaviStart,mNaviEnd);
        }else if (getIntent().getIntExtra("type",0) == 3){
            mAMapNavi.calculateWalkRoute(mNaviStart,mNaviEnd);
        }
    }
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        // Navigation starts in GPS mode as soon as any route calculation succeeds.
        mAMapNavi.startNavi(NaviType.GPS);
    }
    @Override
    public boolean onNaviBackClick() {

        // The first callback runs on confirm and tears navigation down; the second, empty callback
        // leaves navigation running.
        new AlertDialogUtil().show(this, "温馨提示", "确认退出导航？", s -> {
                // This activity is detached as a navigation listener before AMapNavi.destroy()
                // releases the shared navigator.
                mAMapNavi.removeAMapNaviListener(RidingNavActivity.this);
                AMapNavi.destroy();
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", getIntent().getDoubleExtra("lat", 0.00));
                bundle.putDouble("lng", getIntent().getDoubleExtra("lng", 0.00));
                bundle.putDouble("lat1", getIntent().getDoubleExtra("lat1", 0.00));
                bundle.putDouble("lng1", getIntent().getDoubleExtra("lng1", 0.00));
                bundle.putString("address1", getIntent().getStringExtra("address1"));
                bundle.putString("address2", getIntent().getStringExtra("address2"));
                bundle.putString("type", getIntent().getStringExtra("address2"));
                RidingNavActivity.this.finish();
        }, s -> {

        });
        // Returning true marks the back click as handled, so the activity closes only through the
        // confirm dialog.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
