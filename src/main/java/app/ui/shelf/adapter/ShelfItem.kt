package app.ui.shelf.adapter

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.solbeno.network.model.ShelfBookBean
import app.util.NumberFormatUtils
import e.g.a.a.a.f.a

/**
 * 书架Item
 */
class ShelfItem(var viewType:Int): a {

    var shelfBook: ShelfBookBean?=null
    var nativeAd: GMNativeAd?=null

    // 类型为1，或类型为3且pos_2未开启时返回1，其余情况返回3
    fun getNowViewType():Int{
        var type=viewType
        if (type == 1 || type == 3 && !NumberFormatUtils.isEnabled("pos_2")) {
            type = 1
        } else {
            type = 3
        }
        return type
    }

    override fun getItemType(): Int {
        return viewType
    }

    fun getType() = viewType

}
