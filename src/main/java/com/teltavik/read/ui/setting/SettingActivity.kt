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
import common.base.app.utils.CacheManager
import common.base.app.utils.DialogHelper
import common.base.app.utils.ext.gone
import common.base.app.utils.ext.instanceViewModel
import common.base.app.utils.ext.visible
import app.util.PrefsUtil

class SettingActivity : VMBaseActivity<ActivitySettingActivityBinding, SettingVm>(), View.OnClickListener {

    override fun getViewBinding(): ActivitySettingActivityBinding =
        ActivitySettingActivityBinding.inflate(layoutInflater)

    override fun createViewModel() = instanceViewModel(SettingVm::class.java)


    private fun setupViews() {
        binding.clearDataText.text = CacheManager.getInstance().getCacheSize()
        if (PrefsUtil.getString2("is_login") == "1".toString()) {
            binding.tvLoginOut.visible()
            binding.line2.visible()
            binding.tvLoginOut.setOnClickListener(this)
        } else {
            binding.tvLoginOut.gone()
            binding.line2.gone()
        }
        binding.tvAboutUs.setOnClickListener(this)
        binding.clClearData.setOnClickListener(this)
        binding.titleView.setOnClickLeftListener {
            finish()
        }
    }

    private fun observeViewModel() {
        val vm = createViewModel()
        vm.sysInit.observe(this) {
            AppCache.sysInitBean = it
            LiveEventBus.get("UP_SHELF").post(true)
            LiveEventBus.get("UP_USER").post(true)
        }

        vm.loginState.observe(this) {
            if (it) {
                createViewModel().refresh()
                LiveEventBus.get("UP_USER").post(true)
                binding.tvLoginOut.gone()
                binding.line2.gone()
                binding.tvLoginOut.setOnClickListener(null)
            }
        }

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
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_login_out -> {
                createViewModel().logout()
            }
            R.id.tv_about_us -> {
                AboutUsActivity.open(this)
            }
            R.id.cl_clear_data -> {
                DialogHelper.showCustomDialog(this, "提示", "确认清除缓存？", { dia, _ ->
                    CacheManager.getInstance().clear()
                    binding.clearDataText.text = "0KB"
                    ToastUtils.r("缓存已清理")
                    dia.dismiss()
                })
            }
        }
    }
}
