package com.solbeno.network.model

/**
 * 广告奖励信息
 */
data class AdRewardTxt(
    var id: Int,
    var name: String,    //说明
    var ratio: Int       //奖励比例
) {}
