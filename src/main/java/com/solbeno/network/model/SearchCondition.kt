/*
 * Search filter option; only check is mutable, defaulting to false.
 */
package com.solbeno.network.model

data class SearchCondition(val id: Int, val name: String, var check: Boolean = false,val content:String)
