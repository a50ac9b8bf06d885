package com.stx.xhb.androidx.entity;

// Stand-in for the XBanner library's base banner item.
public abstract class SimpleBannerInfo implements BaseBannerInfo {
}
