/*
 * Carries a numeric code, zero by default, and an optional message text.
 */
package com.solbeno.network.model

class BaseBean {
    var code: Int = 0
    var message: String? = null
}
