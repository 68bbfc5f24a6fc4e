/*
 * Shows the saved reading records in a vertical list, one row per record with the book name and
 * its total reading time. When the activity is created, the list and adapter are set up first, and
 * only then are the records read from the book database and handed to the adapter. The order
 * matters because loadRecords uses the adapter field that setupRecyclerView assigns.
 */
package com.teltavik.read.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbeno.network.db.BookDatabase
import com.teltavik.read.base.BaseActivity
import com.teltavik.read.base.BaseBindingAdapter
import com.teltavik.read.base.VBViewHolder
import com.teltavik.read.databinding.ActivityReadRecordBinding
import com.teltavik.read.databinding.ItemReadRecordBinding
import com.solbeno.network.db.entity.ReadRecord

class ReadRecordActivity : BaseActivity<ActivityReadRecordBinding>() {

    /**
     * Assigned in setupRecyclerView; because it is lateinit, reading it before that call throws.
     */
    lateinit var adapter: RecordAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        setupRecyclerView()
        loadRecords()
    }

    override fun getViewBinding(): ActivityReadRecordBinding {
        return ActivityReadRecordBinding.inflate(layoutInflater)
    }

    private fun setupRecyclerView() {
        adapter = RecordAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

    }


    private fun loadRecords() {
        // Records are read once, at creation; nothing in this class reloads them afterwards.
        val recordlist = BookDatabase.get().readRecordDao.getAll()
        adapter.setList(recordlist)
    }
    inner class RecordAdapter : BaseBindingAdapter<ReadRecord, ItemReadRecordBinding>() {


        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemReadRecordBinding {
            return ItemReadRecordBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: VBViewHolder<ItemReadRecordBinding>,
            item: ReadRecord
        ) {
            val binding = holder.binding
            binding.bookName.text = item.bookName
            binding.readTime.text = formatDuration(item.readTime)
        }

        /**
         * Splits a millisecond count into days, hours, minutes and seconds, keeps only the nonzero
         * parts and joins them with no separator. For example, 90061000 gives 1天1小时1分钟1秒 and
         * 3600000 gives 1小时.
         */
        fun formatDuration(milliseconds: Long): String {
            // 计算天、小时、分钟和秒
            val days = milliseconds / (24 * 3600 * 1000)
            // Each unit takes the remainder below the next larger unit, so any leftover under one
            // second is dropped.
            val hours = (milliseconds % (24 * 3600 * 1000)) / (3600 * 1000)
            val minutes = (milliseconds % (3600 * 1000)) / (60 * 1000)
            val seconds = (milliseconds % (60 * 1000)) / 1000

            // Only parts above zero are kept, so a negative input also ends up as 0秒.
            val daysStr = if (days > 0) "${days}天" else ""
            val hoursStr = if (hours > 0) "${hours}小时" else ""
            val minutesStr = if (minutes > 0) "${minutes}分钟" else ""
            val secondsStr = if (seconds > 0) "${seconds}秒" else ""

            // 如果所有部分都是0，返回"0秒"
            return (daysStr + hoursStr + minutesStr + secondsStr)
                .ifBlank { "0秒" }
        }

    }

}
