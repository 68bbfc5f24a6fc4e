/*
 * A theme screen that only inflates its view binding; onActivityCreated does no setup.
 */
package com.teltavik.read.ui.theme

import android.os.Bundle

import com.teltavik.read.base.BaseActivity
import com.teltavik.read.databinding.ActivityThemeBinding

class ThemeActivity : BaseActivity<ActivityThemeBinding>() {

    override fun getViewBinding(): ActivityThemeBinding =  ActivityThemeBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {

    }

}
