/*
 * Hosts the book reader. It registers itself as the callback for ReadBook, the read menu, the more
 * dialog and the chapter drawer, and routes their events to ReadBookViewModel and the page view.
 * onActivityCreated applies the reading colours, sets up the chapter list and observers, then
 * hands the intent to the view model, whose book and chapter LiveData fill the header and the
 * drawer. Reading time is stamped on resume and recorded on pause, each newly shown chapter is
 * reported once, and leaving a book that is not on the shelf first offers to add it.
 */
package com.teltavik.read.ui.read

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ShareDialog
import app.read.service.help.ReadBook
import app.util.PrefsUtil
import com.blankj.utilcode.util.StringUtils
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.db.entity.BookChapter
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityReadBookBinding
import com.teltavik.read.help.ReadBookConfig
import com.teltavik.read.ui.chapter.ChapterListAdapter
import com.teltavik.read.ui.end.EndRecommendActivity
import com.teltavik.read.ui.read.config.ReadMoreDialog
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.utils.ext.observeEvent
import org.jetbrains.anko.startActivity

/**
 * The reader. Extras: "bookId" (String), "chapterIndex" (Int), "bookOpenType" (Int: 0 detail page, 1 shelf or
 * last-read banner, both resume the saved progress; 2 a chosen chapter, 3 the listen page, both open "chapterIndex").
 */
class ReadBookActivity : VMBaseActivity<ActivityReadBookBinding, ReadBookViewModel>(),
    ReadBook.CallBack, ReadMenu.CallBack, ReadMoreDialog.Callback, ChapterListAdapter.Callback {

    /**
     * Built lazily with this activity as its callback, so drawer taps arrive at
     * openChapter(BookChapter).
     */
    private val adapter by lazy { ChapterListAdapter(this) }

    //已上报阅读记录的章节
    private var recordedIndex = -1

    override fun getViewBinding() = ActivityReadBookBinding.inflate(layoutInflater)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Refreshes the background config before its colours are read just below.
        ReadBookConfig.upBg()
        ReadBook.callBack = this
        binding.readMenu.callBack = this
        binding.rlBottomDes.setBackgroundColor(ReadBookConfig.bgColor)
        binding.tvBottomDes.setTextColor(ReadBookConfig.textColor)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.clSort.setOnClickListener {
            // Flips the order, re-sorts the chapters, then turns the arrow: 0° for ascending, 180°
            // for descending.
            viewModel.setAscending(!viewModel.getAscending())
            viewModel.sortChapters()
            binding.ivSort.rotation = if (viewModel.getAscending()) 0f else 180f
        }
        viewModel.book.observe(this) { upBookView(it) }
        viewModel.chapters.observe(this) {
            adapter.setList(it)
            // Marks the chapter ReadBook is on after the list has been replaced.
            adapter.currentIndex = ReadBook.durChapterIndex
        }
        // Hands over the launching intent; its bookOpenType extra decides whether saved progress
        // or chapterIndex is opened.
        viewModel.initData(intent)
    }

    override fun observeLiveBus() {
        observeEvent<String>("RECREATE") {
            // A RECREATE event rebuilds the activity, so every step in onActivityCreated runs
            // again.
            recreate()
        }
    }

    private fun upBookView(book: BookBean) {
        ImageLoader.loadCover(binding.ivBookCover, book.cover)
        binding.tvBookName.text = book.name
        binding.tvBookAuthor.text = book.book_author
        // Example: an update_status of 连载 with total_chapter 120 shows "连载 共120章".
        binding.tvChapterContent.text = book.update_status + " 共" + book.total_chapter + "章"
    }

    override fun onResume() {
        super.onResume()
        // Stamps the open time both in prefs and on ReadBook; onPause then records the time read.
        PrefsUtil.putLong("read_open_time", System.currentTimeMillis())
        ReadBook.readStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Both the view model and ReadBook record time on every pause, pairing with the stamps set
        // in onResume.
        viewModel.recordReadTime()
        ReadBook.saveReadTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if this instance is still registered, so a newer reader's registration
        // survives.
        if (ReadBook.callBack === this) {
            ReadBook.callBack = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when the setting is on, and they are then consumed so the
        // volume does not change. Up goes back and down goes forward.
        if (ReadBookConfig.isVolumePaging) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    binding.pageView.moveToPrev()
                    return true
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    binding.pageView.moveToNext()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes the innermost layer first: the chapter drawer, then the menu, and only then
        // leaves the book.
        when {
            binding.readerIndexViewNew.isDrawerOpen(GravityCompat.START) ->
                binding.readerIndexViewNew.closeDrawer(GravityCompat.START)
            binding.readMenu.isShown -> binding.readMenu.runMenuOut()
            else -> finishReading()
        }
    }

    /** Leaving a book that is not on the shelf asks to add it. */
    private fun finishReading() {
        val book = viewModel.book.value
        // There is no prompt when the book is unknown or already on the shelf.
        if (book == null || ReadBook.inBookshelf) {
            finish()
            return
        }
        // Either button finishes the activity, and adding waits for joinShelf's onFinally.
        // Dismissing the dialog without a button keeps the reader open.
        AlertDialog.Builder(this)
            .setTitle("加入书架")
            .setMessage("喜欢这本书就加入书架吧")
            .setPositiveButton("加入书架") { _, _ ->
                viewModel.joinShelf(book).onFinally { finish() }
            }
            .setNegativeButton("取消") { _, _ -> finish() }
            .show()
    }

    // ReadBook.CallBack

    override fun upContent() {
        binding.pageView.upContent()
        // Nothing is reported until a chapter has been laid out.
        val textChapter = ReadBook.curTextChapter ?: return
        // recordedIndex starts at -1, so the first chapter shown is always reported, and turning
        // pages within it reports nothing more. recordReading gets a 1-based number: position 4 is
        // sent as 5.
        if (textChapter.position != recordedIndex) {
            recordedIndex = textChapter.position
            viewModel.recordReading(textChapter.position + 1, viewModel.bookId, textChapter.chapterId)
            adapter.currentIndex = textChapter.position
        }
    }

    override fun upPageInfo() {
        val textChapter = ReadBook.curTextChapter
        // Example: page index 2 of a 15-page chapter shows "title  3/15"; without a chapter the
        // line is blank.
        binding.tvBottomDes.text = if (textChapter == null) "" else
            "${textChapter.title}  ${binding.pageView.pageIndex + 1}/${textChapter.pageSize}"
    }

    override fun showMenu() {
        binding.readMenu.runMenuIn()
    }

    override fun openChapter(index: Int, pos: Int) {
        // Both openChapter overloads go to openReader, and this one also passes the position
        // within the chapter.
        viewModel.openReader(index, pos)
    }

    override fun onBookEnd() {
        // Passes the update status to the end page, or an empty string when there is no book.
        startActivity<EndRecommendActivity>("status" to (ReadBook.book?.update_status ?: ""))
    }

    // ReadMenu.CallBack

    override fun onClickBack() {
        // Hides the menu first; finishReading may then prompt or close.
        binding.readMenu.runMenuOut()
        finishReading()
    }

    override fun openChapterList() {
        binding.readerIndexViewNew.openDrawer(GravityCompat.START)
    }

    override fun showMoreSetting() {
        ReadMoreDialog().show(supportFragmentManager, "readMore")
    }

    // ReadMoreDialog.Callback

    override fun onMoreAction() {
        val book = viewModel.book.value ?: return
        // The default link is the SHARE_URL string resource plus book_id, and a non-empty
        // configured share_url replaces that prefix. Example: a prefix P with book_id 42 gives
        // P42.
        var shareUrl = StringUtils.getString(R.string.SHARE_URL) + book.book_id
        if (!AppCache.sysInitBean?.commom_config?.config?.share_url.isNullOrEmpty()) {
            shareUrl = AppCache.sysInitBean?.commom_config?.config?.share_url + book.book_id
        }
        ShareDialog(this, shareUrl, book.name, book.description, book.cover).show()
    }

    /**
     * A dismiss from the more dialog also hides the reading menu.
     */
    override fun dismiss() {
        binding.readMenu.runMenuOut()
    }

    // ChapterListAdapter.Callback

    override fun openChapter(bookChapter: BookChapter) {
        // Closes the drawer after asking the view model to open the chapter.
        viewModel.openReader(bookChapter.chapterIndex)
        binding.readerIndexViewNew.closeDrawer(GravityCompat.START)
    }

    override fun isReadingMode() = true
}
