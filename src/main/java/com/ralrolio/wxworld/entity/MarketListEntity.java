/*
 * Holds two lists of the same ListBean type, each entry having an int network_id, name, address,
 * string coordinates, unit, image URL, an int is_like and a category with an area. ListBean and
 * CategoryBean implement Serializable so entries can be written with Java serialization.
 */
package com.ralrolio.wxworld.entity;

import java.io.Serializable;
import java.util.List;

public class MarketListEntity {
    private List<ListBean> list;
    /**
     * list and list2 share one entry type, so code can treat entries from either list alike.
     */
    private List<ListBean> list2;

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getList2() {
        return list2;
    }

    /**
     * Serializing an entry also serializes its category, which works only because CategoryBean is
     * Serializable too.
     */
    public static class ListBean implements Serializable {
        private int network_id;
        private String name;
        private String address;
        private String lat;
        private String lng;
        private String unit;
        private String image_url;
        /**
         * is_like is an int here, defaulting to 0 when unset.
         */
        private int is_like;
        private CategoryBean category;

        public int getNetwork_id() {
            return network_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getUnit() {
            return unit;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getIs_like() {
            return is_like;
        }

        public CategoryBean getCategory() {
            return category;
        }
    }

    /**
     * Must stay Serializable, or serializing a ListBean would fail at its category field.
     */
    public static class CategoryBean implements Serializable {
        private String area;

        public String getArea() {
            return area;
        }
    }
}
