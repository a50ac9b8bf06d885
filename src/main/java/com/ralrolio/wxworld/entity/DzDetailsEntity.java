/*
 * Read-only holder for one detail record: model carries order number, address, remark, price,
 * width and length as text, a status and a category each reduced to one string, and a list of
 * lat/lng points. No constructor or setter in these classes assigns any field, so each keeps its
 * default (null for objects) unless written reflectively. Callers reach everything through
 * getModel() and then the nested getters.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class DzDetailsEntity {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String order_no;
        private String address;
        private String remark;
        /**
         * Price, width and length arrive as strings, so any arithmetic on them needs parsing
         * first.
         */
        private String pay_price;
        private String width;
        private String length;
        private StatusBean status;
        private CategoryBean category;
        /**
         * Each point keeps lat and lng as strings; the list is null when no value was written.
         */
        private List<LocationBean> location;

        public String getOrder_no() {
            return order_no;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getWidth() {
            return width;
        }

        public String getLength() {
            return length;
        }

        public StatusBean getStatus() {
            return status;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public List<LocationBean> getLocation() {
            return location;
        }

        /**
         * This text-only status type is reused as the type field of ErrorCheckDetailsEntity and
         * MisTakeEntity, so changing it changes those records too.
         */
        public static class StatusBean {
            private String text;

            public String getText() {
                return text;
            }
        }

        /**
         * Reused as the category of EnterprisesInfoEntity and of JobInfoEntity's enterprise, so
         * its single name field serves all three.
         */
        public static class CategoryBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class LocationBean {
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
