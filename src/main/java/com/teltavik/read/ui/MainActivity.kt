/*
 * Hosts the home screen: a ViewPager that cannot be swiped holds BookshelfFragment,
 * BookCityFragment, TypeFragment and MyFragment, and it changes page only when a bottom navigation
 * item is tapped or a TabEvent arrives on EventBus. onPageSelected checks the matching menu item
 * and records currentPage, which the back-key handling reads. LiveData from MainViewModel drives
 * the update prompt, the book detail dialog, the last-read banner and recommendations. The
 * read-aloud button follows AloudHelper and is refreshed on resume and on "audioState" events. The
 * top-level showUpdateDialog extension compares version codes and runs the download flow for the
 * update prompt.
 */
package com.teltavik.read.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Px
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener
import com.allenliu.versionchecklib.v2.ui.PromptDialog
import com.base.app.AppConfig
import com.base.app.appVersionCode
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orhanobut.logger.Logger
import com.teltavik.read.base.BaseFragment
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityMainBinding
import com.teltavik.read.event.ShareEvent
import com.teltavik.read.event.TabEvent
import com.teltavik.read.help.aloud.AloudHelper
import com.teltavik.read.lib.ATH
import com.teltavik.read.manager.MainPageManager
import com.teltavik.read.pop.UpgradeProgressDialog
import com.teltavik.read.service.AudioPlayService
import com.teltavik.read.ui.main.bookshelf.BookshelfFragment
import com.teltavik.read.ui.main.mail.BookCityFragment
import com.teltavik.read.ui.main.my.MyFragment
import com.teltavik.read.ui.main.type.TypeFragment
import com.teltavik.read.ui.read.ReadAloudActivity
import com.teltavik.read.ui.read.ReadBookActivity
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.utils.RecommendHelper
import com.teltavik.read.utils.ext.defaultElevation
import com.teltavik.read.utils.ext.observeEvent
import com.teltavik.read.utils.ext.sync
import app.android.setVisibleOrHidden
import app.ui.dialog.BookDetailDialog
import com.solbeno.network.PrefsManager
import com.solbeno.network.model.AppUpdateResp
import com.reader.ppxs.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 主界面
 */
class MainActivity : VMBaseActivity<ActivityMainBinding, MainViewModel>(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener, ViewPager.OnPageChangeListener {

    /**
     *  last time back is clicked
     */
    private var lastBackPressTime: Long = 0

    /**
     * Pager position last reported to onPageSelected. Starts at 0, the bookshelf page, and onKeyUp
     * uses it to decide whether back returns to that page.
     */
    private var currentPage = 0
    /**
     * Set in instantiateItem, so it holds the page the adapter instantiated most recently. With
     * offscreenPageLimit 4 that page need not be the one on screen.
     */
    private var currentFragment: BaseFragment? = null

    private val pageChangeListener = ViewPager.SimpleOnPageChangeListener()
    /**
     * Maps pager positions 0 to 3 to their fragments. instantiateItem fills it, and getItem reuses
     * an entry before creating a new fragment.
     */
    private val fragments = HashMap<Int, Fragment>()

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Registers every observer on the ViewModel. onActivityCreated calls it once, so each LiveData
     * gets a single observer.
     */
    fun observeViewModel() {
        // After the update check, showUpdateDialog either prompts for a newer build or, when the
        // app is current, calls viewModel.launch() as its onLatest callback.
        viewModel.appUpdate.observe(this) { resp ->
            // 应用更新
            showUpdateDialog(resp) { viewModel.launch() }
        }
        MainPageManager.attach(this)
        // Value 1 opens the book detail dialog and value 2 shows the last-read banner. Any other
        // value is ignored.
        viewModel.dialogState.observe(this) {
            when (it) {
                1 -> {
                    // If bookDetail is still null the dialog is skipped without any message.
                    viewModel.bookDetail.value?.let {
                        BookDetailDialog(
                            this@MainActivity,
                            it.book_info, viewModel.chapterId,
                        ).apply {
                            // Tapping join in the dialog routes the book id back to
                            // viewModel.addToBookshelf through BookSelectListener.
                            setOnJoinListener(BookSelectListener(this@MainActivity))
                        }.show()
                    }
                }
                2 -> {
                    showLastReadBanner()
                }
            }
        }
        // After a recommendation is shown, PrefsManager.setTeadyShow(1) is written.
        viewModel.recommend.observe(this) {
            RecommendHelper.show(this@MainActivity, it)
            PrefsManager.setTeadyShow(1)
        }
    }

    private fun showLastReadBanner() {
        // LastBookLoader runs on the IO dispatcher and the views are filled on Main. A null result
        // leaves the banner hidden.
        GlobalScope.launch(Dispatchers.Main) {
            val bean = withContext(Dispatchers.IO, LastBookLoader())
            if (bean != null) {
                binding.conLastread.isVisible = true
                // An empty click listener means taps on the banner background do nothing.
                binding.conLastread.setOnClickListener { }
                binding.close.setOnClickListener { binding.conLastread.isVisible = false }
                ImageLoader.load(binding.ivBookIcon, bean.cover)
                binding.tvBookTitle.text = bean.name
                // durChapterIndex is zero-based, so index 4 is shown as chapter 5.
                binding.tvBookAuthor.text = "上次阅读到第${bean.durChapterIndex + 1}章"
                // 隐藏，5s
                Handler().postDelayed({
                    binding.conLastread.isVisible = false
                }, 5000L)

                binding.tvRead.setOnClickListener {
                    // Opens ReadBookActivity with the book id as a string, chapterIndex 0 and
                    // bookOpenType 1, then hides the banner.
                    AnkoInternals.internalStartActivity(
                        this@MainActivity, ReadBookActivity::class.java, arrayOf(
                        "bookId" to bean.book_id.toString(),
                        "chapterIndex" to 0,
                        "bookOpenType" to 1,
                    ))
                    binding.conLastread.isVisible = false
                }
            }
        }
    }

    /**
     * The button shows only when AloudHelper has a current book and a nonzero audio state. Its
     * progress is set to that state value, and in every other case the button is reset and hidden.
     */
    private fun updateAloudButton() {
        if (AloudHelper.currentBook() == null) {
            binding.fvAloud.reset()
            binding.fvAloud.setVisibleOrHidden(false)
        } else {
            val bean = AloudHelper.currentBook()
            if (bean != null) {
                if (AloudHelper.audioState() != 0) {
                    binding.fvAloud.setVisibleOrHidden(true)
                    binding.fvAloud.setProgress(AloudHelper.audioState())
                    ImageLoader.load(binding.ivAloud, bean.cover)
                } else {
                    binding.fvAloud.reset()
                    binding.fvAloud.setVisibleOrHidden(false)
                }
            }
        }
    }

    /**
     * Maps each menu item to a fixed pager page without animation, so the menu order must match
     * the adapter positions 0 to 3. Returning false leaves the checked state to onPageSelected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_bookshelf -> {
                binding.viewPagerMain.setCurrentItem(0, false)
                fragments[0] as BaseFragment
            }
            R.id.menu_mail -> {
                binding.viewPagerMain.setCurrentItem(1, false)
                fragments[1] as BaseFragment
            }
            R.id.menu_type -> {
                binding.viewPagerMain.setCurrentItem(2, false)
                fragments[2] as BaseFragment
            }
            R.id.menu_my_config -> {
                binding.viewPagerMain.setCurrentItem(3, false)
                fragments[3] as BaseFragment
            }
        }
        return false
    }

    override fun observeLiveBus() {
        // A "RECREATE" event rebuilds the whole activity, which recreates the pager and its
        // fragments.
        observeEvent<String>("RECREATE") {
            recreate()
        }
        observeEvent<Int>("audioState") {
            // Stores the new state first, because updateAloudButton reads it back from
            // AloudHelper.
            AloudHelper.setAudioState(it)
            updateAloudButton()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ATH.applyTint(binding.viewPagerMain)
        // With four pages, a limit of 4 keeps every tab's fragment alive when switching.
        binding.viewPagerMain.offscreenPageLimit = 4
        binding.viewPagerMain.adapter = MainPagerAdapter(supportFragmentManager)
        binding.viewPagerMain.addOnPageChangeListener(this)
        // Swiping is off, so pages change only through the navigation bar, TabEvent or the back
        // key.
        binding.viewPagerMain.setScrollable(false)
        // A null tint list lets the menu icons keep their own drawable colours.
        binding.bottomNavigationView.itemIconTintList = null
        val colorStateList = resources.getColorStateList(R.color.tabbar_textcolor)
        binding.bottomNavigationView.itemTextColor = colorStateList
        // A negative AppConfig.elevation() selects the default elevation. Otherwise the configured
        // value is used as pixels.
        binding.bottomNavigationView.elevation =
            if (AppConfig.elevation() < 0) defaultElevation(this) else AppConfig.elevation().toFloat()


        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this)
        binding.bottomNavigationView.setOnNavigationItemReselectedListener(this)
        observeViewModel()
        binding.ivAloud.setOnClickListener {
            AnkoInternals.internalStartActivity(
                this@MainActivity,
                ReadAloudActivity::class.java, arrayOf(
                "bookId" to AloudHelper.currentBook()?.book_id,
            ))
        }
    }

    /**
     * Delivered on the main thread, so the result toasts can be shown directly from the share
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShare(event: ShareEvent) {
        JShareInterface.share(event.platName, event.shareParams, object : PlatActionListener {
            override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
                Toast.makeText(this@MainActivity, "分享成功", Toast.LENGTH_SHORT).show()
            }

            override fun onError(platform: Platform?, action: Int, errorCode: Int, error: Throwable?) {
                Logger.d(error?.message.toString())
                Toast.makeText(this@MainActivity, "分享失败", Toast.LENGTH_SHORT).show()
            }

            override fun onCancel(platform: Platform?, action: Int) {
                Toast.makeText(this@MainActivity, "分享取消", Toast.LENGTH_SHORT).show()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTab(event: TabEvent) {
        when (event.tab) {
            1 -> {
                Log.e("ya", "onChangeTab")
                binding.viewPagerMain.setCurrentItem(0, false)
                fragments[0] as BaseFragment
            }
            2 -> {
                binding.viewPagerMain.setCurrentItem(1, false)
                fragments[1] as BaseFragment
            }
            4 -> {
                binding.viewPagerMain.setCurrentItem(3, false)
                fragments[3] as BaseFragment
            }
            5 -> {
                binding.viewPagerMain.setCurrentItem(2, false)
                fragments[2] as BaseFragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy pair up so that onShare and
        // onChangeTab receive events only while the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back key-up that was tracked and not cancelled is handled here. Everything else
        // goes to the default handling.
        if (event == null || keyCode != KeyEvent.KEYCODE_BACK || !event.isTracking || event.isCanceled) {
            return super.onKeyUp(keyCode, event)
        }
        // From any other tab, back first scrolls to the bookshelf page instead of leaving.
        if (currentPage != 0) {
            binding.viewPagerMain.setCurrentItem(0)
            return true
        }
        // A second press within 2000 ms leaves. For example, presses at 10000 and 11500 ms leave,
        // while presses at 10000 and 12500 ms show the toast again. Because the field starts at 0,
        // the first press always shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.double_click_exit, Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // If AudioPlayService is running the activity finishes. Otherwise the task is only
            // sent to the background.
            if (AudioPlayService.serviceRunning) {
                finish()
            } else {
                moveTaskToBack(true)
            }
        }
        return true
    }

    override fun onPageSelected(position: Int) {
        binding.viewPagerMain.sync()
        currentPage = position
        when (position) {
            // The menu item at the same index as the page is checked, keeping the bar in step with
            // pager changes that do not come from the bar.
            0 -> binding.bottomNavigationView.menu.getItem(position).isChecked = true
            1 -> binding.bottomNavigationView.menu.getItem(position).isChecked = true
            2 -> binding.bottomNavigationView.menu.getItem(position).isChecked = true
            3 -> binding.bottomNavigationView.menu.getItem(position).isChecked = true
            4 -> binding.bottomNavigationView.menu.getItem(position).isChecked = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The result returns asynchronously through the appUpdate observer registered in
        // observeViewModel.
        viewModel.checkAppUpdate()
    }

    /**
     * Holds the activity explicitly so the dialog's join callback can reach its ViewModel.
     */
    class BookSelectListener(private val activity: MainActivity) :
        BookDetailDialog.OnJoinListener {
        override fun onJoin(bookId: String) {
            activity.viewModel.addToBookshelf(bookId)
        }
    }


    override fun onPageScrollStateChanged(state: Int) {
        // Scroll callbacks are forwarded to the SimpleOnPageChangeListener field.
        pageChangeListener.onPageScrollStateChanged(state)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the read-aloud button on every return, since playback may have changed while
        // another screen was in front.
        updateAloudButton()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        @Px positionOffsetPixels: Int
    ) {
        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    inner class MainPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return 4
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page
         * instead of keeping the existing ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * Creates a fragment only when none is cached for the position. Any position outside 0 to
         * 2 falls to MyFragment.
         */
        override fun getItem(position: Int): Fragment {
            normalizePosition(position)
            return when (position) {
                0 -> {
                    fragments[0] ?: BookshelfFragment()
                }
                1 -> {
                    fragments[1] ?: BookCityFragment()
                }
                2 -> {
                    fragments[2] ?: TypeFragment()
                }
                else -> {
                    fragments[3] ?: MyFragment()
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The superclass may hand back a fragment restored from saved state rather than one
            // from getItem, so the map is updated with whatever it returns.
            val fragment = super.instantiateItem(container, position) as Fragment
            normalizePosition(position)
            fragments[position] = fragment
            currentFragment = fragments[position] as BaseFragment
            return fragment
        }

        fun normalizePosition(position: Int) = position
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        when (item.itemId) {
        }
    }
}

/** 有新版本时显示更新提示（强制更新不可取消），下载时显示进度；已是最新时 [onLatest]。主页和设置页的检查更新都走这里 */
fun Activity.showUpdateDialog(resp: AppUpdateResp, onLatest: () -> Unit) {
    // Prompts only when the server code is higher. For example, installed 12 and server 13 shows
    // the prompt, while server 13 and installed 13 calls onLatest.
    if (appVersionCode() < resp.version_code) {
        val builder = AllenVersionChecker
            .getInstance()
            .downloadOnly(
                UIData.create().setTitle(resp.version_name)
                    .setContent(resp.description)
                    .setDownloadUrl(resp.download_url)
            )
        // With is_force_update equal to 1, the force-update listener closes this activity.
        if (resp.is_force_update == 1) {
            builder.setForceUpdateListener {
                finish()
            }
        }
        builder.setCustomDownloadingDialogListener(object :
            CustomDownloadingDialogListener {
            override fun getCustomDownloadingDialog(
                context: Context?,
                progress: Int,
                versionBundle: UIData?
            ): Dialog {
                // updateUI casts the dialog back to UpgradeProgressDialog, so this factory must
                // keep returning that type.
                return UpgradeProgressDialog(this@showUpdateDialog)
            }

            override fun updateUI(dialog: Dialog?, progress: Int, versionBundle: UIData?) {
                (dialog as UpgradeProgressDialog).setProgress(progress)
            }

        })
        // Enables the version-check library's dialog for a failed download.
        builder.setShowDownloadFailDialog(true)
        PromptDialog(this).apply {
            setOnUpdateClick(object : PromptDialog.OnUpdateClick {
                override fun ok() {
                    // Starts the download only when the user confirms, using the builder
                    // configured above.
                    builder.executeMission(this@showUpdateDialog)
                }

                override fun no(view: View) {
                    // Declining a forced update closes the activity. Declining an optional update
                    // just dismisses the prompt.
                    if (resp.is_force_update == 1) finish()
                }
            })
            show()
            setVersion(resp.version_name)
            setDes(resp.description)
            // An optional update can be dismissed with back, but a forced one cannot.
            setCancelable(resp.is_force_update != 1)
        }
    } else {
        // Reached when the installed version code is equal to or higher than the server's.
        onLatest()
    }
}
