/*
 * Two aliases that both report AudioPlayService's running flag.
 */
package com.teltavik.read.service

/** 听书服务是否在运行 */
object BaseReadAloudService {

    fun isRun(): Boolean = AudioPlayService.serviceRunning

    fun isRunning(): Boolean = isRun()
}
