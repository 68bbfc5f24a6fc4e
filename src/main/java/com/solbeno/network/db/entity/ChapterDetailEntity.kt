/*
 * Carries one chapter's text and metadata, and is not persisted because it lacks LitePalSupport.
 */
package com.solbeno.network.db.entity

data class ChapterDetailEntity(
    val chapterContent: String,
    val chapterIndex: Int,
    val chapterName: String,
    val isRecommend: String,
    val isVIP: String,
    val wordCount: Int
)
