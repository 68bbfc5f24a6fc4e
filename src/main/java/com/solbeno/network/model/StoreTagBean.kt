/*
 * Store tag whose selection flag is mutable and starts false; toggling it changes equality.
 */
package com.solbeno.network.model

data class StoreTagBean(
    val name: String,
    val id: Int,
    var isSelect: Boolean = false,
)
