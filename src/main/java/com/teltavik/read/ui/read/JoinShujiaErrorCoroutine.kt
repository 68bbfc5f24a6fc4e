package com.teltavik.read.ui.read

// Error handler for joining the bookshelf; failures are ignored.
class JoinShujiaErrorCoroutine : (Throwable) -> Unit {
    /**
     * The error is dropped without any logging, so a failed join is silent.
     */
    override fun invoke(error: Throwable) {
    }
}
