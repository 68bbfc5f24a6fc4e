/*
 * Each tick disables the given TextView and rewrites its label; onFinish re-enables it, resets the
 * label and tints it colorPrimary.
 */
package app.util

import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.reader.ppxs.free.R

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后可重新获取
 */
class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val textView: TextView) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.isEnabled = false
        // Rounds up to whole seconds: 59001 ms left shows 60s and 1 ms shows 1s.
        textView.text = "重新发送${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = "重新获取"
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorPrimary))
    }
}
