/*
 * Drives the "my" tab: it places the user header below the status bar, fills in nickname, avatar
 * and VIP state from AppCache, and connects each entry to its screen. updateUserInfo runs once
 * after the view is created and again for every "UP_USER" event. Other screens can therefore
 * refresh this page by posting that event after they change the cached user. Visibility changes
 * report page start and end to TalkingData.
 */
package com.teltavik.read.ui.main.my

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.teltavik.read.base.BaseFragment
import com.teltavik.read.databinding.FragmentMyBinding
import com.teltavik.read.ui.feedback.FeedBackActivity
import com.teltavik.read.ui.history.BookHistoryActivity
import com.teltavik.read.ui.setting.SettingActivity
import com.teltavik.read.ui.user.LoginActivity
import com.teltavik.read.ui.user.UserInfoActivity
import com.teltavik.read.ui.user.UserLikeActivity
import com.teltavik.read.ui.vip.VipActivity
import com.teltavik.read.utils.DateUtils
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.utils.ext.observeEvent
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.solbeno.network.AppCache
import app.util.PrefsUtil
import com.reader.ppxs.free.R
import com.tendcloud.tenddata.TCAgent
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.ImmersionBar
import org.jetbrains.anko.internals.AnkoInternals

class MyFragment : BaseFragment(R.layout.fragment_my) {
    private val binding by viewBinding(FragmentMyBinding::bind)

    override fun initStatusBar() {
        // Makes the status bar transparent with dark icons and lets content draw beneath it.
        ImmersionBar.with(context as Activity).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        // The Boolean payload is ignored, and any UP_USER event reloads the whole header from
        // AppCache.
        observeEvent<Boolean>("UP_USER") {
            updateUserInfo()
        }

    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // The top padding adds the status bar height to the 20dp inset, because initStatusBar
            // lets the layout extend under the status bar.
            userInfoLayout.setPadding(
                SizeUtils.dp2px(20f),
                BarUtils.getStatusBarHeight() + SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f)
            )
        }
        updateUserInfo()

        binding.historyText.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), BookHistoryActivity::class.java, arrayOf())
        }

        binding.serviceText.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), FeedBackActivity::class.java, arrayOf())
        }

        binding.parentVipLayout.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), VipActivity::class.java, arrayOf())
        }

        binding.callText.setOnClickListener {
            UserLikeActivity.start(activity, 1)
        }

        binding.settingText.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, arrayOf())
        }

        binding.userInfoLayout.setOnClickListener {
            // Only the stored string "1" under is_login counts as logged in; any other value opens
            // the login screen instead of the profile.
            if (PrefsUtil.getString("is_login") == "1") {
                AnkoInternals.internalStartActivity(requireActivity(), UserInfoActivity::class.java, arrayOf())
            } else {
                AnkoInternals.internalStartActivity(requireActivity(), LoginActivity::class.java, arrayOf())
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateUserInfo() {
        // With no cached user, the nickname is cleared, the avatar loader receives null and the
        // non-VIP branch runs.
        val user = AppCache.user
        binding.nicknameText.text = user?.nickname
        ImageLoader.loadAvatar(
            binding.avatarImage,
            user?.head_pic
        )
        // Only is_vip equal to 1 counts as VIP; null or any other value gets the non-VIP styling
        // and prompt.
        if (user != null && user.is_vip != null && user.is_vip == 1) {
            //VIP用户
            val vipExpireTime = DateUtils.formatDate(user.vip_expire_timestamp)
            binding.vipHitText.visibility = View.VISIBLE
            binding.vipHitText.text = "${vipExpireTime}到期"
            binding.optionsText.visibility = View.GONE
            binding.parentVipLayout.setBackgroundResource(R.drawable.bg_vip_mine)
            binding.userLikeText.setTextColor(
                resources.getColor(R.color._EEB581)
            )
            binding.userLikeText.text = "畅享无广告阅读，听书等权益"
            binding.ivVipTag.visibility = View.VISIBLE
        } else {
            //普通用户
            binding.optionsText.visibility = View.VISIBLE
            binding.vipHitText.visibility = View.GONE
            binding.parentVipLayout.setBackgroundResource(R.drawable.bg_no_vip_mine)
            binding.userLikeText.setTextColor(resources.getColor(R.color.white))
            binding.ivVipTag.visibility = View.GONE
            binding.userLikeText.text = "尊贵VIP、全场无广告"
        }

        // The contact text comes from the system init config, and a fixed fallback string is shown
        // if any link in that chain is null.
        binding.payVipText.text =
            AppCache.sysInitBean?.commom_config?.config?.contact_string ?: "客服微信：example_service"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar styling is applied as soon as the fragment is created, before its view
        // exists.
        initStatusBar()
    }

    override fun initData() {
    }

    /**
     * A host that toggles the visibility hint, such as a pager, drives the page start and page end
     * events under the page name 我的.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //如果fragment可见
            TCAgent.onPageStart(activity, "我的")
        } else {
            TCAgent.onPageEnd(activity, "我的")
        }
    }
}
