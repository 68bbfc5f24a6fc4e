/*
 * One search hit; id defaults to zero, text fields to null.
 */
package com.solbeno.network.model

class SearchBean {
    var id: Int = 0;
    var name: String? = null;
    var cover: String? = null;
    var description: String? = null;
    var author: String? = null;
}
