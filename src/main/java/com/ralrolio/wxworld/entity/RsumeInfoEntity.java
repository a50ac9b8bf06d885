/*
 * Holds one info record under getInfo(): name, birthday, education, work type and time, an image
 * id with its image object, and a list of work entries. InfoBean implements Serializable, so Java
 * serialization of it also needs its image and each work entry to be serializable.
 */
package com.ralrolio.wxworld.entity;

import java.io.Serializable;
import java.util.List;

public class RsumeInfoEntity {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String name;
        private String birthday;
        private String education;
        private String work_type;
        private String work_time;
        /**
         * image_id sits beside the nested image object; nothing here keeps the two in agreement.
         */
        private String image_id;
        private ImageBean image;
        private List<WorkBean> work;

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEducation() {
            return education;
        }

        public String getWork_type() {
            return work_type;
        }

        public String getWork_time() {
            return work_time;
        }

        public String getImage_id() {
            return image_id;
        }

        public ImageBean getImage() {
            return image;
        }

        public List<WorkBean> getWork() {
            return work;
        }

        /**
         * Adds no members; it exposes what BannerEntity.ImageBean declares.
         */
        public static class ImageBean extends BannerEntity.ImageBean {
        }

        /**
         * Work entries reuse WorkMessageEvent2's members.
         */
        public static class WorkBean extends WorkMessageEvent2 {
            /**
             * Supplies a no-argument constructor by passing null for all four arguments of the
             * WorkMessageEvent2 constructor.
             */
            public WorkBean() {
                super(null, null, null, null);
            }
        }
    }
}
