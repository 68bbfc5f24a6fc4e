/*
 * Runs the launch screen. Until IS_SHOW_PERMISSION is stored, onResume shows a consent dialog, and
 * accepting it calls App.initSdks and starts WelcomeViewModel's sysInit request. Both success and
 * failure of that request lead to checkAndNavigate. That sends a user whose user_like is 0 to
 * UserLikeActivity; otherwise it shows a splash ad when the pos_1 switch is on, or opens
 * MainActivity through goToMain.
 */
package com.teltavik.read.ui.welcome

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.teltavik.read.App
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityWelcomeBinding
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.user.UserLikeActivity
import com.solbeno.network.AppCache
import com.reader.ppxs.free.R
import lib.app.core.ad.AdSplashManager
import com.teltavik.read.ad.loader.NativeAdLoader
import com.teltavik.read.config.ad.FeatureSwitch
import app.dialog.PermissionDialog
import app.dialog.PrivacyDialog
import app.util.NumberFormatUtils
import app.util.PrefsUtil
import org.jetbrains.anko.startActivity

class WelcomeActivity : VMBaseActivity<ActivityWelcomeBinding, WelcomeViewModel>() {

    /**
     * 是否已销毁
     */
    private var destroyed = false
    /**
     * Holds whichever consent dialog was shown last, so onResume can tell whether one is already
     * on screen and not stack another.
     */
    private var permissionDialog: Dialog? = null

    /**
     * Assigned only in loadSplashAd, which must run before any loadAd call on it.
     */
    lateinit var mAdSplashManager : AdSplashManager
    lateinit var mSplashAdListener : GMSplashAdListener
    override fun getViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(
            layoutInflater
        )
    }

    private fun loadSplashAd() {
        // A successful load shows the ad inside splashContainer; a failed load logs the code and
        // message and goes to MainActivity so the user is not left on this screen.
        mAdSplashManager = AdSplashManager(this, false, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadSuccess() {
                binding.run {
                    mAdSplashManager.getSplashAd().showAd(splashContainer)
                }
            }

            override fun onSplashAdLoadFail(adError: AdError) {
                Log.e("PPXS_AD", "load splash ad error : ${adError.code}, ${adError.message}")
                goToMain()
            }

            override fun onAdLoadTimeout() {
            }
        }, mSplashAdListener)
    }
    private fun initSplashAdListener(){
        mSplashAdListener = object : GMSplashAdListener {
            override fun onAdShow() {
            }

            // A failed display requests a fresh ad for the same pos_1 slot instead of leaving.
            override fun onAdShowFail(adError: AdError) {
                Log.d("PPXS_AD",adError.message.toString())
                mAdSplashManager.loadAd(NumberFormatUtils.getAdPosId("pos_1"))
            }

            override fun onAdClicked() {
            }

            override fun onAdDismiss() {

                goToMain()
            }

            override fun onAdSkip() {
                goToMain()
            }

        }
    }
    private fun checkAndNavigate() {
        // While user_like is 0 the user is sent to pick preferences and the value is set to 1, so
        // later launches take the ad or main branch.
        if (PrefsUtil.getInt("user_like") == 0) {
            //选择喜爱
            UserLikeActivity.start(this, 0)
            PrefsUtil.putInt("user_like",1)
            finish()
        } else {
            //判断开关是否开启 开启为广告 没有开启直跳主页
            if (FeatureSwitch.isOpen("pos_1")) {
                //开启进入闪屏
                initSplashAdListener()
                // The listener must exist first because loadSplashAd passes mSplashAdListener to
                // the manager and reading an unassigned lateinit throws; loadSplashAd in turn
                // creates mAdSplashManager for the next line.
                loadSplashAd()
                mAdSplashManager.loadAd(NumberFormatUtils.getAdPosId("pos_1"))
                NativeAdLoader.loadAd(this)
                NativeAdLoader.loadAd(this)
                NativeAdLoader.showAd(this)
            } else {
                goToMain()
            }
        }
    }

    private fun handleDeepLink() {
        val data = intent.data
        val scheme: String? = intent.scheme
        val path: String? = data?.path
        // Acts only on a link with a scheme and a non-blank path, and only host app.ppxs opens a
        // book.
        if (scheme != null && !path.isNullOrBlank()) {
            val query: String? = data.query
            val host: String? = data.host
            Log.e("splash", "query: $query")
            if(host == "app.ppxs") {
                // For query id=42 the split gives id and 42, so book 42 opens; a missing or
                // non-numeric second part opens nothing.
                val arr = query?.split("=")
                arr?.getOrNull(1)?.toLongOrNull()?.let { BookDetailActivity.start(this, it, 0) }
            }
        }
    }
    /**
     * Reached from the skip button, ad dismiss, ad skip and ad load failure; the lock and the
     * isFinishing check let only the first call start MainActivity, because its finish makes later
     * calls stop here.
     */
    @Synchronized
    private fun goToMain() {
        if (!destroyed && !isFinishing) {
            startActivity<MainActivity>()
            finish()
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setupSystemBar()
        //页面被带到前台时直接关闭
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        } else {
            init()
        }
    }
    private fun init() {
        // With consent already stored the request starts at once; otherwise it waits until a
        // dialog shown in onResume is accepted.
        if (PrefsUtil.getBoolean("IS_SHOW_PERMISSION", false)) {
            sysInit()
        }
        binding.run {
            tvSkip.setOnClickListener {
                goToMain()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleDeepLink()
        observeViewModel()
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val isShowPermission = PrefsUtil.getBoolean("IS_SHOW_PERMISSION", false)
        val isShowPermission2 = PrefsUtil.getBoolean("IS_SHOW_PERMISSION2", false)
        // Shows nothing once consent is stored or while a dialog is open; a user who declined the
        // first dialog gets PrivacyDialog.
        if (!isShowPermission && permissionDialog?.isShowing != true) {
            if (isShowPermission2) {
                showPrivacyDialog()
            } else {
                showPermissionDialog()
            }
        }
    }

    private fun showPermissionDialog() {
        val dialog = PermissionDialog(this)
        permissionDialog = dialog
        dialog.setOnClickListener {
            // Declining stores IS_SHOW_PERMISSION2 and moves on to PrivacyDialog; any other click
            // counts as consent.
            if (it.id == R.id.tv_no) {
                PrefsUtil.putBoolean("IS_SHOW_PERMISSION2", true)
                dialog.dismiss()
                showPrivacyDialog()
            } else {
                PrefsUtil.putBoolean("IS_SHOW_PERMISSION", true)
                // 同意隐私政策，初始化各SDK
                App.getInstance().initSdks()
                dialog.dismiss()
                sysInit()
            }
        }
        dialog.show()
    }
    private fun showPrivacyDialog() {
        val dialog = PrivacyDialog(this)
        permissionDialog = dialog
        dialog.setOnClickListener {
            PrefsUtil.putBoolean("IS_SHOW_PERMISSION", true)
            // 同意隐私政策，初始化各SDK
            App.getInstance().initSdks()
            dialog.dismiss()
            sysInit()
        }
        dialog.show()
    }
    private fun sysInit() {
        viewModel.sysInit()
    }

    private fun observeViewModel() {
        viewModel.run {
            // The result is cached in AppCache, with the user when present, before navigating.
            sysInitLiveData.observe(this@WelcomeActivity, {
                AppCache.sysInitBean = it
                it.user_info?.let { user -> AppCache.user = user }
                checkAndNavigate()
            })
            statusLiveData.observe(this@WelcomeActivity, {
                // 4：请求失败
                if (it == 4) {
                    // A failed request still navigates, so it does not keep the user here;
                    // statuses 2 and 3 are ignored.
                    checkAndNavigate()
                }
            })
        }
    }
}
