/*
 * Paged list where each item has an int value, a describe text and a create_time string;
 * getList().getData() returns the items.
 */
package com.ralrolio.wxworld.entity;

public class IntegerListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            /**
             * value is an int; create_time stays a string and is not parsed here.
             */
            private int value;
            private String describe;
            private String create_time;

            public int getValue() {
                return value;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
