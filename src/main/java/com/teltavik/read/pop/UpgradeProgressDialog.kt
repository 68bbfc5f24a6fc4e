/*
 * Shows a non-cancellable dialog with a percentage label above a horizontal progress bar. onCreate
 * builds both views in code inside the layout's root LinearLayout and then replays the last stored
 * progress. Because of that, setProgress may be called before the dialog is shown, and the value
 * is kept until the views exist.
 */
package com.teltavik.read.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.reader.ppxs.free.R

/** The download progress of a new app version (0..100), shown while AllenVersionChecker downloads it. */
class UpgradeProgressDialog(context: Context) : Dialog(context) {

    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView
    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, which super.onCreate and
        // setContentView do next.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrade_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Assumes the layout's root view is a LinearLayout; any other root type throws
        // ClassCastException here.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        root.orientation = LinearLayout.VERTICAL
        val padding = SizeUtils.dp2px(20f)
        root.setPadding(padding, padding, padding, padding)
        progressText = TextView(context).apply { gravity = Gravity.CENTER }
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        root.addView(progressText)
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Applies a value that was set before onCreate ran.
        setProgress(progress)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        // Before onCreate the views do not exist, so only the number is stored. Example:
        // setProgress(40) followed by show() displays 40%.
        if (!::progressBar.isInitialized) return
        progressBar.progress = progress
        progressText.text = "正在下载新版本 $progress%"
    }
}
