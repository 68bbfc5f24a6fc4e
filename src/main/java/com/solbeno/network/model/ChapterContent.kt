/*
 * Pairs a chapter's name with its content text, either of which may be null.
 */
package com.solbeno.network.model

data class ChapterContent(val name: String?, val content: String?)
