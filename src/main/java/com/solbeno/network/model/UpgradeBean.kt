package com.solbeno.network.model

/**
 * 版本更新
 */
data class UpgradeBean(

    var version_name: String,

    var version_code: Int,

    var text: String,

    var url: String,

    var force_upgrade: String // 1强制 0,不强制
)
