/*
 * Holds a user's account, profile and VIP data for Gson to map from JSON; each property name is
 * its JSON key, except hide_tip, which reads is_hide_tip.
 */
package com.solbeno.network.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass gold, phone_number, read_preference and user_id, the only parameters
 * without defaults.
 */
data class UserInfoBean(
    var `token`: String? = null,
    var `uid`: String? = null,
    var `nickname`: String? = null,
    var `gender`: Int? = 0,
    var `slogan`: String? = null,
    var `birthday`: String? = null,
    var `head_pic`: String? = null,
    var `age`: Int? = 0,
    var `is_vip`: Int? = 0,
    var `vip_expire_time`: String? = "",
    var `vip_expire_timestamp`: Long = 0,
    var `gmt_create`: Long = 0,
    var `filepath`: String? = null,
    var `rmd_code`: String? = "",
    var `rmd_id`: String? = "",
    var `user_number`: String? = "",
    var `is_register`: Int = 0,
    var `url`: String? = "",
    var `coins`: Long? = 0,
    @SerializedName("is_hide_tip")
    var `hide_tip`: Int = 0,
    var gold: Int,
    var phone_number: String,
    var read_preference: Int,
    var user_id: Int
)
