package com.teltavik.read.ui.widget.dynamic

import android.content.Context
import android.util.AttributeSet
import com.teltavik.read.ui.widget.NewStatusLayout

/** The book detail page's status wrapper: content, loading or a load error. */
class RefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NewStatusLayout(context, attrs) {

    fun showError() = showMessage("加载失败，请稍后重试")
}
