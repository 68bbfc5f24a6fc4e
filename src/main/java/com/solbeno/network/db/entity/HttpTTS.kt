/*
 * A named URL entry whose id defaults to the current epoch milliseconds.
 */
package com.solbeno.network.db.entity

import org.litepal.crud.LitePalSupport

data class HttpTTS(
    val id: Long = System.currentTimeMillis(),
    var name: String = "",
    var url: String = ""
) : LitePalSupport()
