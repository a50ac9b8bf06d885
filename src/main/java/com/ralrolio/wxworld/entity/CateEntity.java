/*
 * Category list, each item with an id, a name, an image and a selection flag.
 */
package com.ralrolio.wxworld.entity;

import java.util.List;

public class CateEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int category_id;
        private String name;
        private ImageBean image;
        /**
         * The only field with a setter; it stays false until calling code marks the item.
         */
        private boolean select;

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public ImageBean getImage() {
            return image;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Adds nothing; its file_path comes from BannerEntity.ImageBean.
         */
        public static class ImageBean extends BannerEntity.ImageBean {
        }
    }
}
