/*
 * Static app settings: the runtime permissions requested before the photo album opens, a
 * version-check address, and sample order data.
 */
package com.ralrolio.wxworld.base;

import android.Manifest;

import com.ralrolio.wxworld.entity.MapOrderEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseConfig {

    /**
     * Camera plus external storage read and write, requested together.
     */
    public static String[] permissionsGroup = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String VERSION_URL = "https://update.example/version.json";

    /**
     * Sample entries shown by MineErrorCorrectionActivity.
     */
    public static List<MapOrderEntity.ListBean.DataBean> getList() {
        // Each row holds status text, category name, width and length, in that order.
        String[][] rows = {{"待处理", "标准地图", "3", "2"}, {"已处理", "卫星地图", "4", "3"}, {"已驳回", "夜间地图", "2", "2"}};
        // A new list is built on every call, so callers may change it freely.
        List<MapOrderEntity.ListBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            MapOrderEntity.ListBean.DataBean bean = new MapOrderEntity.ListBean.DataBean();
            // Ids start at 1, and each order number appends the same index to a fixed prefix, so
            // the first row's number ends in "1".
            bean.setOrder_id(i + 1);
            bean.setOrder_no("2021000" + (i + 1));
            bean.setAddress("示例地址" + (i + 1));
            MapOrderEntity.ListBean.DataBean.StatusBean status = new MapOrderEntity.ListBean.DataBean.StatusBean();
            status.setText(rows[i][0]);
            bean.setStatus(status);
            MapOrderEntity.ListBean.DataBean.CategoryBean category = new MapOrderEntity.ListBean.DataBean.CategoryBean();
            category.setName(rows[i][1]);
            bean.setCategory(category);
            bean.setWidth(rows[i][2]);
            bean.setLength(rows[i][3]);
            list.add(bean);
        }
        return list;
    }
}
