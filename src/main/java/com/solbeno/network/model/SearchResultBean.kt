/*
 * Search result page: total page count and a nullable hit list.
 */
package com.solbeno.network.model

class SearchResultBean {
    var total_page: Int = 0;
    var list: List<SearchBean>? = null;
}
