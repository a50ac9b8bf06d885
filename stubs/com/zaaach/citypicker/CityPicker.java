// Stand-in for the CityPicker library: a city list dialog built in code, with a located-city row on top.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    /**
     * Only this fixed list is offered, whereas the library's picker lists its own city data with a
     * letter index and a search box.
     */
    private static final String[] CITIES = {
            "北京,北京,101010100", "上海,上海,101020100", "天津,天津,101030100", "重庆,重庆,101040100",
            "广州,广东,101280101", "深圳,广东,101280601", "佛山,广东,101280800", "东莞,广东,101281601",
            "杭州,浙江,101210101", "宁波,浙江,101210401", "南京,江苏,101190101", "苏州,江苏,101190401",
            "无锡,江苏,101190201", "合肥,安徽,101220101", "芜湖,安徽,101220301", "武汉,湖北,101200101",
            "长沙,湖南,101250101", "郑州,河南,101180101", "济南,山东,101120101", "青岛,山东,101120201",
            "石家庄,河北,101090101", "太原,山西,101100101", "沈阳,辽宁,101070101", "大连,辽宁,101070201",
            "长春,吉林,101060101", "哈尔滨,黑龙江,101050101", "呼和浩特,内蒙古,101080101", "西安,陕西,101110101",
            "兰州,甘肃,101160101", "西宁,青海,101150101", "银川,宁夏,101170101", "乌鲁木齐,新疆,101130101",
            "成都,四川,101270101", "贵阳,贵州,101260101", "昆明,云南,101290101", "拉萨,西藏,101140101",
            "南宁,广西,101300101", "海口,海南,101310101", "福州,福建,101230101", "厦门,福建,101230201",
            "南昌,江西,101240101"};
    private static CityPicker showing;

    private final FragmentActivity activity;
    private LocatedCity located;
    private int state;
    private OnPickListener listener;
    private ArrayAdapter<String> adapter;
    private Dialog dialog;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    /**
     * Ignored here; in the library, enableAnimation(true) gives the picker dialog its show and
     * hide animation.
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        located = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final List<City> cities = new ArrayList<>();
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        adapter.add("");
        for (String s : CITIES) {
            String[] f = s.split(",");
            cities.add(new City(f[0], f[1], f[2]));
            adapter.add(f[0] + "  (" + f[1] + ")");
        }
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position > 0) {
                pick(position, cities.get(position - 1));
            } else if (state == LocateState.SUCCESS && located != null) {
                pick(position, located);
            } else if (state != LocateState.LOCATING) {
                locate();
            }
        });
        dialog = new AlertDialog.Builder(activity).setTitle("选择城市").setView(list)
                .setNegativeButton("取消", (d, w) -> cancel())
                .setOnCancelListener(d -> cancel())
                .create();
        dialog.setOnDismissListener(d -> {
            if (showing == this) showing = null;
        });
        showing = this;
        dialog.show();
        if (located == null) {
            locate();
        } else {
            state = LocateState.SUCCESS;
            refreshLocated();
        }
    }

    public void locateComplete(LocatedCity city, int state) {
        CityPicker p = showing;
        if (p == null || p.activity != activity) return;
        p.located = city;
        p.state = state;
        p.refreshLocated();
    }

    private void locate() {
        state = LocateState.LOCATING;
        refreshLocated();
        if (listener != null) listener.onLocate();
    }

    private void refreshLocated() {
        adapter.remove(adapter.getItem(0));
        adapter.insert(state == LocateState.SUCCESS && located != null ? "当前定位：" + located.getName()
                : state == LocateState.LOCATING ? "正在定位…" : "定位失败，点击重试", 0);
    }

    private void pick(int position, City city) {
        dialog.dismiss();
        if (listener != null) listener.onPick(position, city);
    }

    private void cancel() {
        if (listener != null) listener.onCancel();
    }
}
