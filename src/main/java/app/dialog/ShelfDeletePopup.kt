/*
 * Shows a 60dp full-width bar at the bottom of the anchor view's window for the shelf delete mode,
 * with back, select-all and delete-count text views. All three clicks come to this class and are
 * passed to one listener, so the receiver must tell them apart by view. Callers reach the
 * select-all and delete-count views through the getters to change their text.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.reader.ppxs.free.R

@SuppressLint("ClickableViewAccessibility")
class ShelfDeletePopup(v: View, context: Context):View.OnClickListener {
    private var selectAllView: TextView
    private var deleteCountView: TextView
    private val popupWindow: PopupWindow
    private val anchorView: View
    private var backView:TextView;

    private var listener: View.OnClickListener? = null;


    init {
        this.anchorView = v
        val view  = LayoutInflater.from(context).inflate(R.layout.pop_shujia_dele_bottom,null)

        // The 60dp height is converted to pixels for the current screen density.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60F))
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        deleteCountView =  view.findViewById<TextView>(R.id.tv_delete_count);

        backView = view.findViewById<TextView>(R.id.tv_sj_back);

        selectAllView  = view.findViewById<TextView>(R.id.tv_select_all);

        backView.setOnClickListener(this@ShelfDeletePopup);
        selectAllView.setOnClickListener(this@ShelfDeletePopup);
        deleteCountView.setOnClickListener(this@ShelfDeletePopup);

    }


    fun hide() {
       popupWindow.dismiss();
    }

    fun getDeleteCountView(): TextView {
        return deleteCountView;
    }

    fun getSelectAllView(): TextView {
        return selectAllView;
    }

    fun show() {
        // Not focusable, so the window behind keeps receiving key input while the bar is shown.
        popupWindow.isFocusable = false

        val location = IntArray(2)
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(location)

        // The anchor only supplies the window; Gravity.BOTTOM with zero offsets pins the bar to
        // the bottom edge.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM,0,0)

        // 更新pop_win大小
        popupWindow.update()
    }
    fun setOnClickListener(listener:View.OnClickListener?) {
       this.listener   = listener;

    }

    override fun onClick(v: View) {
       listener?.onClick(v);
    }
}
