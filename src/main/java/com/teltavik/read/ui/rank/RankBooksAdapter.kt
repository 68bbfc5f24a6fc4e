/*
 * Binds each ranked book row, showing the title, category, info text and cover, plus a rank badge
 * taken from the row's adapter position. Load-more support comes from LoadMoreModule.
 */
package com.teltavik.read.ui.rank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ItemBookRankBinding
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.model.RankItem
import com.reader.ppxs.free.R
import com.chad.library.adapter.base.module.LoadMoreModule

class RankBooksAdapter : BaseBindingAdapter<RankItem, ItemBookRankBinding>(),LoadMoreModule {
    override fun convert(
        holder: VBViewHolder<ItemBookRankBinding>,
        item: RankItem
    ) {
        with(holder.binding){
            tvBookTitle.text=item.name
            tvBookCate.text=item.category
            tvBookInfo.text=item.data_info
            ImageLoader.load(ivBookIcon,item.cover)
            // The rank is one-based, so adapter position 4 shows as rank 5.
            var position=holder.adapterPosition + 1

            // Ranks below ten get a leading zero, so rank 5 shows "05" and rank 12 shows "12".
            if(position<10){
                top.text="0$position"
            }else{
                top.text=""+position
            }

           with(ivTop){
               // Ranks 1 to 3 show a medal image and hide the number, and every other rank shows
               // the number. Both views are set in every branch because a recycled row keeps the
               // visibility of the row it showed before.
               when(position) {
                   1 -> {
                       setImageResource(R.drawable.icon_top1)
                       visibility = View.VISIBLE
                       holder.binding.top.visibility=View.GONE
                   }
                   2 -> {
                       setImageResource(R.drawable.icon_top2)
                       visibility = View.VISIBLE
                       holder.binding.top.visibility=View.GONE
                   }
                   3 -> {
                       setImageResource(R.drawable.icon_top3)
                       visibility = View.VISIBLE
                       holder.binding.top.visibility=View.GONE
                   }
                   else -> {
                       visibility = View.GONE
                       holder.binding.top.visibility=View.VISIBLE
                   }
               }
           }

        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemBookRankBinding=ItemBookRankBinding.inflate(inflater,parent,false)
}
