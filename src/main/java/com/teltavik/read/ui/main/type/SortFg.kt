/*
 * Shows one channel's categories as a two-pane picker: a vertical list of group names on the left
 * and a three-column grid of the selected group's categories on the right. initData asks the view
 * model for the channel's data, and each result fills the name list and selects the first group.
 * Tapping a category opens ReclassifyActivity with the selected group and that category's id. Both
 * adapters build their text view in code, add it to the row layout and bind it through
 * android.R.id.text1.
 */
package com.teltavik.read.ui.main.type

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.model.CategoryItem
import com.solbeno.network.model.TagListBean
import com.teltavik.read.base.VMBaseFragment
import com.teltavik.read.databinding.FragmentSortBinding
import com.teltavik.read.ui.secondpage.ReclassifyActivity
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import org.jetbrains.anko.internals.AnkoInternals

/**
 * One tab of the category page (arg "type" = the channel's title): the channel's
 * categories from /api/v1/category; a category opens ReclassifyActivity.
 */
class SortFg : VMBaseFragment<SortViewModel>(R.layout.fragment_sort) {

    private val binding by viewBinding(FragmentSortBinding::bind)
    /**
     * The inner adapters are created with the fragment and read selected to bold the chosen group.
     */
    private val nameAdapter = NameAdapter()
    private val detailAdapter = DetailAdapter()
    /**
     * The index of the chosen group in nameAdapter; NameAdapter compares each row's position
     * against it.
     */
    private var selected = 0

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.rcName.layoutManager = LinearLayoutManager(context)
        binding.rcName.adapter = nameAdapter
        binding.rcDetail.layoutManager = GridLayoutManager(context, 3)
        binding.rcDetail.adapter = detailAdapter
        nameAdapter.setOnItemClickListener { _, _, position -> select(position) }
        detailAdapter.setOnItemClickListener { _, _, position ->
            val item = detailAdapter.getItem(position)
            // Passes the whole selected group as classifyList and the tapped category's id as
            // classifyId.
            AnkoInternals.internalStartActivity(
                requireActivity(), ReclassifyActivity::class.java,
                arrayOf("classifyList" to nameAdapter.getItem(selected), "classifyId" to item.id)
            )
        }
        viewModel.sortData.observe(viewLifecycleOwner) {
            nameAdapter.setList(it.list)
            // Every refresh resets the choice to the first group and discards any earlier
            // selection.
            select(0)
        }
    }

    override fun initData() {
        viewModel.getSort(channelId())
    }

    /** The channel of this tab: the sysInit channel of that title (男生 1, 女生 2). */
    private fun channelId(): Int {
        val type = arguments?.getString("type")
        // Matches the argument against AppCache.channels by name. With no match or no channel
        // list, it falls back to 2 for 女生 and 1 for anything else, including a missing argument.
        return AppCache.channels?.firstOrNull { it.name == type }?.id ?: if (type == "女生") 2 else 1
    }

    private fun select(position: Int) {
        // An empty result makes select(0) land here; the grid is cleared instead of getItem
        // failing.
        if (position >= nameAdapter.data.size) {
            detailAdapter.setList(null)
            return
        }
        selected = position
        // Redraws every name row so the old bold row turns normal and the new one turns bold.
        nameAdapter.notifyDataSetChanged()
        detailAdapter.setList(nameAdapter.getItem(position).list)
    }

    /**
     * Assumes the row layout's root is a ViewGroup; the added view fills its width.
     */
    private fun addText(holder: BaseViewHolder): TextView {
        val text = TextView(holder.itemView.context)
        // Gives the view the text1 id so that setText and getView can find it.
        text.id = android.R.id.text1
        text.gravity = Gravity.CENTER
        val padding = SizeUtils.dp2px(12f)
        text.setPadding(padding, padding, padding, padding)
        (holder.itemView as ViewGroup).addView(
            text, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return text
    }

    inner class NameAdapter : BaseQuickAdapter<TagListBean, BaseViewHolder>(R.layout.item_sort_left_title) {
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Adds the text view once per holder, not on each bind.
            addText(viewHolder)
        }

        override fun convert(holder: BaseViewHolder, item: TagListBean) {
            // Uses layoutPosition, so the highlight follows the row's current place in the list.
            val isSelected = holder.layoutPosition == selected
            holder.setText(android.R.id.text1, item.name)
            holder.getView<TextView>(android.R.id.text1).typeface =
                Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            holder.setTextColor(android.R.id.text1, Color.parseColor(if (isSelected) "#353637" else "#999999"))
        }
    }

    inner class DetailAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_sort_detail_item) {
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            addText(viewHolder)
        }

        override fun convert(holder: BaseViewHolder, item: CategoryItem) {
            holder.setText(android.R.id.text1, item.name)
        }
    }
}
