/*
 * A serializable filter option with an id, a non-null name and a check flag that starts false.
 */
package com.solbeno.network.model

import java.io.Serializable

class CommenFilter : Serializable {
    var id: Int = 0
    var name: String = ""
    var check: Boolean = false
}
