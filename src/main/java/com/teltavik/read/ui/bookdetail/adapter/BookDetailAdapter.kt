/*
 * Renders a book detail list that mixes comment rows (CommentEntity) and book rows
 * (MultiBooksEntity), choosing a layout and view binding by item type. Types 1 to 4 share the
 * comment item layout and show a different section of it, type 5 uses the chapter layout and type
 * 6 the no-comment layout. onCreateDefViewHolder attaches each holder's binding once, and convert
 * reads it back on every bind. User actions go out through the Listener set by setCommentListener.
 * Until it is set, those clicks do nothing. Likes are written into the comment entity before the
 * listener hears about them.
 */
package com.teltavik.read.ui.bookdetail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.read.databinding.DetailChapterItemBinding
import com.teltavik.read.databinding.DetailCommentItemBinding
import com.teltavik.read.databinding.DetailCommentNodataBinding
import app.ui.listener.extra.ViewClickListener
import com.teltavik.read.ui.chapter.ChapterListActivity1
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.model.CommentEntity
import com.solbeno.network.model.MultiBooksEntity
import com.reader.ppxs.free.R
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Starts with an empty mutable list, and items arrive through the base adapter's data methods.
 */
class BookDetailAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {

    /**
     * Callbacks for comment actions, each triggered by a click handler set up in convert.
     */
    interface Listener {
        fun onCommentLike(commentId: Int)
        fun onAddComment()
        fun onMoreComments()
    }

    /**
     * The private setter makes setCommentListener the only way to assign it. Every call site uses
     * ?. so a missing listener is ignored.
     */
    var listener: Listener? = null
        private set

    /**
     * Maps each item type to a layout. A type that is not registered here also reaches the throw
     * in onCreateDefViewHolder.
     */
    init {
        addItemType(1, R.layout.detail_comment_item)
        addItemType(2, R.layout.detail_comment_item)
        addItemType(3, R.layout.detail_comment_item)
        addItemType(4, R.layout.detail_comment_item)
        addItemType(5, R.layout.detail_chapter_item)
        addItemType(6, R.layout.detail_comment_nodata)
    }

    /**
     * Creates the holder through the base class, then attaches the binding matching the view type
     * so convert can fetch it. An unknown viewType throws IllegalStateException.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        super.onCreateDefViewHolder(parent, viewType).run {
            val holder: BaseViewHolder = when (viewType) {
                1 -> withBinding(CommentItemBindFn) // 添加评论
                2 -> withBinding(CommentItemBindFn)
                3 -> withBinding(CommentItemBindFn)
                4 -> withBinding(CommentItemBindFn)
                5 -> withBinding(ChapterItemBindFn) // 最近更新
                6 -> withBinding(NoDataBindFn) // 暂无评价
                else -> throw IllegalStateException()
            }
            return holder

        }
    }

    /**
     * Dispatches first on the item's class, then on its itemType. A combination with no branch,
     * such as a CommentEntity of type 5, is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is CommentEntity -> {
                when (item.itemType) {
                    1 -> {
                        // 添加评论
                        helper.getViewBinding<DetailCommentItemBinding>().apply {
                            // Type 1 shows only the add-comment section, and tapping anywhere on
                            // the row asks the listener to open comment entry.
                            llAddComment.isVisible = true
                            clComment.isVisible = false
                            clCommentAll.isVisible = false
                            helper.itemView.setOnClickListener(ViewClickListener {
                                listener?.onAddComment()
                            })
                        }
                    }
                    2 -> {
                        helper.getViewBinding<DetailCommentItemBinding>().apply {
                            llAddComment.isVisible = false
                            clComment.isVisible = true
                            clCommentAll.isVisible = false

                            //个人评论
                            tvComment.text = item.commentList.content
                            tvNick.text = item.commentList.user_name
                            ImageLoader.load(ivHead, item.commentList.head_pic)
                            // star_number is halved for the rating bar, e.g. 8 gives a rating of
                            // 4.0.
                            ratingBar.rating = 0.5f * item.commentList.star_number
                            tvTime.text = item.commentList.create_time
                            tvZannum.text = item.commentList.like_number.toString()
                            // An is_zan of 1 shows the red icon, and any other value shows the
                            // gray one.
                            if (item.commentList.is_zan == 1) {
                                ivZan.setImageResource(R.drawable.ic_zan_red)
                            } else {
                                ivZan.setImageResource(R.drawable.ic_zan_gray)
                            }
                            // A like counts only once: when is_zan is already 1 the click returns
                            // early. Otherwise the entity itself is changed (is_zan set to 1,
                            // like_number raised, e.g. 5 to 6) before the listener is told, so a
                            // later rebind shows the new count.
                            llZan.setOnClickListener {
                                if (item.commentList.is_zan == 1) {
                                    return@setOnClickListener
                                }
                                item.commentList.is_zan = 1
                                item.commentList.like_number++
                                tvZannum.text = "${item.commentList.like_number}"
                                ivZan.setImageResource(R.drawable.ic_zan_red)
                                tvZannum.visibility = View.VISIBLE
                                listener?.onCommentLike(item.commentList.id)
                            }

                        }

                    }
                    3 -> {
                        helper.getViewBinding<DetailCommentItemBinding>().apply {
                            // Type 3 shows only the see-all section, and a row tap asks the
                            // listener for more comments.
                            llAddComment.isVisible = false
                            clComment.isVisible = false
                            clCommentAll.isVisible = true
                            helper.itemView.setOnClickListener(ViewClickListener {
                                listener?.onMoreComments()
                            })
                        }
                    }
                    6 -> {
                        // 暂无评价
                        helper.getViewBinding<DetailCommentNodataBinding>().apply {
                            // Both views in the empty state lead to the same add-comment callback.
                            addComment.setOnClickListener {
                                listener?.onAddComment()
                            }
                            editComment.setOnClickListener {
                                listener?.onAddComment()
                            }
                        }
                    }
                }

            }

            is MultiBooksEntity -> {
                // Type 4 reuses the comment layout to show the book name in tv_book_intro_tag,
                // found by id. Type 5 shows the latest chapter and update status.
                when (item.itemType) {
                    4 -> {
                        helper.getViewBinding<DetailCommentItemBinding>().apply {
                            // A null book or book_info passes null, which leaves the text empty.
                            root.findViewById<TextView>(R.id.tv_book_intro_tag).text = item.book?.book_info?.name
                        }
                    }
                    5 -> {
                        helper.getViewBinding<DetailChapterItemBinding>().apply {
                            tvBookUpdate.text = "${item.book?.book_info?.source_last_chapter_title} · "
                            tvBookCate.text = item.book?.book_info?.update_status
                            helper.itemView.setOnClickListener(ViewClickListener {
                                // Opens the chapter list with the book id under the "bookId"
                                // extra. The id is null when book or book_info is.
                                AnkoInternals.internalStartActivity(
                                    context, ChapterListActivity1::class.java,
                                    arrayOf("bookId" to item.book?.book_info?.book_id)
                                )
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * The only way to set the listener, and a later call replaces the earlier one.
     */
    fun setCommentListener(l: Listener) {
        listener = l
    }
}
