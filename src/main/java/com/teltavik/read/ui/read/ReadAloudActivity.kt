/*
 * This activity is the read-aloud player screen. It shows the current book, a seek bar and the
 * play controls, and sends every user action to AudioHelper, which holds the book, play state,
 * duration and progress that this screen reads. The order on creation is: bind the views, register
 * the observers, let the ViewModel load from the intent, then either load a native ad or show the
 * controls. While an ad runs, adCountdown stays above zero and every control only shows a toast.
 * Event-bus messages update the seek bar, the times and the icons, and one OptionDialog serves
 * four option types that a single listener tells apart by type.
 */
package com.teltavik.read.ui.read

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.ImageView
import com.teltavik.read.service.help.AudioPrefs
import app.util.TimeUtil
import app.android.setVisibleOrHidden
import app.ad.callback.AdCallback
import com.teltavik.read.ad.loader.NativeAdLoader
import com.teltavik.read.config.ad.FeatureSwitch
import com.teltavik.read.service.help.AudioHelper
import app.ui.view.ViewClickListener
import app.novel.reader.ui.view.dialog.OptionDialog
import com.teltavik.read.utils.ImageLoader
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.bytedance.msdk.adapter.util.ThreadHelper
import com.bytedance.msdk.api.AdError
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityReadAloudBinding
import com.teltavik.read.service.AudioPlayService
import com.teltavik.read.ui.comment.AllCommentActivity
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.model.SearchCondition
import com.reader.ppxs.free.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * class name 语音播报
 *
 */
class ReadAloudActivity : VMBaseActivity<ActivityReadAloudBinding, ReadAloudViewModel>() {
    /**
     * A single dialog is reused for speed (0), timer (1), voice (2) and catalogue (3); the type
     * passed to setOptions comes back in onOptionSelected, so those numbers must match the when
     * branches there.
     */
    private val optionDialog by lazy {
        OptionDialog(this)
    }
    /**
     * Seconds left on the ad gate; each control runs only while this is below 1. It is set
     * straight to 0 when no ad is shown, or when the ad closes or fails.
     */
    var adCountdown = 6
    /**
     * True while the user drags the seek bar, so "audioProgress" events do not move the thumb
     * under the finger.
     */
    private var seeking = false
    override fun initStatusBar() {}
    override fun getViewBinding(): ActivityReadAloudBinding {
        return ActivityReadAloudBinding.inflate(layoutInflater)
    }

    /**
     * observeViewModel runs before viewModel.initData so that the LiveData observers and the speed
     * and timer lists exist before any data arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setupSystemBar()
        // Sizes the top spacer to the status bar height so the content starts below it.
        binding.topView.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight())
        initDataFinish()
        initSeekBar()
        observeViewModel()
        viewModel.initData(intent)
        initWidgetForClick()
        // The ad is shown only when the play service is not already running and the switch is
        // open; otherwise the gate is cleared at once and the bottom controls are shown.
        if (!AudioPlayService.serviceRunning && FeatureSwitch.isOpen("pos_6")) {
            binding.clBottom.visibility = View.GONE
            showAd()
        } else {
            adCountdown = 0
            binding.clBottom.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化widget
     */
    private fun initWidgetForClick() {
        binding.run {
            tvReadAloudCatalogue.apply {
                setOnClickListener(ViewClickListener {
                    // Blocked during the ad and while the loading spinner is visible; an empty
                    // chapter list opens nothing.
                    if (adCountdown < 1) {
                        if (loaddingPb.visibility != View.VISIBLE) {
                            if (viewModel.chapterConditions.isEmpty()) {
                                return@ViewClickListener
                            } else {
                                viewModel.chapterConditions.forEach {
                                    it.check = false
                                }
                                // The current chapter is marked from AudioHelper.book when there
                                // is one, otherwise from the LiveData book; durChapterIndex is
                                // used directly as a list index, so it must be within
                                // chapterConditions.
                                var isReadBookLocal = false
                                AudioHelper.book?.let {
                                    viewModel.chapterConditions[it.durChapterIndex].check =
                                        true
                                    isReadBookLocal = true
                                }
                                //本地没有时选择线上的
                                if (!isReadBookLocal) {
                                    viewModel.bookLiveData.value?.let {
                                        viewModel.chapterConditions[it.durChapterIndex].check =
                                            true
                                    }
                                }
                                optionDialog.setOptions(3, viewModel.chapterConditions)
                                optionDialog.show()
                            }
                        }
                    } else {
                        ToastUtils.showShort("广告播放完就可以继续听了")
                    }
                })
            }
            tvReadAloudComment.apply {
                setOnClickListener(ViewClickListener {
                    viewModel.bookLiveData.value?.apply {
                        startActivity<AllCommentActivity>(
                            "bookId" to book_id,
                            "bookName" to name
                        )
                    }
                })
            }

            ivReadAloudPlay.apply {
                setOnClickListener(ViewClickListener {
                    if (adCountdown < 1) {
                        // State 1 pauses and state 3 resumes; any other state starts playback.
                        when (AudioHelper.playState) {
                            1 -> AudioHelper.pausePlayback(this@ReadAloudActivity)
                            3 -> AudioHelper.resumePlaying(this@ReadAloudActivity)
                            else -> {
                                AudioHelper.startPlaying(this@ReadAloudActivity)
                            }
                        }
                    } else {
                        ToastUtils.showShort("广告播放完就可以继续听了")
                    }
                })
            }
            ivReadAloudNext.setOnClickListener { onNextClick(it) }
            // Found by id on the root view rather than through a binding field.
            root.findViewById<ImageView>(R.id.iv_read_aloud_up).setOnClickListener { onPrevClick(it) }
            tvReadAloudSpeed.setOnClickListener { onSpeedClick(it) }
            flReadAloudAlarm.setOnClickListener { onTimerClick(it) }
            rlVoice.setOnClickListener { onVoiceClick(it) }
            titleView.setOnClickLeftListener { onLeftClick() }

            tvReadAloudAddBookshelf.apply {
                setOnClickListener(ViewClickListener {
                    // Acts only when is_add is 0: it sets the flag on the shared book, returns
                    // RESULT_OK to the caller and saves through joinShujia; an added book only
                    // shows a toast, and no book does nothing.
                    AudioHelper.book?.let { book ->
                        if (book.is_add == 0) {
                            book.is_add = 1
                            setResult(RESULT_OK)
                            tvReadAloudAddBookshelf.text = "已加入书架"
                            AudioHelper.book?.let {
                                viewModel.joinShujia(it)
                            }
                        } else {
                            ToastUtils.showShort("已加入书架")
                        }
                    }
                })
            }
            tvReadAloudOriginal.apply {
                setOnClickListener(ViewClickListener {
                    // Opens the text reader at the chapter now playing, with open type 3 and an
                    // empty key, then closes this screen; getChapter() must not be null here or
                    // the !! throws.
                    AudioHelper.book?.let { it ->
                        startActivity<ReadBookActivity>(
                            "bookId" to it.book_id.toString(),
                            "chapterIndex" to AudioHelper.getChapter()!!.chapterIndex,
                            "bookOpenType" to 3,
                            "key" to ""
                        )
                        finish()
                    }
                })
            }
        }
        optionDialog.setOnSelectListener(object : OptionDialog.OptionSelectListener {
            override fun onOptionSelected(type: Int, position: Int) {
                when (type) {
                    //语速类型
                    0 -> {
                        // Single selection: every entry is cleared, then the chosen position is
                        // checked.
                        viewModel.speedList.forEach {
                            it.check = false
                        }
                        viewModel.speedList[position].check = true
                        // The content is parsed as a Float, e.g. "1.0" gives speed 1.0; a
                        // non-numeric string throws.
                        AudioHelper.setSpeed(
                            this@ReadAloudActivity,
                            viewModel.speedList[position].content.toFloat()
                        )
                    }
                    //定时类型
                    1 -> {
                        viewModel.timerList.forEach {
                            it.check = false
                        }
                        viewModel.timerList[position].check = true
                        // A content of -1 turns the timer off. For example, "-1" calls
                        // setTimerEnabled(false) and setTimer(0), while "30" calls
                        // setTimerEnabled(true) and setTimer(30).
                        val timer = viewModel.timerList[position].content.toInt()
                        //倒计时激活
                        AudioHelper.setTimerEnabled(timer != -1)
                        AudioHelper.setTimer(this@ReadAloudActivity, if (timer == -1) 0 else timer)
                    }
                    //声音类型
                    2 -> {
                        viewModel.audioPerList.forEach {
                            it.check = false
                        }
                        viewModel.audioPerList[position].check = true
                        binding.tvVoice.text = viewModel.audioPerList[position].name
                        val voiceId = viewModel.audioPerList[position].content.toInt()
                        // The voice id is saved to AudioPrefs, which the stateLiveData observer
                        // reads to restore this label on a later visit.
                        AudioPrefs.voiceId = voiceId
                        AudioHelper.setVoice(this@ReadAloudActivity, voiceId)
                    }
                    //目录
                    3 -> {
                        // skipTo receives the chapter's id, not the list position.
                        AudioHelper.skipTo(
                            this@ReadAloudActivity,
                            viewModel.chapterConditions[position].id
                        )

                    }
                }

            }
        })
    }

    private fun initSeekBar() {
        binding.seekTtsSpeechRate.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for drags as well as bus updates, so the time label follows the thumb while
                // it moves.
                binding.tvAloudCurrentPosition.text = TimeUtil.formatDuration(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                // A seek is sent only when the finger lifts, so a drag makes one seek call.
                AudioHelper.seekTo(this@ReadAloudActivity, seekBar.progress)
            }

        })
    }

    /**
     * 初始化完成
     */
    private fun initDataFinish() {
        // Fills the screen from whatever AudioHelper already holds, so coming back to a running
        // playback shows its position at once.
        binding.seekTtsSpeechRate.progress = 0
        binding.titleView.setShowLine(false)
        //初始化播放状态
        updatePlayIcon(AudioHelper.playState)
        //初始化时间
        binding.tvAloudDuration.text = TimeUtil.formatDuration(AudioHelper.duration.toInt())
        AudioHelper.book?.let {
            binding.seekTtsSpeechRate.max = AudioHelper.duration.toInt()
            ImageLoader.load(binding.ivBookCover, it.cover)
            binding.tvBookAuthor.text = "作者：" + it.book_author
            binding.titleView.setTitle(it.name)
            binding.tvBookDesc.text = it.description.toString()
            binding.tvChapterName.text = "当前播放：" + AudioHelper.getChapter()?.name
            // Progress is restored only when a duration is known; otherwise the bar stays at 0.
            if (AudioHelper.duration > 0) {
                binding.seekTtsSpeechRate.progress = AudioHelper.progress
            } else {
                binding.seekTtsSpeechRate.progress = 0
            }
            //是否加入书架
            if (it.is_add == 0) {
                binding.tvReadAloudAddBookshelf.text = "加入书架"
            } else {
                binding.tvReadAloudAddBookshelf.text = "已加入书架"
            }
        } ?: run {
            // With no book, the bar gets a placeholder maximum of 100 until "audioSize" arrives.
            binding.seekTtsSpeechRate.progress = 0
            binding.seekTtsSpeechRate.max = 100
        }
    }

    override fun observeLiveBus() {
        super.observeLiveBus()

        // Sent when a chapter's audio length is known; it resets the bar maximum, the total-time
        // label and the chapter name together.
        observeEvent<Long>("audioSize") {
            binding.tvChapterName.text = "当前播放：" + AudioHelper.getChapter()?.name
            binding.seekTtsSpeechRate.max = it.toInt()
            binding.tvAloudDuration.text = TimeUtil.formatDuration(it.toInt())
        }
        observeEvent<Int>("audioProgress") {
            // Bus progress is ignored during a drag so the thumb does not jump back.
            if (seeking) return@observeEvent
            binding.seekTtsSpeechRate.progress = it
            binding.tvAloudCurrentPosition.text = TimeUtil.formatDuration(it)
        }
        observeEvent<Int>("book_aloud_finish") {
            finish()
        }
        observeEvent<Boolean>("audioLoading") {
            // Swaps the play button and the spinner; prev, next, voice and catalogue clicks check
            // this spinner's visibility to refuse input while loading.
            binding.ivReadAloudPlay.setVisibleOrHidden(!it)
            binding.loaddingPb.setVisibleOrHidden(it)
        }
        // With a countdown timer, the value is multiplied by 1000 before formatting and the label
        // hides at 0; when timing by chapter, fixed text ("finish the current chapter") is shown
        // instead.
        observeEvent<Int>("ttsDs") {
            if (!AudioHelper.isTimingByChapter()) {
                binding.tvReadAloudAlarm.setVisibleOrHidden(it > 0)
                binding.tvReadAloudAlarm.text = TimeUtil.formatDuration(it * 1000)
            } else {
                binding.tvReadAloudAlarm.setVisibleOrHidden(true)
                binding.tvReadAloudAlarm.text = "播完当前章节"
            }

        }
        observeEvent<Int>("audioState") {
            // AudioHelper's state is updated before the icon, so the play button's when dispatch
            // sees the same state the icon shows.
            AudioHelper.setAudioState(it)
            updatePlayIcon(it)
        }
    }

    private fun updatePlayIcon(state: Int) {
        // Only state 1 shows the pause icon; any other state shows the play icon.
        if (state == 1) {
            binding.ivReadAloudPlay.setBackgroundResource(R.drawable.ic_read_aloud_pause)
        } else {
            binding.ivReadAloudPlay.setBackgroundResource(R.drawable.ic_read_aloud_play)
        }
    }

    /**
     * 解析选项数组，"名称,内容" 格式，defIndex 为默认选中项
     */
    private fun parseOptions(types: Array<String>, defIndex: Int): MutableList<SearchCondition> {
        // Each entry is split at its first comma, e.g. "Normal,1.0" gives name "Normal" and
        // content "1.0", and "a,b,c" gives "a" and "b,c". An entry without a comma makes indexOf
        // return -1 and substring throw. The id is the array index, and only defIndex is checked.
        val list = ArrayList<SearchCondition>()
        for (i in types.indices) {
            val type = types[i]
            if (i == defIndex) {
                val name = type.substring(
                    0, type.indexOf(",")
                )
                val contentType = type.substring(type.indexOf(",") + 1)
                list.add(SearchCondition(i, name, true, contentType))
            } else {
                val name = type.substring(
                    0, type.indexOf(",")
                )
                val contentType = type.substring(type.indexOf(",") + 1)
                list.add(SearchCondition(i, name, false, contentType))
            }
        }
        return list
    }

    override fun onDestroy() {
        // 未在播放时释放播放
        if (AudioHelper.playState != 1) {
            AudioHelper.release(this)
        }
        super.onDestroy()
    }

    private fun observeViewModel() {
        viewModel.apply {
            bookLiveData.observe(this@ReadAloudActivity) {
                setBookInfo(it)
            }
        }
        /**
         * 初始化语速
         */
        val textAdjust: Array<String> =
            resources.getStringArray(R.array.audio_adjust_status)
        // The speed and timer lists are rebuilt on each creation, with index 1 and index 0
        // selected.
        viewModel.speedList = parseOptions(textAdjust, 1)
        //初始化定时
        val textTiming: Array<String> =
            resources.getStringArray(R.array.audio_timing_status)
        viewModel.timerList = parseOptions(textTiming, 0)
        // On state 3, the voice label is restored by matching each entry's content to the saved
        // voiceId.
        viewModel.stateLiveData.observe(this) {
            if (it == 3) {
                for (condition in viewModel.audioPerList) {
                    if (condition.content.toInt() == AudioPrefs.voiceId) {
                        binding.tvVoice.text = condition.name
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * 设置书籍信息
     */
    private fun setBookInfo(book: BookBean) {
        ImageLoader.load(binding.ivBookCover, book.cover)
        binding.tvBookAuthor.text = "作者：" + book.book_author
        binding.titleView.setTitle(book.name)
        binding.tvBookDesc.text = book.description.toString()
        binding.tvChapterName.text = "当前播放：" + AudioHelper.getChapter()?.name
        val firstLoad = viewModel.firstLoad
        // On the first load with no ad pending, playback is paused, the bar is reset and playback
        // starts again for the loaded book.
        if (firstLoad && adCountdown == 0) {
            AudioHelper.pausePlayback(this@ReadAloudActivity)
            binding.seekTtsSpeechRate.progress = 0
            if (adCountdown == 0) {
                AudioHelper.startPlaying(this@ReadAloudActivity)
            }
        }
        if (book.is_add == 0) {
            binding.tvReadAloudAddBookshelf.text = "加入书架"
        } else {
            binding.tvReadAloudAddBookshelf.text = "已加入书架"
        }
    }

    /**
     * Previous and next are ignored while the spinner is visible; speed and timer are only gated
     * by the ad.
     */
    private fun onPrevClick(view: View) {
        if (adCountdown < 1) {
            if (binding.loaddingPb.visibility != View.VISIBLE) {
                AudioHelper.playPrevious(this)
            }
        } else {
            ToastUtils.showShort("广告播放完就可以继续听了")
        }
    }

    private fun onSpeedClick(view: View) {
        if (adCountdown < 1) {
            optionDialog.setOptions(0, viewModel.speedList)
            optionDialog.show()
        } else {
            ToastUtils.showShort("广告播放完就可以继续听了")
        }
    }

    private fun onTimerClick(view: View) {
        if (adCountdown < 1) {
            optionDialog.setOptions(1, viewModel.timerList)
            optionDialog.show()
        } else {
            ToastUtils.showShort("广告播放完就可以继续听了")
        }
    }

    private fun onNextClick(view: View) {
        if (adCountdown < 1) {
            if (binding.loaddingPb.visibility != View.VISIBLE) {
                AudioHelper.playNext(this)
            }
        } else {
            ToastUtils.showShort("广告播放完就可以继续听了")
        }

    }

    private fun onVoiceClick(view: View) {
        if (adCountdown < 1) {
            if (binding.loaddingPb.visibility != View.VISIBLE) {
                optionDialog.setOptions(2, viewModel.audioPerList)
                optionDialog.show()
            }
        } else {
            ToastUtils.showShort("广告播放完就可以继续听了")
        }
    }

    private fun onLeftClick() {
        finish()
    }

    private fun showAd() {
        // Any exception from posting the ad load is swallowed, so a failed post leaves the
        // controls hidden and the gate at 6.
        try {
            ThreadHelper.runOnUiThread {
                showBannerAd()
            }
        } catch (e: Exception) {
        }
    }

    private fun showBannerAd() {
        // When the ad view shows, it is centred in flAd; it is added in a post so the layout pass
        // finishes first, and then the countdown starts.
        NativeAdLoader.loadNativeAd(this, 175, object :
            AdCallback {
            override fun onAdShow(view: View) {
                var fl = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                fl.gravity = Gravity.CENTER
                binding.flAd.run {
                    post {
                        addView(view, fl)
                    }
                }
                startAdCountdown()
            }

            override fun onClose() {
                // Close and load failure end the same way: stop the countdown, drop the ad, show
                // the controls, start playback and clear the gate.
                adJob?.cancel()
                binding.flAd.removeAllViews()
                binding.clAd.visibility = View.GONE
                binding.clBottom.visibility = View.VISIBLE
                AudioHelper.startPlaying(this@ReadAloudActivity)
                adCountdown = 0
            }

            override fun onAdLoadedFail(adError: AdError) {
                adJob?.cancel()
                binding.flAd.removeAllViews()
                binding.clAd.visibility = View.GONE
                binding.clBottom.visibility = View.VISIBLE
                AudioHelper.startPlaying(this@ReadAloudActivity)
                adCountdown = 0
            }
        })
    }

    /**
     * At most one countdown runs; starting again cancels the previous job.
     */
    private var adJob: Job? = null
    private fun startAdCountdown() {
        adJob?.cancel()
        // Launched in the activity's coroutine scope. Starting from 6, the first pass writes "6"
        // while the label is still hidden; the label appears at 5, counts down to 1, and one
        // second after reaching 0 the ad is hidden and the loop ends.
        adJob = launch {
            while (isActive) {
                if (adCountdown >= 1) {
                    if (adCountdown == 5) {
                        binding.adTime.visibility = View.VISIBLE
                    }
                    // 更新倒计时文本
                    runOnUiThread {
                        updateAdCountdownText()
                    }
                    adCountdown--
                } else {
                    runOnUiThread {
                        hideAdView() // 隐藏广告视图
                    }
                    break
                }

                delay(1000) // 非阻塞延时 1 秒
            }
        }
    }

    private fun hideAdView() {
        // The gate is already 0 when this runs from the countdown, so the controls work as soon as
        // playback starts.
        binding.flAd.removeAllViews()
        binding.clAd.visibility = View.GONE
        binding.clBottom.visibility = View.VISIBLE
        AudioHelper.startPlaying(this)
    }

    private fun updateAdCountdownText() {
        // Shows "members skip ads, N seconds left", using the value before the loop decrements it.
        binding.adTime.text = "会员免广告" + " 剩余" + adCountdown + "秒"
    }

}
