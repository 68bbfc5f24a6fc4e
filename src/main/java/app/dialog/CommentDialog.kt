/*
 * Bottom dialog for writing a book review. It sizes its window to the lower part of the screen and
 * keeps a live remaining-character count. On submit it sends the book id, a doubled star count and
 * the trimmed text to the comment API off the main thread. The IO call hands back either the API
 * data or the caught exception, and submitComment branches on that type on the main thread. It
 * shows a toast either way, broadcasts on "UP_COMMENT" only on success, and then dismisses the
 * dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.solbeno.network.ServiceCreator
import com.reader.ppxs.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 写评论
 */
class CommentDialog(
    private var activity: Activity,
    private var bookId: Int,
    private var rating: Int
) : Dialog(activity) {

    /**
     * Assigned in onCreate, and submitComment reads it, so submitting before the dialog is created
     * would hit an uninitialized property.
     */
    lateinit var etContent: EditText

    override fun onCreate(savedInstanceState: Bundle?) {

        // A window feature must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//去除标题栏

        super.onCreate(savedInstanceState)
        setContentView(R.layout.dg_book_comment)
        etContent = findViewById(R.id.etContent)
        val dialogWindow = window
        dialogWindow?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val localLayoutParams =
                it.attributes
            localLayoutParams.dimAmount = 0.4f
            it.attributes = localLayoutParams
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setGravity(Gravity.BOTTOM)
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            // For example, a 2000 px tall display gives a 600 px window that spans the full width.
            val displayHeight = dm.heightPixels
            //设置窗口高度为屏幕高度0.3
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (displayHeight * 0.3).toInt())
        }
        setCanceledOnTouchOutside(true)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val s = p0?.toString()
                // Counts down from 200 after every edit, so typing 35 characters shows 剩余165字.
                findViewById<TextView>(R.id.tvLength).text =
                    "剩余${200 - s!!.length}字"
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        findViewById<TextView>(R.id.tvCommit).setOnClickListener { submitComment() }
        findViewById<RatingBar>(R.id.ratingBar).rating = rating.toFloat()
        findViewById<TextView>(R.id.etContent).run {
            // The keyboard opens 50 ms after creation, and the dismiss listener hides it from this
            // same field.
            postDelayed({ KeyboardUtils.showSoftInput(this) }, 50)
            setOnDismissListener { KeyboardUtils.hideSoftInput(this) }

        }
    }

    override fun show() {
        super.show()
    }

    /**
     * Returns either the unwrapped API data or the caught Exception object, so callers must
     * type-check the result instead of catching.
     */
    suspend fun addComment(bookId: Int, starNumber: Int, commentText: String) =
        withContext(Dispatchers.IO) {
            try {
                val commentsResponse = ServiceCreator.getApiService()
                    .addComment(bookId, starNumber, commentText)
                commentsResponse.apiData()
            } catch (e: Exception) {
                e

            }
        }


    fun submitComment() {

        var content = etContent.text.toString().trim()
        // Stops repeat submissions, and it is never re-enabled because both outcomes dismiss the
        // dialog.
        findViewById<TextView>(R.id.tvCommit).isClickable = false
         // Truncates the bar value and then doubles it, so 3.5 stars becomes 3 and then 6.
         var rating = findViewById<RatingBar>(R.id.ratingBar).rating.toInt() * 2
        GlobalScope.launch(Dispatchers.IO) {
            val obj = addComment(getBookId(), rating, content)
            withContext(Dispatchers.Main) {
                if (obj is Exception) {
                    ToastUtils.showShort(obj.message.toString())
                } else {
                    LiveEventBus.get<String>("UP_COMMENT").post("评论成功")
                    ToastUtils.showShort("评论成功")
                }
                dismiss()
            }
        }
    }

    fun getBookId() = bookId

    fun getActivity() = activity
}
