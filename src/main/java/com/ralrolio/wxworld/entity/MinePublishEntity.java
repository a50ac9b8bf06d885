/*
 * Paged list of published jobs: each item has an int job_id, a create_time string, a name, an int
 * status and an enterprise. The enterprise type is JobInfoEntity.ModelBean.EnterpriseBean, so it
 * exposes the same fields as a job detail's enterprise.
 */
package com.ralrolio.wxworld.entity;

public class MinePublishEntity {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean extends PageBean<ListBean.DataBean> {
        public static class DataBean {
            private int job_id;
            private String create_time;
            private String name;
            /**
             * status is an int; 0 is its default when unset.
             */
            private int status;
            private JobInfoEntity.ModelBean.EnterpriseBean enterprise;

            public int getJob_id() {
                return job_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public JobInfoEntity.ModelBean.EnterpriseBean getEnterprise() {
                return enterprise;
            }
        }
    }
}
