/*
 * Binds comment items to rows and handles liking a comment. The row updates at once, and then a
 * listener set by the owner is notified so it can send the request.
 */
package com.teltavik.read.ui.comment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemCommentBinding
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.model.CommentItem
import com.reader.ppxs.free.R

class CommentAdapter: BaseBindingAdapter<CommentItem, ItemCommentBinding>() {

    private var zanListener: OnZanClickListener? = null

    interface OnZanClickListener {
        fun onZanClick(id: Int)
    }

    fun  setOnZanClickListener(call: OnZanClickListener) {
        zanListener = call
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCommentBinding {
        return ItemCommentBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemCommentBinding>, item: CommentItem) {
        holder.binding.comment.text = item.content
        holder.binding.nickname.text = item.user_name
        ImageLoader.load(holder.binding.avatar, item.head_pic)
        // The stored value is halved for the rating bar; for example, 7 becomes 3.5.
        holder.binding.ratingBar.rating = item.star_number * 0.5f
        holder.binding.time.text = item.create_time
        holder.binding.zanCount.text = item.like_number.toString()
        if (item.is_zan == 1) {
            holder.binding.zanIcon.setImageResource(R.drawable.ic_zan_red)
        } else {
            holder.binding.zanIcon.setImageResource(R.drawable.ic_zan_gray)
        }
        // Set again on every bind so the click refers to the item now shown in this recycled row.
        holder.binding.zanLayout.setOnClickListener {
            onZanButtonClick(item, holder)
        }
    }

    private fun onZanButtonClick(item: CommentItem, holder: VBViewHolder<ItemCommentBinding>) {
        // A comment that is already liked is not liked again, so no second request goes out.
        if (item.is_zan == 1 ){
            return
        }

        // Changes the item itself, so a later rebind keeps the liked icon and count without
        // waiting for a server reply.
        item.is_zan = 1
        item.like_number++
        holder.binding.zanCount.text = item.like_number.toString()
        holder.binding.zanIcon.setImageResource(R.drawable.ic_zan_red)
        holder.binding.zanCount.visibility = View.VISIBLE
        // With no listener set, only the local state changes.
        zanListener?.onZanClick(item.id)
    }
}
