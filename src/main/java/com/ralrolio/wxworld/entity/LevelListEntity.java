/*
 * Holds a list of level entries and one point object; each entry has an id, name, prices and
 * content as strings plus a mutable select flag. Only select has a setter, so it is the one value
 * callers can change after the object is filled.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class LevelListEntity {
    private List<ListBean> list;
    /**
     * The point object's class is named pointBean in lower case.
     */
    private pointBean point;

    public List<ListBean> getList() {
        return list;
    }

    public pointBean getPoint() {
        return point;
    }

    public static class ListBean {
        private String grade_id;
        private String name;
        /**
         * All prices are strings; comparing or summing them requires parsing first.
         */
        private String price;
        private String line_price;
        private String month_price;
        private String content;
        /**
         * select starts false and changes only through setSelect.
         */
        private boolean select;

        public String getGrade_id() {
            return grade_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getLine_price() {
            return line_price;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class pointBean {
        /**
         * Both ratios are strings and nothing here parses them.
         */
        private String max_money_ratio;
        private String discount_ratio;

        public String getMax_money_ratio() {
            return max_money_ratio;
        }

        public String getDiscount_ratio() {
            return discount_ratio;
        }
    }
}
