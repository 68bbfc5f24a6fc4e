/*
 * Sets up process-wide state when the application starts and keeps it in companion fields that
 * other code reads statically. onCreate stores the instance and initialises LitePal and the book
 * database. It then reads the version info, creates notification channels on API 26+, applies the
 * theme and configures LiveEventBus and lifecycle callbacks. Third-party SDKs start in onCreate
 * only in the main process and only once the "IS_SHOW_PERMISSION" preference is true; otherwise
 * they wait for a call to the public initSdks. Theme changes reach the UI through a "RECREATE"
 * event that refreshTheme posts, and appliedNightMode keeps that from repeating for an unchanged
 * night mode.
 */
package com.teltavik.read

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.provider.Settings

import androidx.annotation.RequiresApi

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatformConfig

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.help.ReadBookConfig
import com.teltavik.read.utils.ImageLoader
import com.solbeno.library.base.BaseApplication
import com.solbeno.network.db.BookDatabase
import com.reader.ppxs.free.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tendcloud.tenddata.TCAgent

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

import app.read.base.LifecycleCallbacks
import app.read.sdk.SdkHelper
import app.util.AppContext
import app.util.AppUtil
import app.util.PrefsUtil
import app.util.ThemeConfig

import org.litepal.LitePal

class App : BaseApplication() {
    /**
     * Holds the masked night-mode bits last acted on; onCreate seeds it so that a configuration
     * change with the same mode does not refresh the theme again.
     */
    private var appliedNightMode = Configuration.UI_MODE_NIGHT_UNDEFINED

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the night bits of uiMode matter; a change to UI_MODE_NIGHT_UNDEFINED is recorded
        // but triggers no refresh, since only YES and NO are handled.
        val nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (nightMode == appliedNightMode) return
        appliedNightMode = nightMode
        when (nightMode) {
            // "跟随系统"模式下，夜间模式生效时会触发，此处更新App Theme
            Configuration.UI_MODE_NIGHT_YES,
            Configuration.UI_MODE_NIGHT_NO -> refreshTheme()
        }
    }

    override fun onCreate() {
        super.onCreate()
        //application 被创建时 全局一次性
        INSTANCE = this
        AppContext.init(this)
        LitePal.initialize(this)
        database = BookDatabase.get()
        packageManager.getPackageInfo(packageName, 0)?.let {
            versionCode = it.versionCode
            versionName = it.versionName
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
        // Seeds the tracker from the current configuration before applying the theme, so the first
        // matching onConfigurationChanged returns early.
        appliedNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        refreshTheme()
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
        registerActivityLifecycleCallbacks(LifecycleCallbacks)
        initLogger()
        // A secondary process has a name different from the package name and skips SDK setup; a
        // null result from getCurrentProcessName also skips it.
        if (packageName == getCurrentProcessName()) {
            if (PrefsUtil.getBoolean("IS_SHOW_PERMISSION", false)) {
                initSdks()
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, Glide's memory cache is cleared fully, and trimMemory then
        // applies the level-specific trimming as well.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    fun initSdks() {
        //保存安卓 ID
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        setDeviceId(androidId)
        SdkHelper.init(this)

        // 初始化图片加载
        ImageLoader.init(this)

        //TD
        initTalkingData()

        initShare()

        initAnalytics()
    }

    private var startTime = 0L

    private fun markStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Logs the milliseconds since the previous mark and then resets the mark, so consecutive calls
     * each time one setup step.
     */
    private fun logElapsed(content: String) {
        Logger.d("耗时--$content = ${System.currentTimeMillis() - startTime}")
        markStartTime()
    }

    /**
     * 初始化TD
     */
    private fun initTalkingData() {
        TCAgent.init(this, StringUtils.getString(R.string.ta_app_id), AppUtil.getChannel())
        TCAgent.setReportUncaughtExceptions(true)
        logElapsed("TD统计")
    }

    fun onEvent(eventId: String?, label: String?) {
        // Uses the static instance rather than this, so the call depends on onCreate having
        // already stored it.
        TCAgent.onEvent(getInstance(), eventId, label)
    }

    /**
     * 初始化极光分享
     */
    private fun initShare() {
        Logger.d("--机型--->" + DeviceUtils.getModel())
        JShareInterface.setDebugMode(false) // 这里记得关闭stop,正式环境
        /*Platform configuration*/
        val platformConfig = PlatformConfig()
            .setWechat(getString(R.string.wechat_appid), getString(R.string.wechat_appsecret))
        JShareInterface.init(AppUtil.getContext(), platformConfig)
        logElapsed("极光分享")
    }

    private fun initAnalytics() {
        val cfg = InitConfig("YOUR_APP_ID", AppUtil.getChannel())
        cfg.setUriConfig(0)
        // Routes the SDK's log messages to logInitError, which writes through Logger.
        cfg.setLogger { msg, error -> logInitError(msg, error) }
        cfg.setEnablePlay(true)
        cfg.setAbEnable(true)
        cfg.setAutoStart(true)
        AppLog.init(this, cfg)
    }


    /**
     * 刷新主题
     */
    fun refreshTheme() {
        ThemeConfig.applyDayNight()
        ReadBookConfig.upBg()
        // Posts an empty payload under the "RECREATE" key; observers of that key react to the
        // event itself.
        LiveEventBus.get<String>("RECREATE").post("")
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder().tag("MY_TAG_APP").showThreadInfo(true).build()
        // SilentLogger answers false for every level and message, so Logger output printed through
        // this adapter is suppressed.
        Logger.addLogAdapter(SilentLogger(formatStrategy))
    }

    class SilentLogger(formatStrategy: PrettyFormatStrategy) : AndroidLogAdapter(formatStrategy) {
        override fun isLoggable(level: Int, message: String?): Boolean {
            return false
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        // The safe cast yields null if the service is not a NotificationManager, and then no
        // channels are created.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Both channels use low importance with sound, lights and vibration turned off, so their
        // notifications stay silent.
        notificationManager?.createNotificationChannels(
            listOf(
                NotificationChannel(
                    "channel_download",
                    getString(R.string.action_download),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setSound(null, null)
                    enableLights(false)
                    enableVibration(false)
                },
                NotificationChannel(
                    "channel_read_aloud",
                    getString(R.string.read_aloud),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setSound(null, null)
                    enableLights(false)
                    enableVibration(false)
                },
            )
        )
    }

    private fun getCurrentProcessName(): String? {
        val pid = Process.myPid()
        val activityManager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans the running processes for this pid and returns null when none matches.
        for (ps in activityManager.runningAppProcesses) {
            if (ps.pid == pid) {
                return ps.processName
            }
        }
        return null
    }

    private fun setDeviceId(deviceId: String) {
        App.deviceId = deviceId
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var INSTANCE: App
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var database: BookDatabase
            private set

        /**
         * Assigned only by initSdks, so reading it before the SDKs are initialised throws.
         */
        lateinit var deviceId: String

        var versionCode = 0
            private set
        var versionName = ""
            private set


        @JvmStatic
        fun getInstance(): App {
            return INSTANCE
        }

        /**
         * Ignores the layout and always returns a new MaterialHeader.
         */
        fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return MaterialHeader(context)
        }

        fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            val footer = ClassicsFooter(context)
            footer.setDrawableSize(20f)
            return footer
        }

        @SuppressLint("LongLogTag")
        private fun logInitError(msg: String?, error: Throwable?) {
            // Joins the message and the error text with no separator; a null error appends the
            // text "null".
            Logger.d("initJlAppLog: $msg${error?.message}")
        }
    }

    /**
     * Runs when the instance is constructed, before onCreate, so the default header and footer
     * factories are registered before any activity can inflate a SmartRefreshLayout.
     */
    init {
        SmartRefreshLayout
            .setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
                createRefreshHeader(
                    context,
                    layout
                )
            }
        SmartRefreshLayout
            .setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
                createRefreshFooter(
                    context,
                    layout
                )
            }
    }
}
