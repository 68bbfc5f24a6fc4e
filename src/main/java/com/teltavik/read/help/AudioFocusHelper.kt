/*
 * Builds and sends an audio focus request for listening through the AndroidX compat classes, which
 * also cover older Android versions. build asks for lasting focus with AUDIOFOCUS_GAIN and
 * attaches the change listener; request returns true only when the system grants focus.
 */
package com.teltavik.read.help

import android.media.AudioManager
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

/** 听书的音频焦点请求 */
object AudioFocusHelper {

    fun build(listener: AudioManager.OnAudioFocusChangeListener): AudioFocusRequestCompat {
        return AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(listener)
            .build()
    }

    fun request(audioManager: AudioManager, request: AudioFocusRequestCompat): Boolean {
        return AudioManagerCompat.requestAudioFocus(audioManager, request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}
