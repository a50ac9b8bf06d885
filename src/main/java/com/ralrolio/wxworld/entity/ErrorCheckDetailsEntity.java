/*
 * Read-only holder for one error-check record under getInfo(): a type, contact details, remark,
 * image strings and coordinates. No code here assigns the fields, so each keeps its default until
 * written reflectively.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class ErrorCheckDetailsEntity {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * type reuses DzDetailsEntity's text-only status bean, so only getText() is available.
         */
        private DzDetailsEntity.ModelBean.StatusBean type;
        private String name;
        private String address;
        private String remark;
        private String mobile;
        /**
         * Images are plain strings rather than image beans; coordinates are strings too.
         */
        private List<String> images;
        private String lat;
        private String lng;

        public DzDetailsEntity.ModelBean.StatusBean getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getMobile() {
            return mobile;
        }

        public List<String> getImages() {
            return images;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
