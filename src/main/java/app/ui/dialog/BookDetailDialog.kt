/*
 * Shows a book's details in a dimmed dialog with no title bar, and lets the user start reading the
 * book or add it to the shelf. onCreate sets up the window, looks up the views and then calls
 * bindBook, which fills the views from the BookBean and wires the three click handlers. Reading
 * launches ReadBookActivity with the book id, the constructor's chapter index and an open type of
 * 2, then dismisses the dialog. Joining only changes the label here and passes the book id to the
 * listener set through setOnJoinListener.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.teltavik.read.ui.read.ReadBookActivity
import com.solbeno.network.db.entity.BookBean
import com.reader.ppxs.free.R

import com.teltavik.read.utils.ImageLoader

import org.jetbrains.anko.internals.AnkoInternals

class BookDetailDialog(
    private val mContext: Activity,
    private val mBook: BookBean,
    private val chapterIndex: Int
) : Dialog(mContext) {

    lateinit var tv_book_title: TextView
    lateinit var tv_book_intro: TextView
    lateinit var tv_book_author: TextView
    lateinit var tv_book_cate_name: TextView
    lateinit var tv_book_status1: TextView
    lateinit var tvRead: TextView
    lateinit var tvJoin: TextView
    lateinit var iv_dis: ImageView
    lateinit var iv_book_icon: ImageView
    /**
     * Optional; while it is null, a join click only changes the label.
     */
    private var onJoinListener: OnJoinListener? = null

    interface OnJoinListener {
        fun onJoin(bookId: String)
    }

    fun setOnJoinListener(listener: OnJoinListener) {
        onJoinListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this call comes before
        // setContentView; Android throws if it comes after.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_password)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The 0.6 dim amount only has an effect once FLAG_DIM_BEHIND is added below.
        val params = window?.attributes
        params?.dimAmount = 0.6f
        window?.attributes = params
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        setCanceledOnTouchOutside(false)

        tv_book_title = findViewById(R.id.tv_book_title)
        tv_book_intro = findViewById(R.id.tv_book_intro)
        tv_book_author = findViewById(R.id.tv_book_author)
        tv_book_cate_name = findViewById(R.id.tv_book_cate_name)
        tv_book_status1 = findViewById(R.id.tv_book_status1)
        tvRead = findViewById(R.id.tvRead)
        tvJoin = findViewById(R.id.tvJoin)
        iv_dis = findViewById(R.id.iv_dis)
        iv_book_icon = findViewById(R.id.iv_book_icon)

        bindBook()
    }

    private fun bindBook() {
        tv_book_title.text = mBook.name
        tv_book_intro.text = mBook.description
        tv_book_author.text = mBook.book_author
        tv_book_cate_name.text = mBook.category
        tv_book_status1.text = mBook.update_status
        ImageLoader.load(iv_book_icon, mBook.cover)
        // An is_add value of 1 shows the already-added label; any other value offers the add
        // action.
        if (mBook.is_add != 1) {
            tvJoin.text = "加入书架"
        } else {
            tvJoin.text = "已加入书架"
        }

        tvRead.setOnClickListener {
            onReadClick(it)
        }
        tvJoin.setOnClickListener {
            onJoinClick(it)
        }
        iv_dis.setOnClickListener {
            onCloseClick(it)
        }
    }

    // Event handlers

    fun onReadClick(v: View) {
        AnkoInternals.internalStartActivity(
            mContext,
            ReadBookActivity::class.java,
            arrayOf(
                "bookId" to mBook.book_id.toString(),
                "chapterIndex" to chapterIndex,
                "bookOpenType" to 2
            )
        )
        dismiss()
    }

    fun onJoinClick(v: View) {
        // This check depends on the exact string that bindBook sets. The listener is still
        // notified when the label already showed the book as added.
        if (tvJoin.text == "加入书架") {
            tvJoin.text = "已加入书架"
        }
        onJoinListener?.onJoin(mBook.book_id.toString())
    }

    fun onCloseClick(v: View) {
        dismiss()
    }
}
