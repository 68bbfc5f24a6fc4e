/*
 * All fields are nullable; recommend_book_id starts at 0 rather than null until assigned.
 */
package com.solbeno.network.model

//初始化响应
class SysInitBean {
    var user_info: UserInfoBean? = null
    var commom_config: CommonConfig? = null
    var recommend_book_id: Int? = 0
}
