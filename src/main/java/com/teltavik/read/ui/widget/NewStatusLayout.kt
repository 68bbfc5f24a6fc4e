/*
 * Switches child visibility between the inflated content and two status views it adds itself, a
 * spinner and a grey message text. Every show call walks all children and sets each one's
 * visibility, so only one state is visible at a time. Subclasses can show any text through
 * showMessage.
 */
package com.teltavik.read.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Wraps content children and shows one of: content, a loading spinner, an empty or error text. */
open class NewStatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val loadingView = ProgressBar(context)
    private val messageView = TextView(context)

    init {
        messageView.gravity = Gravity.CENTER
        messageView.setTextColor(Color.parseColor("#999999"))
    }

    /**
     * This runs once the XML children exist. The first show call therefore adds the status views
     * after them and hides both.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        showContent()
    }

    fun showContent() = show(null, null)

    fun showLoading() = show(loadingView, null)

    fun showEmpty() = show(messageView, "暂无数据")

    protected fun showMessage(message: String) = show(messageView, message)

    private fun show(status: View?, message: String?) {
        // The status views are added on the first show call, and the parent check keeps them from
        // being added twice.
        if (loadingView.parent == null) {
            addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(messageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        // A null message keeps the previous text.
        message?.let { messageView.text = it }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                // A null status means content mode, where every child but the two status views is
                // visible. Otherwise only the chosen status view is visible and the content is
                // hidden.
                status == null -> if (child === loadingView || child === messageView) View.GONE else View.VISIBLE
                child === status -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
