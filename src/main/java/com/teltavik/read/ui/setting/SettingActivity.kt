/*
 * Builds the settings screen: a logout row, an about link and a cache-clear row driven by
 * CacheManager. OtherConfigFragment is attached below them in a container created in code.
 * Observable fields of SettingVm drive the login and system-init refresh, and their results are
 * broadcast over LiveEventBus. A RECREATE event, posted by the fragment after a language change,
 * recreates the activity.
 */
package com.teltavik.read.ui.setting

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivitySettingActivityBinding
import com.teltavik.read.ui.about.AboutUsActivity
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.AppCache
import com.reader.ppxs.free.R
import android.widget.FrameLayout
import app.dialog2.createAlertDialog
import common.base.app.utils.CacheManager
import app.util.PrefsUtil

class SettingActivity : VMBaseActivity<ActivitySettingActivityBinding, SettingVm>(), View.OnClickListener {

    override fun getViewBinding(): ActivitySettingActivityBinding =
        ActivitySettingActivityBinding.inflate(layoutInflater)


    private fun setupViews() {
        // Shows the current cache size; the clear-data dialog in onClick refreshes this text after
        // clearing.
        binding.tvClearData.text = CacheManager.getInstance().getCacheSize()
        // The logout row and its divider appear and take clicks only when the stored login flag is
        // exactly "1".
        if (PrefsUtil.getString("is_login") == "1") {
            binding.tvLoginOut.visibility = View.VISIBLE
            binding.line2.visibility = View.VISIBLE
            binding.tvLoginOut.setOnClickListener(this)
        } else {
            binding.tvLoginOut.visibility = View.GONE
            binding.line2.visibility = View.GONE
        }
        binding.tvAboutUs.setOnClickListener(this)
        binding.clClearData.setOnClickListener(this)
        binding.mTitleView.setOnClickLeftListener {
            finish()
        }
    }

    private fun observeViewModel() {
        val vm = viewModel
        // Each system-init result is cached in AppCache and broadcast, so the shelf and user
        // screens refresh.
        vm.sysInit.observe(this) {
            AppCache.sysInitBean = it
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
            LiveEventBus.get<Boolean>("UP_USER").post(true)
        }

        // When the login state is true, system init is requested again, user views are told to
        // refresh, and the logout row is hidden with its click listener removed.
        vm.loginState.observe(this) {
            if (it) {
                viewModel.sysInit()
                LiveEventBus.get<Boolean>("UP_USER").post(true)
                binding.tvLoginOut.visibility = View.GONE
                binding.line2.visibility = View.GONE
                binding.tvLoginOut.setOnClickListener(null)
            }
        }

        // A true value closes the settings screen.
        vm.initialized.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<String>("RECREATE") {
            recreate()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
        addOtherConfig(savedInstanceState)
    }

    /** 其他设置（语言、清理缓存、检查更新）放在设置页下方 */
    private fun addOtherConfig(savedInstanceState: Bundle?) {
        val container = FrameLayout(this).apply { id = OTHER_CONFIG_ID }
        binding.root.addView(container)
        // On recreation the fragment manager restores the earlier fragment by itself, so
        // committing only on a fresh start avoids replacing it with a new instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(OTHER_CONFIG_ID, OtherConfigFragment()).commit()
        }
    }

    companion object {
        /** 其他设置容器的固定 id（重建后片段仍能找到它） */
        private const val OTHER_CONFIG_ID = 0x00ff0c01
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login_out -> {
                viewModel.logout()
            }
            R.id.tv_about_us -> {
                AboutUsActivity.start(this)
            }
            R.id.cl_clear_data -> {
                // Clears through CacheManager, unlike the fragment's cache option, which deletes
                // the activity cache directory and the read records.
                createAlertDialog(this, "提示", "确认清除缓存？") {
                    addPositiveButton(android.R.string.ok) { dia ->
                        CacheManager.getInstance().clear()
                        binding.tvClearData.text = CacheManager.getInstance().getCacheSize()
                        ToastUtils.showShort("缓存已清理")
                        dia.dismiss()
                    }
                    addNegativeButton(android.R.string.cancel, null)
                }.show()
            }
        }
    }
}
