package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4's {@code OnBannerListener} (com.youth.banner; not served): told the
 * position of the tapped page.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
