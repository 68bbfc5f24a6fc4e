/*
 * Holds configuration lists for filters, sorting, ranking, membership and feedback, plus nested
 * config and ad settings; every field is mutable and starts null or 0.
 */
package com.solbeno.network.model

class CommonConfig {
    /**
     * Stored as an Int rather than a Boolean, starting at 0.
     */
    var is_login_pay: Int = 0

    /*分类筛选*/
    var channel_list: MutableList<CommenFilter>? = null

    /*排序*/
    var sort_filter: MutableList<CommenFilter>? = null

    /*更新状态*/
    var update_status_filter: MutableList<CommenFilter>? = null

    /*字数*/
    var words_filter: MutableList<CommenFilter>? = null

    /*排行筛选*/
    var rank_type: MutableList<CommenFilter>? = null

    /* 会员设置*/
    var audio_per: MutableList<audioPer>? = null

    /*反馈*/
    var feedback_type: MutableList<CommenFilter>? = null

    /* 配置 */
    var config: CommenConfig?=null
    /*广告*/
    var ads_config: AdConfig? = null
}
