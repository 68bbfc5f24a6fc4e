/*
 * Holds one banner entry that the XBanner carousel can show as a SimpleBannerInfo.
 */
package com.solbeno.network.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class BannerBean(
    val book_id: Int,
    val icon: String,
    val id: Int,
    val location: Int,
    val positon: Int,
    val product_id: Int,
    val location_id: Int
) : SimpleBannerInfo() {
    /**
     * The carousel loads this icon string as the image.
     */
    override fun getXBannerUrl(): Any {
        return icon
    }
}
