/*
 * Extends vlayout's DelegateAdapter so that a global list position can be resolved to its child
 * adapter and to that child's own position, using findAdapterByPosition and findOffsetPosition.
 */
package com.teltavik.read.ui.secondpage.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.orhanobut.logger.Logger

/**
 * 分类与列表页的 vlayout 总适配器：按位置找到子适配器里的书
 */
class ReclassifyDelegateAdapter(layoutManager: VirtualLayoutManager, hasConsistItemType: Boolean) :
    DelegateAdapter(layoutManager, hasConsistItemType) {

    /** 位置上的书 id（子适配器的 itemId），没有时 -1 */
    fun getBookId(position: Int): Long {
        // A position that matches no child adapter gives null, so -1 is returned.
        val pair = findAdapterByPosition(position) ?: return -1L
        return pair.second.getItemId(findOffsetPosition(position))
    }

    /** 记下点到的子适配器与其中的位置 */
    fun handleItemClick(position: Int) {
        val pair = findAdapterByPosition(position) ?: return
        // This only logs the child's class and the position inside it.
        Logger.d("click ${pair.second.javaClass.simpleName} at ${findOffsetPosition(position)}")
    }
}
