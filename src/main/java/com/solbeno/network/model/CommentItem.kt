/*
 * One comment: content, user_name, head_pic and create_time default to empty strings, and
 * star_number, like_number and is_zan default to zero.
 */
package com.solbeno.network.model

class CommentItem {
    var id: Int = 0
    var content: String = ""
    var user_name: String = ""
    var head_pic: String = ""
    var create_time: String = ""
    var star_number: Int = 0
    var like_number: Int = 0
    var is_zan: Int = 0
}
