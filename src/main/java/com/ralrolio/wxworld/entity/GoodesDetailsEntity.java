/*
 * Read-only holder for one goods detail under getDetail(): name, content, points needed, sales and
 * stock, plus a list of images. Nothing here assigns the fields, so each keeps its default unless
 * written reflectively.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class GoodesDetailsEntity {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String goods_name;
        private String content;
        /**
         * Points, sales and stock are strings, so comparing or adding them needs parsing first.
         */
        private String need_points_num;
        private String goods_sales;
        private String goods_stock;
        private List<ImageBean> image;

        public String getGoods_name() {
            return goods_name;
        }

        public String getContent() {
            return content;
        }

        public String getNeed_points_num() {
            return need_points_num;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public String getGoods_stock() {
            return goods_stock;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        /**
         * Adds no members, so it exposes exactly what BannerEntity.ImageBean declares.
         */
        public static class ImageBean extends BannerEntity.ImageBean {
        }
    }
}
