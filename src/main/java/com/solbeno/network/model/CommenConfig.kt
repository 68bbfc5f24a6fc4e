/*
 * Holds two optional strings, a share_url and a contact_string, both null until set.
 */
package com.solbeno.network.model

class CommenConfig {
    var share_url: String? = null
    var contact_string: String? = null
}
