/*
 * Shows a single carousel row in a vlayout DelegateAdapter list, fed by updateBanners with a list
 * of BannerBean and a page type. The row is one item laid out by a SingleLayoutHelper. Each bind
 * hands the whole list to XBanner, which inflates item_banner for each page and loads the page's
 * icon with rounded corners. A tap on a page reports a stat event and opens the book detail screen
 * for that banner's location_id. updateBanners replaces both fields before notifyItemChanged(0)
 * triggers the rebind, because binding reads them directly.
 */
package com.teltavik.read.ui.main.mail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import app.stat.StatHelper
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.model.BannerBean
import com.reader.ppxs.free.R
import com.stx.xhb.xbanner.XBanner
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.blankj.utilcode.util.SizeUtils

class StoreBannerAdapter : DelegateAdapter.Adapter<StoreBannerAdapter.BannerHolder>() {
    /**
     * Replaced as a whole by updateBanners; until the first call it is empty, and the single row
     * still binds with no pages.
     */
    private var banners: List<BannerBean> = emptyList()
    private var pageType: Int = 0

    inner class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val banner: XBanner = view.findViewById(R.id.mBanner)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return BannerHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sc_banner, parent, false)
        )

    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val banner = holder.banner
        // Autoplay is on only with two or more pages, so a lone banner stays still.
        banner.setAutoPlayAble(banners.size > 1)
        banner.setBannerData(R.layout.item_banner, banners)
        // The callback position indexes the same list given to setBannerData, so the reported id
        // belongs to the tapped page.
        banner.setOnItemClickListener { _, model, view, position ->
            //轮播图点击埋点
            StatHelper.report(
                "3",
                pageType.toString(),
                banners[position].location_id.toString()
            )
            // The banner's location_id is used as the book id, widened to Long.
            BookDetailActivity.start(
                banner.context,
                banners[position].location_id.toLong(),
                0
            )
        }
        banner.loadImage { banner, model, view, position ->
            val draweeView = view.findViewById<ImageView>(R.id.bannerIv)
            val bannerBean = model as BannerBean
            ImageLoader.loadRounded(draweeView, bannerBean.icon, SizeUtils.dp2px(2f))
        }
    }

    /**
     * Always one row, whatever the number of banners, because the pages live inside the XBanner.
     */
    override fun getItemCount(): Int {
        return 1
    }

    fun updateBanners(datas: List<BannerBean>, pageType: Int) {
        this.pageType = pageType;
        this.banners = datas;
        notifyItemChanged(0)
    }

    override fun getItemId(position: Int): Long {
        return 0x3fffffff.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }
}
