/*
 * Describes one VIP offer; prices, gold amounts and day counts are strings, while its flags are
 * Int.
 */
package com.solbeno.network.model

data class VipItem(
    var id:Int,
    var title:String,
    var price:String,
    var price_original:String,//原本价格
    var gold:String,
    var gold_gift:String,
    var gold_gift_days:String,
    var vip_days:String,
    var mark_title:String,
    var is_once:Int, //是否只售卖一次
    var is_recommend:Int,//是否是推荐
    var create_time:String
)
