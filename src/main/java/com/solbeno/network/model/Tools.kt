/*
 * Pairs a title with an integer image value; both stay reassignable after construction.
 */
package com.solbeno.network.model

class Tools(title: String, img: Int) {
    var title = title
    var img = img
}
