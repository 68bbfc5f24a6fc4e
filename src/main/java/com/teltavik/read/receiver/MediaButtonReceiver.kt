/*
 * Turns media button broadcasts into playback commands sent through AudioHelper. handleMediaButton
 * lives in the companion, so other code can call it as well as onReceive. It returns true when the
 * event is consumed, and onReceive then aborts an ordered broadcast so lower-priority receivers do
 * not also act on it.
 */
package com.teltavik.read.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.teltavik.read.service.AudioPlayService
import com.teltavik.read.service.help.AudioHelper

/** 耳机、蓝牙的媒体按键：播放/暂停、上一章、下一章、停止 */
class MediaButtonReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (handleMediaButton(context, intent) && isOrderedBroadcast) {
            abortBroadcast()
        }
    }

    companion object {

        fun handleMediaButton(context: Context, intent: Intent): Boolean {
            // While the service is not running, events are left to other receivers.
            if (Intent.ACTION_MEDIA_BUTTON != intent.action || !AudioPlayService.serviceRunning) return false
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return false
            // Key-up events count as consumed but do nothing, so each press triggers its command
            // only on the down event.
            if (keyEvent.action != KeyEvent.ACTION_DOWN) return true
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PAUSE -> AudioHelper.pausePlayback(context)
                KeyEvent.KEYCODE_MEDIA_PLAY -> AudioHelper.resumePlaying(context)
                // Toggles by the service's paused flag: when paused it resumes, otherwise it
                // pauses.
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK ->
                    if (AudioPlayService.paused) AudioHelper.resumePlaying(context) else AudioHelper.pausePlayback(context)
                KeyEvent.KEYCODE_MEDIA_NEXT -> AudioHelper.playNext(context)
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> AudioHelper.playPrevious(context)
                KeyEvent.KEYCODE_MEDIA_STOP -> AudioHelper.release(context)
                else -> return false
            }
            return true
        }
    }
}
