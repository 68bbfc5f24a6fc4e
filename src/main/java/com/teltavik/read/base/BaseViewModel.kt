/*
 * A view model base that gives subclasses the application context, a short toast helper and a
 * launcher for coroutines tied to viewModelScope.
 */
package com.teltavik.read.base

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.base.help.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context
        get() = getApplication()

    /** Runs block on the main thread (it sets LiveData; repositories switch to IO), errors go to error. */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: ((Throwable) -> Unit)? = null,
        showLoading: Boolean = false
    ): Coroutine<Unit> {
        // Errors reach error only when a handler is passed; with none, this method does nothing
        // further with them.
        return Coroutine.async(viewModelScope, Dispatchers.Main, block).onError {
            error?.invoke(it)
        }
    }

    fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
