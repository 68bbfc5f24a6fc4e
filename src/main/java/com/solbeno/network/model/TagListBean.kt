/*
 * Serializable named tag group holding category items; id defaults to 0, list to null.
 */
package com.solbeno.network.model

import java.io.Serializable

class TagListBean : Serializable {
    var name: String? = null
    var list: List<CategoryItem>? = null
    var id = 0
}
