package com.ralrolio.wxworld.entity;

public class WantEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            private int job_id;
            private JobBean job;

            public int getJob_id() {
                return job_id;
            }

            public JobBean getJob() {
                return job;
            }

            public static class JobBean extends JobInfoEntity.ModelBean {
                private UserBean userBean;

                public UserBean getUserBean() {
                    return userBean;
                }
            }
        }
    }
}
