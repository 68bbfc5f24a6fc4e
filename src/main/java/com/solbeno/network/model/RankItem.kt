/*
 * Mutable ranking entry; id defaults to zero and text fields to null.
 */
package com.solbeno.network.model

class RankItem {
    var id: Int = 0;
    var name: String? = null;
    var cover: String? = null;
    var data_info: String? = null;
    var category: String? = null;
}
