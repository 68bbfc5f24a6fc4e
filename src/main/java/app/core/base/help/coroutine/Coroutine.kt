/*
 * Runs a suspend block on the given context (IO by default) inside a coroutine launched on the
 * main dispatcher. Its value goes to the success callback, and any failure other than cancellation
 * goes to the error callback. The end callback runs after either. The chained onX setters store
 * the callbacks, and they are read only when the block returns or throws. cancel stops the
 * launched job.
 */
package app.core.base.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Runs a block in the background and hands its result, error and end to callbacks on the main thread. */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null
    private var finally: (suspend CoroutineScope.() -> Unit)? = null

    private val job = scope.launch(Dispatchers.Main) {
        try {
            val value = withContext(context, block)
            // If the success callback itself throws, the catch below takes it and hands it to the
            // error callback.
            success?.invoke(this, value)
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled job is never reported as an error; the finally callback
            // still runs.
            throw e
        } catch (e: Throwable) {
            error?.invoke(this, e)
        } finally {
            finally?.invoke(this)
        }
    }

    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit) = apply { success = block }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit) = apply { error = block }

    fun onFinally(block: suspend CoroutineScope.() -> Unit) = apply { finally = block }

    fun cancel() = job.cancel()

    companion object {
        fun <T> async(
            scope: CoroutineScope = GlobalScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ) = Coroutine(scope, context, block)
    }
}
