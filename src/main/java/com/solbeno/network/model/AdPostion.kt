package com.solbeno.network.model

/**
 * 广告位id
 */
class AdPostion {
    /**
     * These ids are strings. The sj_ and pos_ groups share one namespace, so every value must stay
     * unique.
     */
    companion object {
        //_________顺嘉广告位_______
        const val SJ_5 = "sj_5" // 书架插屏
        const val SJ_6 = "sj_6" // 阅读页结束页 banner
        const val SJ_7 = "sj_7" // 阅读页结束页 插屏
        const val SJ_12 = "sj_12" // 阅读页中插屏

        //_________自由分配广告位_________
        const val SPLASH = "pos_1" // 启动屏
        /**
         * SJ_LIST is named like the sj_ group but holds pos_2.
         */
        const val SJ_LIST = "pos_2" // 书架广告位
        const val READ_BANNER = "pos_3" // 阅读页底部banner
        const val READ_REWARD_CHAPTER_END = "pos_4" //章节完结界面
        const val READ_CHAPTER_CENTER = "pos_5" // 阅读页章节中间
        const val READ_ALOUD_BOOK = "pos_6" // 听书页
    }
}
