/*
 * Paged message list whose items hold content and a create_time string, reached through
 * getList().getData().
 */
package com.ralrolio.wxworld.entity;

public class MessageListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            private String content;
            private String create_time;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
