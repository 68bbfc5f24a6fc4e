/*
 * Holds no state and only supplies TypeFragment's view model type argument.
 */
package com.teltavik.read.ui.main.type

import android.app.Application
import com.teltavik.read.base.BaseViewModel

class TypeViewModel(application: Application) : BaseViewModel(application) {
}
