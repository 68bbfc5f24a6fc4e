package com.teltavik.read.ui.chapter

import android.os.Bundle
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityChapterList1Binding
import com.teltavik.read.ui.read.ReadBookActivity
import com.teltavik.read.ui.widget.UpLinearLayoutManager
import com.solbeno.network.db.entity.BookChapter
import app.ui.click.ViewClickListener
import app.util.ScrollHelper
import lib.common.app.utils.ImageLoader
import lib.common.app.utils.viewmodel.ViewModelHelper
import org.jetbrains.anko.startActivity

/**
 * 选择章节
 */
class ChapterListActivity1 : VMBaseActivity<ActivityChapterList1Binding, ChapterList1ViewModel>(),
    ChapterListAdapter.Callback {

    private lateinit var adapter: ChapterListAdapter

    // 定位当前章节位置
    private lateinit var layoutManager: UpLinearLayoutManager

    override fun getViewBinding(): ActivityChapterList1Binding {
        return ActivityChapterList1Binding.inflate(layoutInflater)
    }

    override fun obtainViewModel(): ChapterList1ViewModel {
        return ViewModelHelper.get(this@ChapterListActivity1, ChapterList1ViewModel::class.java)
    }

    override fun observeLiveBus() {

    }

    fun observeData() {

        obtainViewModel().chapters().observe(this@ChapterListActivity1) { list ->

            adapter.Y(list)
            if (obtainViewModel().isScrollPending()) {
                obtainViewModel().setScrollPending(false)
                obtainViewModel().chapters().value!!.forEachIndexed { chapterPosition, bookChapter ->
                    val durChapterIndex: Int = bookChapter.getChapterIndex()

                    if (durChapterIndex == obtainViewModel().book().value!!.getDurChapterIndex()) {
                        // 滚动到当前章节
                        ScrollHelper.scrollToItem(
                            layoutManager,
                            binding.recyclerView,
                            chapterPosition
                        )
                    }
                }
            }

        }

        obtainViewModel().book().observe(this@ChapterListActivity1) {
            ImageLoader.loadCover(binding.coverImage, it.cover)
            binding.bookNameText.setText(it.getName())
            binding.authorText.setText(it.getBook_author())
            binding.chapterContentText.setText(it.getUpdate_status() + " 共" + it.getTotal_chapter() + "章")
        }

    }


    fun initViews() {

        adapter = ChapterListAdapter(this)
        adapter.currentIndex = 0

        layoutManager = UpLinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)

        binding.titleView.setOnClickLeftListener { finish() }
        binding.clSort.setOnClickListener(ViewClickListener {
            obtainViewModel().setDescending(!obtainViewModel().isDescending())
            binding.sortText.text = if (obtainViewModel().isDescending()) "倒序" else "正序"
            binding.sortIcon.rotation = if (obtainViewModel().isDescending()) 180f else 0f
            // 按正序或倒序重新加载
            obtainViewModel().reloadChapters()
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        initViews()

        observeData()

        // 开始加载数据
        obtainViewModel().loadBook(intent.getLongExtra("bookId", 0).toString())
    }

    override fun openChapter(bookChapter: BookChapter) {
        startActivity<ReadBookActivity>(
            "bookId" to obtainViewModel().getBookId(),
            "chapterIndex" to bookChapter.getChapterIndex(),
            "bookOpenType" to 2,
            "key" to ""
        )

        finish()
    }

    override fun isReadingMode() = true


}
