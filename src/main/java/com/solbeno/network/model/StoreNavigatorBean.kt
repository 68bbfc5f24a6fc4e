/*
 * Immutable store navigation entry; equality and hashing compare all six constructor fields.
 */
package com.solbeno.network.model

data class StoreNavigatorBean(
    val icon: String,
    val id: Int,
    val location: Int,
    val location_id: Int,
    val product_id: Int,
    val title: String
)
