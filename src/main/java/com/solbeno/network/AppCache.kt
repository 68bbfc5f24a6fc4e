package com.solbeno.network

import app.util.PrefsUtil
import com.solbeno.network.model.CommenFilter
import com.solbeno.network.model.SysInitBean
import com.solbeno.network.model.UserInfoBean

/** What the app keeps of the server's answers: the sysInit config, the signed-in user and its token. */
object AppCache {
    /**
     * Kept in memory only, so it is null after a restart until it is set again.
     */
    var sysInitBean: SysInitBean? = null

    var user: UserInfoBean? = null

    /** The login token, kept across starts and sent on every request. */
    var token: String?
        get() = PrefsUtil.getString("token").ifEmpty { null }
        set(value) = PrefsUtil.putString("token", value ?: "")

    /**
     * Null when sysInitBean, commom_config or channel_list is missing.
     */
    val channels: List<CommenFilter>?
        get() = sysInitBean?.commom_config?.channel_list
}
