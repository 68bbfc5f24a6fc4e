package com.solbeno.network.model

/**
 * 广告配置类
 * @param pos_ads 广告位id
 * @param is_hide_ads 阅读页顶部是否隐藏   0 显示  1 不显示
 */
data class AdConfig(
    var pos_ads: Array<String>,
    var is_hide_ads: Int,
    var time: Int = 20,
    var num: Int = 5,
    var url: String,
    var content: MutableList<AdRewardTxt>
) {}
