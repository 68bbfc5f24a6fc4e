/*
 * Holds a single non-null audio string; as a data class it compares by value.
 */
package com.solbeno.network.model

data class ChapterAudioBean(val audio: String)
