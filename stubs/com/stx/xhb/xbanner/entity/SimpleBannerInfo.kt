// Stand-in for XBanner (com.stx.xhb.xbanner), which no registry serves: only what this app calls.
package com.stx.xhb.xbanner.entity

/** A banner item: the banner loads the picture that getXBannerUrl names. */
abstract class SimpleBannerInfo {
    abstract fun getXBannerUrl(): Any
}
