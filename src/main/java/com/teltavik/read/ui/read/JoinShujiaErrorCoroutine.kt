package com.teltavik.read.ui.read

// Error handler for joining the bookshelf; failures are ignored.
class JoinShujiaErrorCoroutine : suspend (Exception) -> Unit {
    override suspend fun invoke(error: Exception) {
    }
}
