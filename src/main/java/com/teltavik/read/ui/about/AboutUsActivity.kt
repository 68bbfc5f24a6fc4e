/*
 * Shows the about screen: it displays the app version name and two text links that each open
 * WebActivity with a page title and address, and the title bar's left action closes the screen.
 * The companion start() launches it from any Context with no extras.
 */
package com.teltavik.read.ui.about

import android.content.Context
import android.os.Bundle
import com.teltavik.read.App
import com.teltavik.read.base.BaseActivity
import com.teltavik.read.databinding.ActivityAboutUsBinding
import com.teltavik.read.ui.web.WebActivity
import org.jetbrains.anko.internals.AnkoInternals

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    companion object {
        fun start(context: Context) {
            AnkoInternals.internalStartActivity(context, AboutUsActivity::class.java, arrayOf())
        }
    }

    override fun getViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        binding.versionText.text = App.versionCode.toString()
        // Shows the version name with a "V" prefix, e.g. a name of 2.1 shows as "V2.1".
        binding.versionText.text = "V${App.versionName}"

        // Both links pass their title and address as extras under WebActivity's KEY_TITLE and
        // KEY_URL keys, which is how WebActivity receives them.
        binding.userArgumentText.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this, WebActivity::class.java, arrayOf(
                    WebActivity.KEY_TITLE to "用户协议",
                    WebActivity.KEY_URL to "https://h5.novelreader.example/userAagreement.html"
                )
            )
        }

        binding.privacyText.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this, WebActivity::class.java, arrayOf(
                    WebActivity.KEY_TITLE to "隐私政策",
                    WebActivity.KEY_URL to "https://h5.novelreader.example/privacyPolicy_ppfree.html"
                )
            )
        }

        binding.titleView.setOnClickLeftListener {
            finish()
        }
    }

}
