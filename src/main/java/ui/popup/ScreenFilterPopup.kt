/*
 * Shows a drop-down popup with two wrapping flexbox lists of filters, one for status and one for
 * word count, both read from the app-wide cached config. The constructor inflates the layout, sets
 * up the window, creates both adapters and then loads their data. That order matters because
 * loading dereferences the adapters with !!. Tapping an item reports it through Callback and then
 * dismisses the popup, so onDismiss always follows the selection callback. Any dismissal also
 * resets the host window's alpha to 1.
 */
package ui.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.teltavik.read.ui.search.pop.ScreenStatusAdapter
import com.teltavik.read.ui.search.pop.ScreenWordNumsAdapter
import com.solbeno.network.AppCache
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R

/**
 * 筛选弹窗（状态筛选 + 字数筛选）
 */
class ScreenFilterPopup(contentView: View) : BasePopupWindow(contentView) {

    /**
     * The host supplies this listener; while callback is null, every notification is skipped.
     */
    interface Callback {
        fun onStatusSelected(filter: CommenFilter)
        fun onWordNumsSelected(filter: CommenFilter)
        fun onDismiss()
    }

    lateinit var activity: Activity
    lateinit var popupView: View
    var statusRecycler: RecyclerView? = null
    var wordNumsRecycler: RecyclerView? = null

    var statusAdapter: ScreenStatusAdapter? = null
    var wordNumsAdapter: ScreenWordNumsAdapter? = null

    var callback: Callback? = null

    init {
        // Throws ClassCastException unless the context of the passed view is an Activity, whose
        // window setWindowAlpha later changes.
        activity = contentView.context as Activity

        popupView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popuwindow_screen, null)
        // This must be assigned before the findViewById lookups below, because they search the
        // inflated popup layout.
        this.contentView = popupView

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        update()
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Restores full opacity on every close path, both a tap on an item and an external dismiss
        // call.
        setOnDismissListener { resetWindowAlpha(this) }
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        statusRecycler = popupView.findViewById(R.id.rc_status)
        wordNumsRecycler = popupView.findViewById(R.id.rc_wordnums)
        initRecyclerViews()
        loadFilters()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the window has closed, and this includes the close that follows each item
        // tap.
        callback?.onDismiss()
    }

    fun showAtAnchor(anchor: View) {
        // A repeated call while the popup is already visible does nothing.
        if (!isShowing) {
            prepareShow()
            fitAnchor(anchor)
            showAsDropDown(anchor)
        }
    }

    /** 恢复选中状态后重新加载数据 */
    fun restoreSelection(statusName: String, wordNumsName: String) {
        // Throws if the adapters are null, then reloads both lists from the cache so they are
        // bound again with the new names.
        statusAdapter!!.selectedName = statusName
        wordNumsAdapter!!.selectedName = wordNumsName
        loadFilters()
    }

    fun setWindowAlpha(alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }

    fun initRecyclerViews() {
        // 状态 RecyclerView
        val statusLayoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_AROUND
        }
        statusAdapter = ScreenStatusAdapter()
        statusRecycler?.layoutManager = statusLayoutManager
        statusRecycler?.adapter = statusAdapter!!
        // The item at position is cast to CommenFilter, which matches the lists that loadFilters
        // supplies.
        statusAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CommenFilter
            callback?.onStatusSelected(item)
            // Dismissing also calls callback.onDismiss, so the host sees the selection first and
            // the close second.
            dismiss()
        }

        // 字数 RecyclerView
        val wordNumsLayoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_AROUND
        }
        wordNumsAdapter = ScreenWordNumsAdapter()
        wordNumsRecycler?.layoutManager = wordNumsLayoutManager
        wordNumsRecycler?.adapter = wordNumsAdapter!!
        wordNumsAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CommenFilter
            callback?.onWordNumsSelected(item)
            dismiss()
        }
    }

    fun loadFilters() {
        // When the cached config or either list is absent, the safe calls pass null to setList.
        statusAdapter!!.setList(AppCache.sysInitBean?.commom_config?.update_status_filter)
        wordNumsAdapter!!.setList(AppCache.sysInitBean?.commom_config?.words_filter)
    }

    companion object {
        /**
         * Kept as a lambda and run from the dismiss listener, so closing always ends with alpha
         * set to 1f.
         */
        private val resetWindowAlpha: (ScreenFilterPopup) -> Unit = { popup ->
            popup.setWindowAlpha(1f)
        }
    }
}
