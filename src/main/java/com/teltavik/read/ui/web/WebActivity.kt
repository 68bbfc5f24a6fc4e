/*
 * Shows a web page under a title bar. The title and address come from the launching Intent under
 * KEY_TITLE and KEY_URL, and the title bar's left button closes the screen.
 */
package com.teltavik.read.ui.web

import android.os.Bundle
import com.teltavik.read.base.BaseActivity
import com.teltavik.read.databinding.ActivityWebviewBinding

/**
 * 网页
 */
class WebActivity : BaseActivity<ActivityWebviewBinding>() {
    companion object {
        val KEY_TITLE = "title"
        val KEY_URL = "url"

    }

    var url: String = ""
    var title: String = ""
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Missing extras fall back to empty strings.
        title = intent.getStringExtra(KEY_TITLE) ?:""
        url = intent.getStringExtra(KEY_URL) ?:""
        binding.mTitleView.setTitle(title)
        binding.webView.loadUrl(url)
        binding.mTitleView.setOnClickLeftListener {
          finish()
        }
    }
    override fun getViewBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(
            layoutInflater
        )
    }
}
