package com.teltavik.read.service.help

import app.util.PrefsUtil

/** 听书设置：选中的发音人（sysInit 的 audio_per 的 id），请求章节音频时作为 per 发送 */
object AudioPrefs {
    private const val KEY_VOICE_ID = "audio_voice_id"

    /**
     * 0 when no voice was ever chosen.
     */
    var voiceId: Int
        get() = PrefsUtil.getInt(KEY_VOICE_ID, 0)
        set(value) = PrefsUtil.putInt(KEY_VOICE_ID, value)
}
