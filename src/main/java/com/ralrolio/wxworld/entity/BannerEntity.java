/*
 * Banner data in two roles: a single slide built from a URL for the XBanner view, and a response
 * list of images with their link targets.
 */
package com.ralrolio.wxworld.entity;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

public class BannerEntity extends SimpleBannerInfo {
    private String url;
    private List<ListBean> list;

    public BannerEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private ImageBean image;
        /**
         * Reads the JSON key "url" into the field urlX.
         */
        @SerializedName("url")
        private String urlX;

        public ImageBean getImage() {
            return image;
        }

        public String getUrlX() {
            return urlX;
        }
    }

    /**
     * CateEntity.ListBean.ImageBean extends this type and shares file_path.
     */
    public static class ImageBean implements Serializable {
        private String file_path;

        public String getFile_path() {
            return file_path;
        }
    }
}
