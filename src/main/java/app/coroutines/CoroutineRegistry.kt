package app.coroutines

import app.core.base.help.coroutine.Coroutine

/** Collects coroutines so we can cancel all of them at once and with a single call. */
class CoroutineRegistry {

	/**
	 * Null until the first add and again after cancelAll.
	 */
	private var coroutines: HashSet<Coroutine<*>>? = null

	fun add(coroutine: Coroutine<*>): Boolean {
		synchronized(this) {
			return coroutines?.add(coroutine)
				?: run { HashSet<Coroutine<*>>().also { coroutines = it }.add(coroutine) }
		}
	}

	fun cancelAll() {

		// Detach the set under the lock and cancel outside it; an add during or after this starts
		// a fresh set.
		val c = synchronized(this) {
			coroutines.also { coroutines = null }
		} ?: return

		for (i in c)
			i.cancel()

	}

	fun delete(coroutine: Coroutine<*>) = synchronized(this) {
		val h = coroutines ?: return@synchronized false
		h.remove(coroutine)
	}

}
