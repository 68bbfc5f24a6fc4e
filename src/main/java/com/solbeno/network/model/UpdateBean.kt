/*
 * Immutable value carrying a single url; two instances are equal when their urls match.
 */
package com.solbeno.network.model

data class UpdateBean(val url: String)
