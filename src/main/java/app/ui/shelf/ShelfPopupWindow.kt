/*
 * A focusable drop-down popup built from a layout, with two rows: one toggles the shelf display
 * mode and one starts editing. The icon and label of the mode row are chosen once, at
 * construction, from the stored "shelf_mode" preference. A tap on either row first dismisses the
 * popup, then calls the matching Callback method, so setCallback must be called before the user
 * can tap or the tap only closes it. Dismissing always resets the host window's alpha to 1 through
 * setWindowAlpha.
 */
package app.ui.shelf

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.reader.ppxs.free.R
import app.util.PrefsUtil

class ShelfPopupWindow(mAcitivty: Activity) : PopupWindow() {

    private var activity: Activity
    /**
     * Stays null until setCallback runs, and the safe calls below then do nothing.
     */
    private var callback: Callback?=null
    private var rootView: View

    init {
        activity = mAcitivty
        val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = mInflater.inflate(R.layout.popuwindow_shelf, null)
        contentView = rootView
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        //设置弹出窗体可点击
        isFocusable = true
        update()
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //恢复原来的透明
        setOnDismissListener {
            setWindowAlpha(1f)
        }
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Only the exact value "list" selects the grid icon and label; any other stored value
        // selects the list icon and label.
        if (PrefsUtil.getString("shelf_mode") != "list") {
            rootView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.ic_sj_manager_list)
            rootView.findViewById<TextView>(R.id.tv_type).setText("列表模式")
        }else{
            rootView.findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.ic_sj_manager_grid)
            rootView.findViewById<TextView>(R.id.tv_type).setText("宫格模式")
        }

        // Dismissing first runs the dismiss listener, so the alpha is already back to 1 when the
        // callback runs.
        rootView.findViewById<LinearLayout>(R.id.ll_shelf_type).setOnClickListener {
            dismiss()
            callback?.onTypeClick()
        }

        rootView.findViewById<LinearLayout>(R.id.ll_shelf_edit).setOnClickListener {
            dismiss()
            callback?.onEditClick()
        }

    }

    /**
     * Window attributes are reassigned after the alpha changes, because editing the returned
     * LayoutParams alone does not change the window.
     */
    fun setWindowAlpha(alpha:Float){
        var lp=activity.window.attributes
        lp.alpha=alpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes=lp
    }

    interface Callback{
        fun onTypeClick()
        fun onEditClick()
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun setCallback(call:Callback){
        callback = call
    }

    fun show(view: View) {
        // Because of this guard, repeated taps on the anchor do not show the popup a second time.
        if (!isShowing) {
            showAsDropDown(view)
        }
    }


}
