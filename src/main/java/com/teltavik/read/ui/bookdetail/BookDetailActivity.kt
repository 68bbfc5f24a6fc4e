/*
 * Shows one book's detail screen. A RecyclerView carries a header with the book's info and tags,
 * its rows are comments, and a bottom bar offers reading, listening, sharing and adding to the
 * shelf. onActivityCreated first asks the view model to load from the launching intent. It then
 * builds the list and header, subscribes to bookDetail, comments and loadState, and finally wires
 * the clicks. The header's lateinit views are assigned only in initRecyclerView, so the later
 * steps and the tag adapter depend on that order.
 */
package com.teltavik.read.ui.bookdetail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityBookDetailBinding
import com.teltavik.read.ui.bookdetail.adapter.BookDetailAdapter
import com.teltavik.read.ui.bookdetail.vm.BookDetailViewModel
import com.teltavik.read.ui.comment.AllCommentActivity
import com.teltavik.read.ui.read.ReadAloudActivity
import com.teltavik.read.ui.read.ReadBookActivity
import com.teltavik.read.ui.widget.ExpandableTextView
import com.teltavik.read.ui.widget.flowlayout.FlowLayout
import com.teltavik.read.ui.widget.flowlayout.TagFlowLayout
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.AppCache
import com.solbeno.network.db.entity.BookBean
import com.solbeno.network.model.ReclassifyTypeResp
import com.reader.ppxs.free.R
import com.teltavik.read.utils.ImageLoader
import app.dialog.CommentDialog
import app.dialog.ShareDialog
import com.teltavik.read.ui.widget.flowlayout.FlowLayoutAdapter
import app.util.NumberFormatUtils
import com.blankj.utilcode.util.StringUtils
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Binding and view model types come from VMBaseActivity's type parameters; the book being shown is
 * read from viewModel.book and viewModel.bookDetail.
 */
class BookDetailActivity : VMBaseActivity<ActivityBookDetailBinding, BookDetailViewModel>() {

    override fun getViewBinding() = ActivityBookDetailBinding.inflate(layoutInflater)

    /**
     * "UP_COMMENT" reloads everything from the original intent so a new comment appears.
     * "ADD_SHELF" only switches the label to the in-shelf text and grey colour, the same pair
     * observeViewModel uses when is_add is 1.
     */
    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<String>("UP_COMMENT") {
            viewModel.initData(intent)
        }
        observeEvent<Boolean>("ADD_SHELF") {
            binding.joinText.text = "已在书架"
            binding.joinText
                .setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * Sent with the reader launch in openReadBook.
     */
    private val requestCode = 432
    /**
     * These header views are assigned in initRecyclerView; reading any of them before it runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBookNameTv: TextView
    lateinit var mBookCoverIv: ImageView
    lateinit var mBookAuthorTv: TextView
    lateinit var mBookIntroTv: ExpandableTextView // 简介
    lateinit var mBookStateTv: TextView
    lateinit var mTvScore: TextView
    lateinit var ratingBar: RatingBar
    lateinit var tvRead: TextView // 在读
    lateinit var tvReadNum: TextView
    lateinit var tvPopularity: TextView // 热度
    lateinit var tvPopularityType: TextView
    lateinit var tvSrocePeople: TextView
    lateinit var mTagFlowLayout: TagFlowLayout
    lateinit var mSpreadIv: ImageView // 展开箭头

    /**
     * Each tag becomes one inflated item_tagflow_tv TextView showing item.name. Inflation uses
     * mTagFlowLayout for layout params without attaching, and it only happens after mTagFlowLayout
     * has been given this adapter.
     */
    private val tagAdapter = object : FlowLayoutAdapter<ReclassifyTypeResp>() {
        override fun getView(parent: FlowLayout, position: Int, item: ReclassifyTypeResp): View {
            val view = LayoutInflater.from(this@BookDetailActivity)
                .inflate(R.layout.item_tagflow_tv, mTagFlowLayout, false)
            (view as TextView).text = item.name
            return view
        }
    }

    /**
     * initData starts loading before any observer exists. Observers registered afterwards still
     * receive the latest LiveData value once the activity is started.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModel.initData(intent)
        initRecyclerView()
        observeViewModel()
        // Must come after initRecyclerView because the intro and arrow listeners use header views
        // assigned there.
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.backButton.setOnClickListener { finish() }
        binding.audioText.setOnClickListener {
            // Each bottom-bar and comment action reads viewModel.book and does nothing while it is
            // still null.
            viewModel.book.value?.let {
                startActivity<ReadAloudActivity>("bookId" to it.book_id)
            }
        }
        binding.readText.setOnClickListener {
            viewModel.book.value?.let {
                openReadBook(it)
            }
        }
        binding.shareFrame.setOnClickListener {
            viewModel.book.value?.let {
                // The default link is the SHARE_URL string followed by the book id. A non-empty
                // share_url from the cached init config replaces that prefix, e.g. prefix "p/" and
                // id 7 give "p/7".
                var shareUrl = StringUtils.getString(R.string.SHARE_URL) + it.book_id
                if (!TextUtils.isEmpty(AppCache.sysInitBean?.commom_config?.config?.share_url)) {
                    shareUrl = AppCache.sysInitBean?.commom_config?.config?.share_url + it.book_id
                }
                ShareDialog(this, shareUrl, it.name, it.description, it.cover).show()
            }
        }
        mBookIntroTv.setOnClickListener {
            mBookIntroTv.toggle()
        }
        // A true flag selects the up arrow and false the down arrow, so the arrow stays in step
        // whether the text or the arrow was tapped.
        mBookIntroTv.setToggleListener {
            if (it) {
                mSpreadIv.setImageResource(R.drawable.ic_detail_content_up)
            } else {
                mSpreadIv.setImageResource(R.drawable.ic_detail_content_down)
            }
        }
        mSpreadIv.setOnClickListener {
            mBookIntroTv.toggle()
        }
        binding.joinText.setOnClickListener {
            // The label text doubles as shelf state: once it shows the in-shelf text, set by
            // bookDetail or the ADD_SHELF event, further taps send no add request.
            if (binding.joinText.text.equals("已在书架")) {
                return@setOnClickListener
            }
            viewModel.addToBookshelf(AddToShelf(this))
        }

    }

    private val adapter: BookDetailAdapter by lazy(AdapterFactory)

    private fun observeViewModel() {
        viewModel.bookDetail.observe(this) {
            // An is_add of 1 shows the in-shelf text in grey; any other value shows the add text
            // in dark grey.
            if (it.book_info.is_add == 1) {
                binding.joinText.text = "已在书架"
                binding.joinText
                    .setTextColor(Color.parseColor("#999999"))
            } else {
                binding.joinText.text = "加入书架"
                binding.joinText
                    .setTextColor(Color.parseColor("#353637"))
            }
            mBookNameTv.setText(it.book_info.name)
            mBookAuthorTv.setText(it.book_info.book_author)
            ImageLoader.load(mBookCoverIv, it.book_info.cover)
            // Builds "category | status · " followed by formatCount's text for total_words and
            // then 字. For example, category A, status B and 12000 words give "A | B · " plus the
            // formatted "12000" and 字.
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(it.book_info.category + " | ")
            spannableStringBuilder.append(it.book_info.update_status + " · ")
            spannableStringBuilder.append(
                String.format(
                    "%s",
                    NumberFormatUtils.formatCount(
                        it.book_info.total_words.toString()
                    ) + "字"
                )
            )
            mBookStateTv.text = spannableStringBuilder
            mBookIntroTv.setText(it.book_info.description)
            // A null score displays as "0.0" and gives zero stars.
            mTvScore.text = (it.book_info.score ?: 0f).toString()
            tvSrocePeople.text = "${it.book_info.comment_count}人参与评分"
            // The score is halved for the stars, so 8.0 shows as 4 stars.
            ratingBar.rating = (it.book_info.score ?: 0f) * 0.5f
            // Each count is split into a number part and a unit part shown in separate views; the
            // read count's unit is followed by 人.
            tvRead.setText(NumberFormatUtils.numberPart(it.book_info.current_views.toString()))
            tvReadNum.text =
                "${NumberFormatUtils.unitPart(it.book_info.current_views.toString())}人"
            tvPopularity.setText(NumberFormatUtils.numberPart(it.book_info.total_views.toString()))
            tvPopularityType.text = NumberFormatUtils.unitPart(it.book_info.total_views.toString())
            val tagList = ArrayList<ReclassifyTypeResp>()
            // Only the whole string is trimmed, not each piece, and empty pieces are skipped, so
            // "a,,b" gives two tags. A null tag_str leaves setData uncalled, so the previous tags
            // stay in place.
            it.book_info.tag_str?.trim()?.split(",")?.let { strs ->
                strs.forEach { str ->
                    if (!TextUtils.isEmpty(str)) {
                        // The fixed 1 and false fill the other ReclassifyTypeResp fields;
                        // tagAdapter displays only name.
                        tagList.add(ReclassifyTypeResp(1, str, false))
                    }
                }
                tagAdapter.setData(tagList)
            }
        }
        viewModel.comments.observe(this) {
            adapter.setList(it)
        }
        // State 3 shows the content and 4 shows the error view. Every other value, including any
        // initial one, shows loading.
        viewModel.loadState.observe(this) { state ->
            when (state) {
                3 -> {
                    binding.refreshLayout.showContent()
                }

                4 -> {
                    binding.refreshLayout.showError()
                }

                else -> {
                    binding.refreshLayout.showLoading()
                }
            }
        }

    }

    private fun initRecyclerView() {
        // A source of 3 hides the bottom action bar; every other source shows it.
        if (viewModel.source == 3) {
            binding.bottomBar.isVisible = false
        } else {
            binding.bottomBar.isVisible = true
        }
        binding.detailList.layoutManager = LinearLayoutManager(this)
        binding.detailList.adapter = adapter
        binding.detailList.isNestedScrollingEnabled = false

        // 添加头部视图
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.header_detail, binding.detailList, false)

        // The header is inflated against detailList for its layout params but added through the
        // adapter, so it scrolls together with the comments.
        adapter.addHeaderView(headerView)
        // Like, add-comment and more-comments taps from the list go to the view model, a
        // CommentDialog, or AllCommentActivity with the book's id and name.
        adapter.setCommentListener(object : BookDetailAdapter.Listener {
            override fun onCommentLike(commentId: Int) {
                viewModel.postZan(commentId)
            }

            override fun onAddComment() {
                viewModel.book.value?.let {
                    CommentDialog(this@BookDetailActivity, it.book_id.toInt(), 5).show()
                }
            }

            override fun onMoreComments() {
                viewModel.book.value?.let {
                    startActivity<AllCommentActivity>(
                        "bookId" to it.book_id,
                        "bookName" to it.name
                    )
                }
            }
        })

        mBookNameTv = headerView.findViewById(R.id.tv_book_name)
        mBookCoverIv = headerView.findViewById(R.id.iv_book_cover)
        mBookAuthorTv = headerView.findViewById(R.id.tv_book_author)
        mBookIntroTv = headerView.findViewById(R.id.tv_book_intro)
        mBookStateTv = headerView.findViewById(R.id.tv_book_state)
        mTvScore = headerView.findViewById(R.id.tv_core)
        ratingBar = headerView.findViewById(R.id.ratingBar)
        tvRead = headerView.findViewById(R.id.tv_read)
        tvReadNum = headerView.findViewById(R.id.tv_read_num)
        tvPopularity = headerView.findViewById(R.id.tvPopularity)
        tvPopularityType = headerView.findViewById(R.id.tvPopularityType)
        tvSrocePeople = headerView.findViewById(R.id.tv_sroce_people)
        mTagFlowLayout = headerView.findViewById(R.id.tag)
        // Sets a high cap on tag rows so the tags are not cut off after a few lines.
        mTagFlowLayout.maxLines = 1000
        mTagFlowLayout.adapter = tagAdapter
        mSpreadIv = headerView.findViewById(R.id.iv_spread)
    }

    companion object {
        /**
         * Launches this screen with bookId and source extras. That intent is what
         * viewModel.initData receives, both on creation and again on UP_COMMENT.
         */
        fun start(context: Context, bookId: Long, source: Int) {
            context.startActivity<BookDetailActivity>(
                "bookId" to bookId,
                "source" to source
            )
        }
    }

    /**
     * Opens the reader for a result with the book id as a String, the chapter index from
     * durChapterIndex, open type 0 and an empty key.
     */
    private fun openReadBook(book: BookBean) {
        startActivityForResult<ReadBookActivity>(
            requestCode,
            "bookId" to book.book_id.toString(),
            "chapterIndex" to book.durChapterIndex,
            "bookOpenType" to 0,
            "key" to ""
        )
    }

}
