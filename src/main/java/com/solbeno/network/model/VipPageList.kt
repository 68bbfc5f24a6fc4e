/*
 * Wraps one page of VipItem values in a list that can be reassigned.
 */
package com.solbeno.network.model

data class VipPageList(
    var list: List<VipItem>,
)
