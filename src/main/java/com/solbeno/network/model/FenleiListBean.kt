/*
 * Serializable wrapper around a nullable, mutable list of TagListBean entries, initially null.
 */
package com.solbeno.network.model

import java.io.Serializable

class FenleiListBean:Serializable {
    /*"list": [
        {
            "name": "恶魔",
            "id": 129
        }
    ]*/
    var list: MutableList<TagListBean>? = null
}
