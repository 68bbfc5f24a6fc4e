/*
 * Declares an empty view model type for RankNewActivity, adding nothing.
 */
package com.teltavik.read.ui.rank

import android.app.Application
import com.teltavik.read.base.BaseViewModel

class RankNewViewModel(application: Application) : BaseViewModel(application)
