/*
 * One page of comments together with the total number of pages.
 */
package com.solbeno.network.model

data class CommentList(val list: List<CommentItem>, val total_page: Int)
