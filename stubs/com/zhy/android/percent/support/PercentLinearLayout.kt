// Stand-in for the zhy percent layouts (com.zhy.android.percent.support), which no registry serves: only what this app calls.
package com.zhy.android.percent.support

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A plain LinearLayout: the app only inflates it as a layout root. */
class PercentLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
