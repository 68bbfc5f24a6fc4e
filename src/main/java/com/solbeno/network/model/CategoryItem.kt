/*
 * A serializable category: SortFg shows its name in a grid and passes its id on as classifyId.
 */
package com.solbeno.network.model

import java.io.Serializable

class CategoryItem : Serializable {
    var id: Int = 0
    var name: String? = null
}
