/*
 * A bottom sheet holding a RecyclerView of options. setOptions stores a type tag and its list,
 * refreshes and scrolls to the first checked option. The inner adapter shows each name with a tick
 * when checked. A tap moves the check to the tapped option, closes the sheet and reports the type
 * and position, so the listener knows which list the choice came from.
 */
package app.novel.reader.ui.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solbeno.network.model.SearchCondition
import com.teltavik.read.databinding.AudioSettingContentBinding

/**
 * 听书页的底部选项表：语速（0）、定时（1）、声音（2）、目录（3），选中项打勾
 */
class OptionDialog(context: Context) : BottomSheetDialog(context) {

    interface OptionSelectListener {
        fun onOptionSelected(type: Int, position: Int)
    }

    private var type = 0
    private var options: List<SearchCondition> = emptyList()
    private var listener: OptionSelectListener? = null
    private val recyclerView = RecyclerView(context)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = OptionAdapter()
        setContentView(recyclerView)
    }

    fun setOnSelectListener(listener: OptionSelectListener) {
        this.listener = listener
    }

    /**
     * The list is kept by reference, not copied, so taps change check on the caller's own objects.
     * With no checked option, indexOfFirst gives -1 and no scroll happens.
     */
    fun setOptions(type: Int, options: List<SearchCondition>) {
        this.type = type
        this.options = options
        recyclerView.adapter?.notifyDataSetChanged()
        val checked = options.indexOfFirst { it.check }
        if (checked >= 0) recyclerView.scrollToPosition(checked)
    }

    private inner class OptionHolder(val binding: AudioSettingContentBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class OptionAdapter : RecyclerView.Adapter<OptionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
            val binding = AudioSettingContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return OptionHolder(binding)
        }

        override fun getItemCount() = options.size

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            val option = options[position]
            holder.binding.tvName.text = option.name
            holder.binding.ivCheck.visibility = if (option.check) View.VISIBLE else View.INVISIBLE
            holder.binding.root.setOnClickListener {
                // The position is read at tap time rather than captured at bind time, because the
                // holder may have moved since. NO_POSITION means it has left the list, and the tap
                // is ignored.
                val index = holder.bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                options.forEach { it.check = false }
                options[index].check = true
                // Dismissed before the listener is told. The list isn't refreshed here, so the
                // tick moves visibly only after the next setOptions or rebind.
                dismiss()
                listener?.onOptionSelected(type, index)
            }
        }
    }
}
