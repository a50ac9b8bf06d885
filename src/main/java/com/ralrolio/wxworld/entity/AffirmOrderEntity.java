/*
 * Order confirmation data: the goods to confirm and the delivery address, whose region reuses
 * AddressListEntity.RegionBean.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class AffirmOrderEntity {
    private List<GoodsListBean> goods_list;
    private AddressBean address;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public AddressBean getAddress() {
        return address;
    }

    public static class GoodsListBean {
        private String goods_name;
        private String goods_image;
        /**
         * Points and shipping cost are strings, so any sum or comparison needs parsing first.
         */
        private String need_points_num;
        private String express_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getNeed_points_num() {
            return need_points_num;
        }

        public String getExpress_price() {
            return express_price;
        }
    }

    /**
     * Has the fields of AddressListEntity.ListBean except address_id, but is not Serializable, so
     * it cannot go into a Serializable extra.
     */
    public static class AddressBean {
        private String name;
        private String phone;
        private String detail;
        private AddressListEntity.RegionBean region;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDetail() {
            return detail;
        }

        public AddressListEntity.RegionBean getRegion() {
            return region;
        }
    }
}
