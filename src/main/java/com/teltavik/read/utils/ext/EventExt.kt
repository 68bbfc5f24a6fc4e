package com.teltavik.read.utils.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus

/** Receives the LiveEventBus event of that key while the screen lives. */
inline fun <reified T> AppCompatActivity.observeEvent(key: String, noinline observer: (T) -> Unit) {
    LiveEventBus.get(key, T::class.java).observe(this) { observer(it) }
}

inline fun <reified T> Fragment.observeEvent(key: String, noinline observer: (T) -> Unit) {
    LiveEventBus.get(key, T::class.java).observe(this) { observer(it) }
}
