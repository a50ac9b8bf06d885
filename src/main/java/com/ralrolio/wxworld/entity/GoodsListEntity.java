/*
 * Paged goods list: getList().getData() yields items with an id, name, one image string and points
 * needed.
 */
package com.ralrolio.wxworld.entity;

public class GoodsListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            /**
             * goods_id is an int while need_points_num is a string.
             */
            private int goods_id;
            private String goods_name;
            /**
             * The image here is a single string, not the image bean used in goods details.
             */
            private String goods_image;
            private String need_points_num;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getNeed_points_num() {
                return need_points_num;
            }
        }
    }
}
