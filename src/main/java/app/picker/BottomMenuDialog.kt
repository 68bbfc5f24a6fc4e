/*
 * A dialog anchored to the bottom of the screen that offers three rows and reports the choice to a
 * listener as a number: 1 for tv_open_phone, 2 for tv_open_gallery and 0 for tv_cancel. Gravity
 * and window animation are set before super.onCreate, and the full-width layout is set after the
 * content view. Each click dismisses the dialog first and then notifies the listener.
 */
package app.picker

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.reader.ppxs.free.R

class BottomMenuDialog(context: Activity) : Dialog(context) {
    /**
     * Stays null until setOnBottomListener is called; clicks made before then only dismiss the
     * dialog.
     */
    private var listener: BottomMenuListener? = null

    val activity: Activity = context

    interface BottomMenuListener {
        fun onMenuSelected(menu: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A touch outside dismisses the dialog without calling the listener, unlike the cancel
        // row, which reports 0.
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.bottom_menu_animation)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_layout)
        // The dialog spans the full screen width, and its height follows the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_open_phone).setOnClickListener {
            this.dismiss()
            this.listener?.onMenuSelected(1)
        }
        findViewById<TextView>(R.id.tv_open_gallery).setOnClickListener {
            this.dismiss()
            this.listener?.onMenuSelected(2)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            this.dismiss()
            this.listener?.onMenuSelected(0)
        }
    }

    fun setOnBottomListener(listener: BottomMenuListener) {
        this.listener = listener
    }
}
