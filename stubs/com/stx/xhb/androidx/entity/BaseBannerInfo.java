package com.stx.xhb.androidx.entity;

// Stand-in for the XBanner library's banner item type.
public interface BaseBannerInfo {
    Object getXBannerUrl();
}
