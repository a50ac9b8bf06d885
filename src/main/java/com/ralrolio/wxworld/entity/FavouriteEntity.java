/*
 * Paged favourites list: getList() returns a ListBean whose inherited getData() yields DataBean
 * items with name, address, string coordinates, a map_id and an int type. No field here is
 * assigned in code, so values stay at their defaults unless written reflectively.
 */
package com.ralrolio.wxworld.entity;

public class FavouriteEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * Extending PageBean with DataBean fixes getData() to return a List of DataBean.
     */
    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            private String name;
            private String address;
            private String lat;
            private String lng;
            private String map_id;
            /**
             * type is an int, unlike the string fields beside it.
             */
            private int type;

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

            public String getMap_id() {
                return map_id;
            }

            public int getType() {
                return type;
            }
        }
    }
}
