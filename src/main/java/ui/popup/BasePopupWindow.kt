/*
 * Builds a popup from an anchor view's context. prepareShow dims the whole activity window through
 * its alpha, and fitAnchor shrinks a full-height popup so that it starts below the anchor.
 */
package ui.popup

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 页面内的下拉弹窗：以页面中的一个 view 取得上下文，显示时压暗页面，贴着锚点展开
 */
open class BasePopupWindow(anchorView: View) : PopupWindow(anchorView.context) {

    /** 显示前压暗页面（关闭时由子类恢复） */
    open fun prepareShow() {
        // Nothing is dimmed unless the content view is already set and its context is an Activity.
        val activity = contentView?.context as? Activity ?: return
        val lp = activity.window.attributes
        lp.alpha = 0.7f
        activity.window.attributes = lp
    }

    /** 高度铺满时，7.0 以上 showAsDropDown 会盖住锚点：改为锚点下方到屏幕底部的高度 */
    fun fitAnchor(anchor: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            // The popup takes the space from the anchor's visible bottom to the screen bottom.
            // Example: a 2000px screen with an anchor bottom at 300 gives 1700. This only applies
            // while the height is still MATCH_PARENT.
            height = anchor.resources.displayMetrics.heightPixels - rect.bottom
        }
    }
}
