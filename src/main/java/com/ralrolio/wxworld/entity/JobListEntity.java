/*
 * Paged job list whose items are full job records plus a job_id and an is_fast flag.
 */
package com.ralrolio.wxworld.entity;

public class JobListEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        /**
         * Inherits every field of JobInfoEntity.ModelBean and adds two ints.
         */
        public static class DataBean extends JobInfoEntity.ModelBean {
            private int job_id;
            private int is_fast;

            public int getJob_id() {
                return job_id;
            }

            public int getIs_fast() {
                return is_fast;
            }
        }
    }
}
