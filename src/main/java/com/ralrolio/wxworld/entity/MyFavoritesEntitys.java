/*
 * Paged list whose items extend WantEntity.ListBean.DataBean and add a user carrying an avatar
 * URL.
 */
package com.ralrolio.wxworld.entity;

public class MyFavoritesEntitys {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean extends WantEntity.ListBean.DataBean {
            private JobInfoEntity.ModelBean.UserBean user;

            public JobInfoEntity.ModelBean.UserBean getUser() {
                return user;
            }
        }
    }
}
