/*
 * Push message payload where every field is a mutable String defaulting to empty, and the class is
 * Java Serializable.
 */
package com.solbeno.network.model

import java.io.Serializable

data class PushBean(
    var type: String = "",
    var id: String = "",
    var push_title: String = "",
    var content: String = "",
    var name: String = "",
    var chapter_name: String = "",
    var title: String = "",
    var pic: String = "",
    var jump_id: String = "",
    var jump_url: String = ""//跳转路径

) : Serializable
