/*
 * Holds an optional id and name, both null until set.
 */
package com.solbeno.network.model

class audioPer {
    var id: Int? = null
    var name: String? = null
}
