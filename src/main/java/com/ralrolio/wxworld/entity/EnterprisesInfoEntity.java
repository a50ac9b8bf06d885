/*
 * Read-only holder for one enterprise record reached through getModel(): names, contact name,
 * mobile and job, people, ids, plus nested category, image and status objects. It borrows its
 * category type from DzDetailsEntity and its image type from BannerEntity, so edits there reshape
 * this record. No field has a setter or is set by a constructor, so values stay at their defaults
 * unless written reflectively.
 */
package com.ralrolio.wxworld.entity;

public class EnterprisesInfoEntity {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private String name;
        private String short_name;
        private String link_name;
        private String link_mobile;
        /**
         * people is a string, not a number.
         */
        private String people;
        private String link_job;
        /**
         * The id fields sit beside the nested category and image objects; nothing here keeps an id
         * and its object in agreement.
         */
        private String category_id;
        private String image_id;
        private DzDetailsEntity.ModelBean.CategoryBean category;
        private BannerEntity.ImageBean image;
        private StatusBean status;

        public String getName() {
            return name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getLink_name() {
            return link_name;
        }

        public String getLink_mobile() {
            return link_mobile;
        }

        public String getPeople() {
            return people;
        }

        public String getLink_job() {
            return link_job;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getImage_id() {
            return image_id;
        }

        public DzDetailsEntity.ModelBean.CategoryBean getCategory() {
            return category;
        }

        public BannerEntity.ImageBean getImage() {
            return image;
        }

        public StatusBean getStatus() {
            return status;
        }

        /**
         * Unlike the text-only status in DzDetailsEntity, this status pairs its text with an int
         * value.
         */
        public static class StatusBean {
            private String text;
            private int value;

            public String getText() {
                return text;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
