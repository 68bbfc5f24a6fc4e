package com.solbeno.network.model

/**
 * app升级接口返回字段
 */
data class AppUpdateResp(
    var channel_code: String,
    var create_time: String,
    var description: String,
    var download_url: String,
    var id: Int,
    var is_force_update: Int,
    var operator_id: Int,
    var platform: Int,
    var product_id: String,
    var update_time: String,
    var version_code: Int,
    var version_name: String
) {}
