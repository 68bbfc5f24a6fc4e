/*
 * Shows a centred, untitled dialog with a version line, a description and two controls, and
 * forwards the user's choice to a callback before closing. The views are looked up in onCreate, so
 * setDes and setVersion work only once the dialog has been created (for example after show());
 * before that their `!!` throws. setOnUpdateClick must be called before any click, because onClick
 * force-unwraps the callback.
 */
package com.allenliu.versionchecklib.v2.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.allenliu.versionchecklib.R

class PromptDialog(var mContext: Activity) : Dialog(mContext), View.OnClickListener {

    var tvUpdate: View? = null
    var tvDes: TextView? = null
    var tvVersion: TextView? = null
    var fl_delete: FrameLayout? = null
    private var mOnUpdateClick: OnUpdateClick? = null

    /**
     * Matches the clicked view by reference against the two registered views and ignores any other
     * view; each branch runs the callback first, then dismisses.
     */
    override fun onClick(v: View?) {
        when {
            v == fl_delete -> {
                mOnUpdateClick!!.no(v!!)
                dismiss()
            }
            v == tvUpdate -> {
                mOnUpdateClick!!.ok()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this runs ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_promptview)
        val win = window
        win?.setBackgroundDrawableResource(android.R.color.transparent)
        val layoutParams = win?.attributes
        layoutParams?.dimAmount = 0.4f
        win?.attributes = layoutParams
        win?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val metrics = DisplayMetrics()
        win?.decorView?.setPadding(0, 0, 0, 0)
        mContext.windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        // The width is 70% of the screen: a 1080 px wide display gives 756 px, and the height
        // follows the content.
        win?.setLayout((screenWidth * 0.7).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        win?.setGravity(Gravity.CENTER)

        tvDes = findViewById(R.id.tvDes)
        tvVersion = findViewById(R.id.tv_version)
        tvUpdate = findViewById(R.id.tvUpdate)
        fl_delete = findViewById(R.id.fl_delete)

        tvUpdate!!.setOnClickListener(this)
        fl_delete!!.setOnClickListener(this)

        setCancelable(true)
    }


    fun setDes(des: String) {
        this.tvDes!!.text = des
    }

    fun setOnUpdateClick(onUpdateClick: OnUpdateClick) {
        mOnUpdateClick = onUpdateClick
    }

    fun setVersion(version: String) {
        tvVersion!!.text = version
    }

    interface OnUpdateClick {
        fun ok()
        fun no(view: View)
    }
}
