/*
 * Holds a category list and two spec lists. Category and spec entries each carry a mutable select
 * flag through setSelect, their only setter, while every other field stays as filled.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class MapDzEntity {
    private List<CategoryBean> category;
    /**
     * spec and spec_new share SpecBean, so an entry from either list has the same fields.
     */
    private List<SpecBean> spec;
    private List<SpecBean> spec_new;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<SpecBean> getSpec() {
        return spec;
    }

    public List<SpecBean> getSpec_new() {
        return spec_new;
    }

    public static class CategoryBean {
        private String category_id;
        private String name;
        private boolean select;

        public String getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class SpecBean {
        private String title;
        private String width;
        private String length;
        /**
         * is_default is an int, so an unset value reads as 0.
         */
        private int is_default;
        /**
         * Starts false and changes only through setSelect.
         */
        private boolean select;

        public String getTitle() {
            return title;
        }

        public String getWidth() {
            return width;
        }

        public String getLength() {
            return length;
        }

        public int getIs_default() {
            return is_default;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
