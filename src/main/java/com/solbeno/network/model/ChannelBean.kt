/*
 * Mutable, Java-serializable holder of a channel name, id and statistics id.
 */
package com.solbeno.network.model

import java.io.Serializable

class ChannelBean : Serializable {
    var channel_name: String? = null
    var channel_id = 0
    var statistics_id: String = ""
}
