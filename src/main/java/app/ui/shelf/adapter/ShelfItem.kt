/*
 * Wraps one shelf entry, either a book or a native ad, and exposes its raw viewType as the item
 * type. getNowViewType instead narrows the type to 1 or 3 based on a feature switch.
 */
package app.ui.shelf.adapter

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.solbeno.network.model.ShelfBookBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.teltavik.read.config.ad.FeatureSwitch

/**
 * 书架Item
 */
class ShelfItem(var viewType:Int): MultiItemEntity {

    var shelfBook: ShelfBookBean?=null
    var nativeAd: GMNativeAd?=null

    // 类型为1，或类型为3且pos_2未开启时返回1，其余情况返回3
    fun getNowViewType():Int{
        var type=viewType
        // Because && binds before ||, a viewType of 2 also falls into the else branch and gives 3.
        if (type == 1 || type == 3 && !FeatureSwitch.isOpen("pos_2")) {
            type = 1
        } else {
            type = 3
        }
        return type
    }

    /**
     * Returns the raw viewType, not getNowViewType, so the adapter sees types other than 1 and 3
     * unchanged.
     */
    override val itemType: Int
        get() = viewType

    fun getType() = viewType

}
