/*
 * Settings response with the option lists under data: categories with id and name, plus plain
 * string options for people, education, experience, type and money. Each level is Serializable, so
 * the whole set can be passed in an Intent extra.
 */
package com.ralrolio.wxworld.entity;

import java.io.Serializable;
import java.util.List;

public class BaseSettingEntiity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CategoryBean> category;
        private List<String> people;
        private List<String> education;
        private List<String> experience;
        private List<String> type;
        private List<String> money;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<String> getPeople() {
            return people;
        }

        public List<String> getEducation() {
            return education;
        }

        public List<String> getExperience() {
            return experience;
        }

        public List<String> getType() {
            return type;
        }

        public List<String> getMoney() {
            return money;
        }

        public static class CategoryBean implements Serializable {
            /**
             * The category id is a string here, while CateEntity's category_id is an int.
             */
            private String category_id;
            private String name;

            public String getCategory_id() {
                return category_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
