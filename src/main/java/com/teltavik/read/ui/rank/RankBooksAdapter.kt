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
import e.g.a.a.a.i.d_2

class RankBooksAdapter : BaseBindingAdapter<RankItem, ItemBookRankBinding>(),d_2 {
    override fun i(
        holder: VBViewHolder<ItemBookRankBinding>,
        item: RankItem
    ) {
        with(holder.binding){
            title.text=item.name
            cate.text=item.category
            info.text=item.data_info
            ImageLoader.load(icon,item.cover)
            var position=holder.adapterPosition + 1

            if(position<10){
                topText.text="0$position"
            }else{
                topText.text=""+position
            }

           with(topImage){
               when(position) {
                   1 -> {
                       setImageResource(R.drawable.icon_top1)
                       visibility = View.VISIBLE
                       topText.visibility=View.GONE
                   }
                   2 -> {
                       setImageResource(R.drawable.icon_top2)
                       visibility = View.VISIBLE
                       topText.visibility=View.GONE
                   }
                   3 -> {
                       setImageResource(R.drawable.icon_top3)
                       visibility = View.VISIBLE
                       topText.visibility=View.GONE
                   }
                   else -> {
                       visibility = View.GONE
                       topText.visibility=View.VISIBLE
                   }
               }
           }

        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemBookRankBinding=ItemBookRankBinding.inflate(inflater,parent,false)
}
