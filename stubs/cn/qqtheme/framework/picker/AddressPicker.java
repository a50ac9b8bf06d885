// Stand-in for the AndroidPicker library's province/city/county picker: three lists in a dialog built in code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * The columns here are tap-to-select lists in a plain dialog, unlike AndroidPicker's scrolling
 * wheel views.
 */
public class AddressPicker {
    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private int submitTextColor = 0xff0288ce;
    private int cancelTextColor = 0xff0288ce;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private float[] weights = {1, 1, 1};
    private String selProvince, selCity, selCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /**
     * Ignored in this stub; in AndroidPicker it sets the colour of the wheel item text.
     */
    public void setTextColor(int color) {
    }

    /**
     * Ignored here; AndroidPicker colours the wheel divider lines with it.
     */
    public void setDividerColor(int color) {
    }

    /**
     * Ignored here; AndroidPicker colours the line under the top bar with it.
     */
    public void setTopLineColor(int color) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /**
     * Ignored here; in AndroidPicker it stops the wheels from wrapping round.
     */
    public void setCycleDisable(boolean disable) {
    }

    public void setColumnWeight(float province, float city, float county) {
        weights = new float[]{province, city, county};
    }

    public void setSelectedItem(String province, String city, String county) {
        selProvince = province;
        selCity = city;
        selCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (provinces == null || provinces.isEmpty()) return;
        provinceIndex = Math.max(0, indexOf(provinces, selProvince));
        cityIndex = Math.max(0, indexOf(cities(), selCity));
        countyIndex = Math.max(0, indexOf(counties(), selCounty));

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", cancelTextColor, Gravity.START);
        TextView submit = button("确定", submitTextColor, Gravity.END);
        bar.addView(cancel);
        bar.addView(submit);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(activity);
        int height = (int) (240 * activity.getResources().getDisplayMetrics().density);
        root.addView(columns, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        final ArrayAdapter<String> provinceAdapter = adapter(names(provinces));
        final ArrayAdapter<String> cityAdapter = adapter(names(cities()));
        final ArrayAdapter<String> countyAdapter = adapter(names(counties()));
        final ListView provinceList = column(columns, provinceAdapter, weights[0], provinceIndex, !hideProvince);
        final ListView cityList = column(columns, cityAdapter, weights[1], cityIndex, true);
        final ListView countyList = column(columns, countyAdapter, weights[2], countyIndex, !hideCounty);
        provinceList.setOnItemClickListener((parent, view, position, id) -> {
            provinceIndex = position;
            cityIndex = 0;
            countyIndex = 0;
            reload(cityAdapter, cityList, names(cities()));
            reload(countyAdapter, countyList, names(counties()));
        });
        cityList.setOnItemClickListener((parent, view, position, id) -> {
            cityIndex = position;
            countyIndex = 0;
            reload(countyAdapter, countyList, names(counties()));
        });
        countyList.setOnItemClickListener((parent, view, position, id) -> countyIndex = position);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            List<City> cs = cities();
            List<County> ks = counties();
            if (listener != null) {
                listener.onAddressPicked(provinces.get(provinceIndex), cs.isEmpty() ? null : cs.get(cityIndex),
                        hideCounty || ks.isEmpty() ? null : ks.get(countyIndex));
            }
        });
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private List<City> cities() {
        List<City> list = provinces.get(provinceIndex).getCities();
        return list == null ? new ArrayList<>() : list;
    }

    private List<County> counties() {
        List<City> cs = cities();
        List<County> list = cs.isEmpty() ? null : cs.get(cityIndex).getCounties();
        return list == null ? new ArrayList<>() : list;
    }

    private static int indexOf(List<?> list, String name) {
        List<String> names = names(list);
        return name == null ? -1 : names.indexOf(name);
    }

    private static List<String> names(List<?> list) {
        List<String> names = new ArrayList<>();
        for (Object o : list) {
            names.add(o instanceof Province ? ((Province) o).getAreaName()
                    : o instanceof City ? ((City) o).getAreaName() : ((County) o).getAreaName());
        }
        return names;
    }

    private ArrayAdapter<String> adapter(List<String> names) {
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1, names);
    }

    private ListView column(LinearLayout columns, ArrayAdapter<String> adapter, float weight, int selected, boolean visible) {
        ListView list = new ListView(activity);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        list.setItemChecked(selected, true);
        list.setSelection(selected);
        list.setVisibility(visible ? View.VISIBLE : View.GONE);
        columns.addView(list, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        return list;
    }

    private static void reload(ArrayAdapter<String> adapter, ListView list, List<String> names) {
        adapter.clear();
        adapter.addAll(names);
        list.setItemChecked(0, true);
        list.setSelection(0);
    }

    private TextView button(String text, int color, int gravity) {
        TextView b = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setText(text);
        b.setTextColor(color);
        b.setGravity(gravity);
        b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }
}
