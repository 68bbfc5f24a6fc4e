/*
 * Shows a drop-down popup that lists the sort options from the app-wide cached config in a
 * vertical list. The constructor inflates the layout, sets up the window, creates the adapter and
 * loads the options, in that order, because loading dereferences the adapter with !!. Choosing an
 * option other than the current one reports it through Callback and dismisses the popup.
 * Dismissing then fires onDismiss and resets the host window's alpha to 1.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.read.ui.search.pop.ZhitemAdapter
import com.solbeno.network.AppCache
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R

/**
 * 排序弹窗
 */
class SortPopup(contentView: View) : BasePopupWindow(contentView) {

    interface Callback {
        fun onItemSelected(filter: CommenFilter)
        fun onDismiss()
    }

    lateinit var activity: Activity
    lateinit var popupView: View
    var recyclerView: RecyclerView? = null
    var zhitemAdapter: ZhitemAdapter? = null
    var callback: Callback? = null

    init {
        // Throws ClassCastException unless the context of the given view is an Activity.
        activity = contentView.context as Activity

        popupView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popuwindow_spinner, null)
        this.contentView = popupView

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        update()
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Resets the host window to full opacity however the popup closes.
        setOnDismissListener { resetWindowAlpha(this) }
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        recyclerView = popupView.findViewById(R.id.rc_content)
        initRecyclerView()
        loadSortFilters()
    }

    override fun dismiss() {
        super.dismiss()
        callback?.onDismiss()
    }

    fun showAtAnchor(anchor: View) {
        // Ignored while the popup is already showing.
        if (!isShowing) {
            prepareShow()
            fitAnchor(anchor)
            showAsDropDown(anchor)
        }
    }

    /** 根据外部状态设置选中项名称后重新加载 */
    fun selectSort(sortName: String) {
        // Throws if the adapter is null, then reloads the options so they are bound again with the
        // new name.
        zhitemAdapter!!.selectedName = sortName
        loadSortFilters()
    }

    fun setWindowAlpha(alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }

    fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearLayoutManager
        zhitemAdapter = ZhitemAdapter()
        recyclerView?.adapter = zhitemAdapter!!
        zhitemAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CommenFilter
            // Tapping the option that is already selected neither notifies the host nor closes the
            // popup.
            if (zhitemAdapter!!.selectedName == item.name) return@setOnItemClickListener
            callback?.onItemSelected(item)
            // Calls super.dismiss and then callback.onDismiss, after onItemSelected has already
            // run.
            dismiss()
        }
    }

    fun loadSortFilters() {
        // This is null when the config or its sort list is missing.
        val filters = AppCache.sysInitBean?.commom_config?.sort_filter
        zhitemAdapter!!.setList(filters)
    }

    companion object {
        private val resetWindowAlpha: (SortPopup) -> Unit = { popup ->
            popup.setWindowAlpha(1f)
        }
    }
}
