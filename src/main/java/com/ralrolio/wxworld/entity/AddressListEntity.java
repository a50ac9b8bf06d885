/*
 * Address-book response: a list of addresses and the id of the default one, with a region type
 * that other entities share.
 */
package com.ralrolio.wxworld.entity;

import java.io.Serializable;
import java.util.List;

public class AddressListEntity {
    private List<ListBean> list;
    /**
     * Held as a string while address_id is an int, so finding the default entry needs a
     * conversion.
     */
    private String default_id;

    public List<ListBean> getList() {
        return list;
    }

    public String getDefault_id() {
        return default_id;
    }

    /**
     * Serializable, so one address can travel in an Intent or Bundle extra; its region must be
     * Serializable too, which RegionBean is.
     */
    public static class ListBean implements Serializable {
        private int address_id;
        private String name;
        private String phone;
        private String detail;
        private RegionBean region;

        public int getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDetail() {
            return detail;
        }

        public RegionBean getRegion() {
            return region;
        }
    }

    /**
     * Also used by AffirmOrderEntity.AddressBean, so changing its fields affects both responses.
     */
    public static class RegionBean implements Serializable {
        private String province;
        private String city;
        private String region;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }
    }
}
