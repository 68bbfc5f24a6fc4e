/*
 * Shows a recommendation image loaded from recommend.url in a full-width, dimmed dialog. A close
 * icon dismisses it, and tapping the image may open the recommended book. onCreate inflates the
 * layout, finds both image views and then calls setupContent to load and wire them.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.solbeno.network.model.RecommendResp
import com.reader.ppxs.free.R

import app.stat.StatHelper
import com.teltavik.read.utils.ImageLoader

class RecommendDialog(private val activity: Activity, private val recommend: RecommendResp) : Dialog(activity) {

    /**
     * Assigned in onCreate; calling setupContent before that throws, because these lateinit fields
     * are still unset.
     */
    lateinit var image: ImageView

    lateinit var disImage: ImageView

    fun setupContent() {
      ImageLoader.load(image, recommend.url)

        disImage.setOnClickListener { closeDialog(it) }

        image.setOnClickListener { openBook(it) }

    }

    private fun closeDialog(v: View) {
        this.dismiss()
    }


    private fun openBook(v: View) {
        // Only location 1 reports the tap, opens the book and dismisses; for any other value the
        // tap does nothing and the dialog stays open.
        if (recommend.location == 1) {
            StatHelper.report("1", recommend.location.toString(), recommend.book_ids)
            BookDetailActivity.start(activity, recommend.book_ids.toLong(), 0)
            this.dismiss()
        }

    }
    override fun onCreate(bundle: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(bundle)
        setContentView(R.layout.dialog_recommend)
        val window = this.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val windowParams = window?.attributes
        // With FLAG_DIM_BEHIND added below, this dims the activity behind the dialog.
        windowParams?.dimAmount = 0.6f
        window?.setAttributes(windowParams)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        disImage = findViewById(R.id.iv_dis)
        image = findViewById(R.id.image)
        setupContent()
    }
}
