/*
 * Paged order list reached through getList().getData(); each item carries an int order_id, order
 * number, address, width and length strings, and its own status and category beans. Unlike most
 * list items in this package, every field of DataBean and of its nested beans has a setter, so
 * instances can be built or edited in code rather than only filled from data.
 */
package com.ralrolio.wxworld.entity;

public class MapOrderEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            /**
             * order_id is an int while order_no is a string.
             */
            private int order_id;
            private String order_no;
            private String address;
            /**
             * This StatusBean and the CategoryBean below are separate classes from the same-named
             * ones in DzDetailsEntity, so they cannot be swapped for them despite having the same
             * single field.
             */
            private StatusBean status;
            private CategoryBean category;
            /**
             * Width and length are strings; parse them before arithmetic.
             */
            private String width;
            private String length;

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public StatusBean getStatus() {
                return status;
            }

            public void setStatus(StatusBean status) {
                this.status = status;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public void setCategory(CategoryBean category) {
                this.category = category;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public static class StatusBean {
                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            public static class CategoryBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
