/*
 * Data class of a Long free_time and an Int is_vip, both defaulting to zero.
 */
package com.solbeno.network.model

data class FreeTimeBean(var free_time:Long=0L,
    var is_vip:Int=0)
