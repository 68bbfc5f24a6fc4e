package app.util

import android.os.CountDownTimer
import android.widget.TextView

/** The SMS-code button's countdown: "重新发送Ns" each tick, clickable again at the end. */
class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val button: TextView) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        button.isClickable = false
        button.text = "重新发送${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        button.isClickable = true
        button.text = "重新发送"
    }
}
