/*
 * An open, empty Application subclass that other classes can extend.
 */
package com.solbeno.library.base

import android.app.Application

open class BaseApplication : Application()
