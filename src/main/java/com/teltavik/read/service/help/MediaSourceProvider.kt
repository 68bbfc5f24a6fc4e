/*
 * Builds a progressive ExoPlayer source for one chapter's audio URI and sends the given headers on
 * every HTTP request. DefaultDataSource picks a reader by URI scheme and hands http and https to
 * the configured HTTP factory, which also follows redirects between the two protocols.
 */
package com.teltavik.read.service.help

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/** 章节音频的 ExoPlayer 媒体源，可带请求头 */
object MediaSourceProvider {

    fun createMediaSource(context: Context, uri: Uri, headers: HashMap<String, String>): MediaSource {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headers)
        return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context, httpFactory))
            .createMediaSource(MediaItem.fromUri(uri))
    }
}
