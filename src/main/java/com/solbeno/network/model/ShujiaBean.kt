/*
 * Serializable holder for shelf books and recommended shelf books; both lists start empty.
 */
package com.solbeno.network.model

import java.io.Serializable
import java.util.ArrayList

class ShujiaBean : Serializable {
    var list: List<ShelfBookBean> = ArrayList()
    var recommend_list: List<ShelfBookBean> = ArrayList()
}
