/*
 * Pairs a title with a list of items, each holding a mtag string and a select flag. The title, the
 * list and each select have setters, so the whole structure can be built in code.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class TagListEntity {
    private String title;
    /**
     * The list field and each item's string are both named mtag.
     */
    private List<ItemBean> mtag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ItemBean> getMtag() {
        return mtag;
    }

    public void setMtag(List<ItemBean> mtag) {
        this.mtag = mtag;
    }

    public static class ItemBean {
        private String mtag;
        private boolean select;

        /**
         * Builds an item with its text and starting select state.
         */
        public ItemBean(String mtag, boolean select) {
            this.mtag = mtag;
            this.select = select;
        }

        public String getMtag() {
            return mtag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
