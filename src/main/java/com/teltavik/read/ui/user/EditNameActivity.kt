/*
 * Lets the user edit one text value and return it: a nickname when type is 11, otherwise a
 * signature. start puts type and content in the intent, and onActivityCreated calls initViews,
 * which reads them back, picks a limit of 11 or 50, and wires the title buttons and a text
 * watcher. The watcher redraws a count such as 7/11, trims input past the limit, and greys the
 * confirm text while empty. Confirming a non-blank value returns it under "content", with type as
 * the result code.
 */
package com.teltavik.read.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityEditNameBinding
import com.reader.ppxs.free.R

class EditNameActivity :
    VMBaseActivity<ActivityEditNameBinding, UserInfoViewModel>() {

    companion object {
        /**
         * Type doubles as the request code; a confirmed edit comes back with type as the result
         * code too, while the back button finishes without setting a result.
         */
        fun start(activity: Activity, type: Int, content: String) {
            Intent(activity, EditNameActivity::class.java).apply {
                putExtra("type", type)
                putExtra("content", content)
                activity.startActivityForResult(this, type)
                activity.overridePendingTransition(
                    R.anim.in_from_right,
                    R.anim.stay_300
                )
            }
        }
    }

    private var type = 0//类型
    /**
     * Text captured in beforeTextChanged; afterTextChanged checks its length against maxLength and
     * uses it to pick the confirm color.
     */
    private var prevText: CharSequence? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * Character limit; it stays 11 for nicknames, and initViews raises it to 50 for any other
     * type.
     */
    private var maxLength = 11

    fun hideKeyboard() {
        // Focus is cleared before the window token is used to dismiss the soft keyboard; nothing
        // happens while no decor view exists.
        binding.updateContentEt.clearFocus()
        val view: View? = this@EditNameActivity.window.peekDecorView()
        if (view != null) {
            val inputmanger: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun initViews() {


        type = intent.getIntExtra("type", 0)
        binding.updateContentEt.setText(intent.getStringExtra("content"))

        binding.mTitleView.setRightTextColor(Color.parseColor("#999999"))
        // Puts the cursor after the prefilled text.
        binding.updateContentEt.setSelection(binding.updateContentEt.text.length)
        //当type是11的时候 修改用户昵称
        when (type) {
            11 -> {
                binding.contentLengthNum.text=binding.updateContentEt.length().toString()+"/11"
                binding.mTitleView.getContentView().text = "修改昵称"
            }else -> {
                binding.mTitleView.getContentView().text = "修改签名"
                maxLength = 50
                binding.contentLengthNum.text=binding.updateContentEt.length().toString()+"/50"
            }
        }

        binding.mTitleView.setOnClickLeftListener {
            hideKeyboard()
            finish()
        }

        binding.mTitleView.setOnClickRightListener {
            // Whitespace-only input counts as empty and only shows a toast; otherwise the
            // untrimmed text is what gets returned.
            if (binding.updateContentEt.text.toString().trim() == "") {
                val toast: Toast = Toast.makeText(this@EditNameActivity, "输入内容为空", Toast.LENGTH_SHORT)
                // 调用对象的show方法显示该提示对话框
                toast.show()
                return@setOnClickRightListener
            }
            hideKeyboard()
            val intent = Intent()
            intent.putExtra("content", binding.updateContentEt.text.toString())
            setResult(type, intent)
            finish()
        }

            binding.updateContentEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    prevText = s

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // Example: 12 characters with limit 11 gives "12/11"; the span covers all but
                    // the last three characters, so "12" is drawn in red.
                    val spannableString = SpannableString(s.length.toString() + "/" + maxLength)
                    val forecolorSpan = ForegroundColorSpan(Color.parseColor("#fd5858"))
                    spannableString.setSpan(
                        forecolorSpan,
                        0,
                        spannableString.length - 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.contentLengthNum.text=spannableString

                }

                override fun afterTextChanged(s: Editable) {
                    selectionStart = binding.updateContentEt.selectionStart
                    selectionEnd = binding.updateContentEt.selectionEnd

                    // When the tracked text exceeds the limit, the text from one character before
                    // the cursor to the selection end is removed, the text is reset, and the
                    // cursor is restored.
                    if ((prevText?.length ?: 0) > maxLength) {
                        val toast: Toast = Toast.makeText(this@EditNameActivity, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
                        // 调用对象的show方法显示该提示对话框
                        toast.show()
                        s.delete(selectionStart - 1, selectionEnd)
                        val tempSelection = selectionStart
                        binding.updateContentEt.setText(s)
                        binding.updateContentEt.setSelection(tempSelection)
                    }
                    // The confirm text turns black once text is present and goes back to grey when
                    // empty.
                    if ((prevText?.length ?: 0) > 0) {
                        binding.mTitleView.setRightTextColor(Color.parseColor("#000000"))
                    } else {
                        binding.mTitleView.setRightTextColor(Color.parseColor("#999999"))
                    }
                }

            })


    }

    override fun getViewBinding(): ActivityEditNameBinding {
        return ActivityEditNameBinding.inflate(layoutInflater)
    }

    override fun finish() {
        // Plays the exit slide on every finish, whether from back or confirm.
        super.finish()
        overridePendingTransition(R.anim.stay_300, R.anim.out_to_right);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initViews()
    }

}
