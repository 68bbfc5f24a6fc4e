package com.solbeno.network.model

import com.solbeno.network.db.entity.BookBean
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 书城下单个block数据
 */
class ShuChengResultEntity constructor(mItemType: Int) : MultiItemEntity {
    /**
     * Mutable, and itemType reads it on every call, so reassigning it changes which layout the
     * adapter picks for this entry.
     */
    var mItemType: Int = mItemType

    /**
     * 模块id
     */
    var type_id = 0
    var module_name: String? = null
    /**
     * Defaults to an empty string rather than null, unlike the nullable text fields around it.
     */
    var statistics_id: String = ""
    var title_right: String? = null

    /**
     * 书籍再本block模块的索引 -1不需要处理  0后备方案,保留之前的逻辑
     */
    var bookPosition: Int = -1

    /**
     * 右侧标题
     * 0:不显示
     * 1:无跳转
     * 2:跳页
     * 3:跳Block
     */
    var right_type: Int = 0


    /**
     * 条目数量 书籍信息的数量  一个book不需要显示完整详细信息
     */
    var num_type = 0

    /**
     * 条目显示样式 0 纯图
     */
    var type_mode = 0

    /**
     * 套餐block专用
     */
    var blockItem: BlockBean? = null

    /**
     * 书籍block专用
     */
    var bookItem: BookBean? = null

    /**
     * 是否为标题
     */
    var isTitle: Boolean = false


    /**
     * 是否显示下划线
     */
    var isShowLine: Boolean = true

    /**
     * 是否显示tag
     */
    var isShowTagFree: Boolean = true

    /**
     * 左侧标题
     */
    var content: String? = null

    /**
     * 条目集合
     */
    var blockList: List<BlockBean>? = null

    /**
     * 书城接口解析出来的数据
     */
    var scResult: BookStoreResult? = null


    /**
     * These values are the adapter's view types; each must stay distinct, or two layouts would
     * share one type.
     */
    companion object {

        val BANNER = 1 //轮播图
        val TITLE = 4  //标题
        val BOOK_INFO = 5  //书籍信息
        val BOOK_INFO_3 = 6  //书籍信息
        val FOOTER = 7  //底部信息
        val BOOK_TOP = 8  //榜单
        val BOOK_GOOD_SMALL = 9  //榜单
        val TAB = 10  //分类
        val TITLE_CHANGE = 11  //标题带换行功能
        val BOOK_RECYCLERVIEW = 13 //添加recyclerview
        val BOOK_INFO_4 = 15  //书籍信息
        val MORE = 17  //更多

        val TITLE_RECYCLERVIEW = 19 // 为限免的recyclerview

        val BOOK_INFO_4_TOP = 24  //书籍信息 带排名


        val BOOK_INFO_4_SCORE = 41 // 分享出来的书籍信息
        val BOOK_INFO_BIG = 42
    }

    override val itemType: Int
        get() = mItemType

}
