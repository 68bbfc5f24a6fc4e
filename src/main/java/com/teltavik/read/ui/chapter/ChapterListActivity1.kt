/*
 * Shows a book's chapter list under a header with its cover, name, author and chapter count, lets
 * the user flip the sort order, and opens the tapped chapter in the reader. On creation it sets up
 * the list, then the observers, then asks the view model to load the book by the id from the
 * intent. Chapter emissions fill the adapter and can scroll once to the current chapter. Book
 * emissions set the highlighted chapter and the header. A row tap comes back through the adapter
 * callback.
 */
package com.teltavik.read.ui.chapter

import android.os.Bundle
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityChapterList1Binding
import com.teltavik.read.ui.read.ReadBookActivity
import com.teltavik.read.ui.widget.UpLinearLayoutManager
import com.solbeno.network.db.entity.BookChapter
import app.ui.click.ViewClickListener
import app.util.ScrollHelper
import com.teltavik.read.utils.ImageLoader
import org.jetbrains.anko.startActivity

/**
 * 选择章节
 */
class ChapterListActivity1 : VMBaseActivity<ActivityChapterList1Binding, ChapterListViewModel>(),
    ChapterListAdapter.Callback {

    private lateinit var adapter: ChapterListAdapter

    // 定位当前章节位置
    private lateinit var layoutManager: UpLinearLayoutManager

    override fun getViewBinding(): ActivityChapterList1Binding {
        return ActivityChapterList1Binding.inflate(layoutInflater)
    }

    override fun observeLiveBus() {

    }

    fun observeData() {

        viewModel.chapters.observe(this@ChapterListActivity1) { list ->

            adapter.setList(list)
            // The flag is cleared before scrolling, so later chapter emissions only refresh the
            // list unless the flag is set again.
            if (viewModel.scrollPending) {
                viewModel.scrollPending = false
                // The scroll target is the list position, not the chapterIndex. In a reversed list
                // of 10 chapters numbered 0 to 9, chapterIndex 7 sits at position 2.
                viewModel.chapters.value!!.forEachIndexed { chapterPosition, bookChapter ->
                    val durChapterIndex: Int = bookChapter.chapterIndex

                    // This assumes the book already has a value when chapters arrive; the !!
                    // throws if it has not.
                    if (durChapterIndex == viewModel.book.value!!.durChapterIndex) {
                        // 滚动到当前章节
                        ScrollHelper.scrollToItem(
                            layoutManager,
                            binding.chapterList,
                            chapterPosition
                        )
                    }
                }
            }

        }

        viewModel.book.observe(this@ChapterListActivity1) {
            // The adapter's setter redraws every row, so the red highlight moves to this chapter.
            adapter.currentIndex = it.durChapterIndex
            ImageLoader.loadCover(binding.coverImage, it.cover)
            binding.bookNameText.setText(it.name)
            binding.authorText.setText(it.book_author)
            binding.chapterContentText.setText(it.update_status + " 共" + it.total_chapter + "章")
        }

    }


    fun initViews() {

        adapter = ChapterListAdapter(this)
        // Nothing is highlighted except chapterIndex 0 until the book arrives.
        adapter.currentIndex = 0

        layoutManager = UpLinearLayoutManager(this)
        binding.chapterList.setLayoutManager(layoutManager)
        binding.chapterList.setAdapter(adapter)

        binding.titleView.setOnClickLeftListener { finish() }
        binding.sortLayout.setOnClickListener(ViewClickListener {
            viewModel.ascending = !viewModel.ascending
            // In descending order the label reads 倒序 and the icon turns 180 degrees; in ascending
            // order it reads 正序 and the icon is not rotated.
            binding.sortText.text = if (!viewModel.ascending) "倒序" else "正序"
            binding.sortIcon.rotation = if (!viewModel.ascending) 180f else 0f
            // 按正序或倒序重新加载
            viewModel.sortChapters()
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // This must run first: the observers use the lateinit adapter and layoutManager, which
        // would throw if they were unset.
        initViews()

        observeData()

        // 开始加载数据
        viewModel.initBook(intent.getLongExtra("bookId", 0).toString())
    }

    /**
     * This passes the chapter's chapterIndex, not its row position. Finishing this activity keeps
     * it off the back stack behind the reader.
     */
    override fun openChapter(bookChapter: BookChapter) {
        startActivity<ReadBookActivity>(
            "bookId" to viewModel.bookId,
            "chapterIndex" to bookChapter.chapterIndex,
            "bookOpenType" to 2,
            "key" to ""
        )

        finish()
    }

    /**
     * Returning true keeps the adapter on its day colours even in night mode.
     */
    override fun isReadingMode() = true


}
