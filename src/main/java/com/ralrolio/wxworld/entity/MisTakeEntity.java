/*
 * Paged list of mistake records with id, create and update times, address, a text-only type and an
 * int status, read through getList().getData().
 */
package com.ralrolio.wxworld.entity;

public class MisTakeEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            /**
             * mistake_id is a string, unlike the int ids in other lists.
             */
            private String mistake_id;
            private String create_time;
            private String update_time;
            private String address;
            /**
             * type reuses DzDetailsEntity's status bean, so only its text is available.
             */
            private DzDetailsEntity.ModelBean.StatusBean type;
            /**
             * status is an int, while type is an object holding text.
             */
            private int status;

            public String getMistake_id() {
                return mistake_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getAddress() {
                return address;
            }

            public DzDetailsEntity.ModelBean.StatusBean getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
