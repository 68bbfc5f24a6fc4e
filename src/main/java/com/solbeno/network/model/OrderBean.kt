/*
 * Data class of payment order fields and their signature, all non-null Strings.
 */
package com.solbeno.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key package, which is a Kotlin keyword, onto packages.
 */
data class OrderBean(var appid: String,var partnerid: String,var prepayid: String,
                     @SerializedName("package")
                     var packages: String,
                     var timestamp: String,var noncestr: String,var sign: String,var order_number: String, var pay: String)
