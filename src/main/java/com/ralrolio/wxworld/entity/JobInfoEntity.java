/*
 * Read-only holder for one job record under getModel(): job name, experience, education, type,
 * money, address, remark, an int is_like, the posting user's avatar and the enterprise. Its nested
 * types are shared across the package: JobListEntity's list items extend ModelBean,
 * MyFavoritesEntitys uses UserBean and MinePublishEntity uses EnterpriseBean. A field added or
 * changed here therefore reaches those lists as well. No field is assigned in this code, so each
 * keeps its default unless written reflectively.
 */
package com.ralrolio.wxworld.entity;

public class JobInfoEntity {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    /**
     * JobListEntity.ListBean.DataBean extends this class, so every field here also appears on each
     * list item.
     */
    public static class ModelBean {
        private String name;
        private String experience;
        private String education;
        private String type;
        /**
         * money is kept as a string.
         */
        private String money;
        private String address;
        private String address_detail;
        private String remark;
        /**
         * is_like is an int rather than a boolean; its default is 0 when unset.
         */
        private int is_like;
        private UserBean user;
        private EnterpriseBean enterprise;

        public String getName() {
            return name;
        }

        public String getExperience() {
            return experience;
        }

        public String getEducation() {
            return education;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getRemark() {
            return remark;
        }

        public int getIs_like() {
            return is_like;
        }

        public UserBean getUser() {
            return user;
        }

        public EnterpriseBean getEnterprise() {
            return enterprise;
        }

        /**
         * Holds only an avatar URL; MyFavoritesEntitys reuses it for its items' user.
         */
        public static class UserBean {
            private String avatarUrl;

            public String getAvatarUrl() {
                return avatarUrl;
            }
        }

        /**
         * Also the enterprise type in MinePublishEntity items, so both read the same fields.
         */
        public static class EnterpriseBean {
            private String name;
            private String link_name;
            private String link_job;
            private String link_mobile;
            private String people;
            /**
             * Image and category types come from BannerEntity and DzDetailsEntity, so the
             * enterprise exposes whatever those declare.
             */
            private BannerEntity.ImageBean image;
            private DzDetailsEntity.ModelBean.CategoryBean category;

            public String getName() {
                return name;
            }

            public String getLink_name() {
                return link_name;
            }

            public String getLink_job() {
                return link_job;
            }

            public String getLink_mobile() {
                return link_mobile;
            }

            public String getPeople() {
                return people;
            }

            public BannerEntity.ImageBean getImage() {
                return image;
            }

            public DzDetailsEntity.ModelBean.CategoryBean getCategory() {
                return category;
            }
        }
    }
}
