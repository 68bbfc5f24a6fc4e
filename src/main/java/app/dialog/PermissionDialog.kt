/*
 * Privacy-consent dialog that neither the back key nor an outside touch can close, so the user has
 * to press one of its two buttons. Both buttons route through the dialog's own onClick to a
 * listener the caller supplies through setOnClickListener, and that listener tells them apart by
 * the view it receives. The tip text carries two clickable, blue, non-underlined spans. Each span
 * opens WebActivity with a title and a URL read from string resources.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.teltavik.read.ui.web.WebActivity
import com.reader.ppxs.free.R
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 隐私协议
 */
class PermissionDialog(private var context: Activity) : Dialog(context), View.OnClickListener {

    private var agreeButton: TextView? = null
    private var noButton: TextView? = null
    private var tipView: TextView? = null
    /**
     * Stays null until setOnClickListener is called, and any button press before then is ignored.
     */
    private var clickListener: View.OnClickListener? = null

    /**
     * Starts WebActivity from the dialog's activity, passing this span's title and URL as extras.
     */
    inner class AgreementLinkSpan(private val url: String, private val title: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            AnkoInternals.internalStartActivity(
                getActivity(), WebActivity::class.java, arrayOf(
                    Pair(WebActivity.KEY_TITLE, title),
                    Pair(WebActivity.KEY_URL, url)
                )
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // Because super is not called, ClickableSpan's default link color is skipped as well
            // as the underline, so separate ForegroundColorSpans supply the blue.
            ds.isUnderlineText = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key keeps it from closing the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {
        clickListener?.onClick(v)
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_premissions)


        agreeButton = findViewById(R.id.tv_agree)

        noButton = findViewById(R.id.tv_no)
        tipView = findViewById(R.id.bottomTip)
        noButton?.setOnClickListener(this)
        agreeButton?.setOnClickListener(this)

        val builder = SpannableString("1、我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况以及您享有的相关权利。特别是我们所收集的个人信息类型以及用途和对信息的保护措施。")

        val agreementUrl = StringUtils.getString(R.string.AGREEMENT_URL)
        val agreementSpan = AgreementLinkSpan(agreementUrl,"《用户协议》")

        val agreementColorSpan = ForegroundColorSpan(Color.parseColor("#007BEC"));
        val privacyColorSpan = ForegroundColorSpan(Color.parseColor("#007BEC"));

        val privacyUrl = StringUtils.getString(R.string.PRIVACY_URL)
        val privacySpan = AgreementLinkSpan(privacyUrl,"《隐私政策》")
        // Ranges come from the first 过, 和 and 帮 in the sentence. These sit at 6, 13 and 20, so the
        // agreement span covers 7 to 12 (《用户协议》) and the privacy span covers 14 to 19. Rewording
        // the sentence shifts these ranges.
        builder.setSpan(
            agreementSpan,
            builder.indexOf("过") + 1,
            builder.indexOf("和"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            privacySpan,
            builder.indexOf("和") + 1,
            builder.indexOf("帮"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // These use the same ranges as the clickable spans and make them visibly colored.
        builder.setSpan(agreementColorSpan,builder.indexOf("过") + 1,
            builder.indexOf("和"),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(privacyColorSpan,builder.indexOf("和") + 1,
            builder.indexOf("帮"),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The ClickableSpans only receive taps when LinkMovementMethod is set.
        tipView!!.movementMethod = LinkMovementMethod.getInstance()
        tipView!!.highlightColor = Color.parseColor("#36969696")
        tipView!!.text = builder
    }


    fun getActivity(): Activity {
        return context
    }
}
