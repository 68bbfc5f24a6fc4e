/*
 * Shows a consent dialog whose message holds two tappable, coloured links, plus two underlined
 * labels; each link and label opens the matching page in WebActivity with a title and a URL. Views
 * are looked up in onCreate, so every view field stays null until the dialog is first shown. The
 * agree button only passes its click to the listener set through setOnClickListener and does not
 * close the dialog itself. The decline button dismisses the dialog and ends the whole process.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.widget.TextView

import com.teltavik.read.ui.web.WebActivity
import com.reader.ppxs.free.R
import org.jetbrains.anko.internals.AnkoInternals

class PrivacyDialog(val context: Activity) : Dialog(context), View.OnClickListener {

    private var permissionView: TextView?=null


    private var userAgreementView :TextView?=null
    private var contentView:TextView?=null
    private var agreeButton:TextView?=null;
    private var noButton:TextView?=null;

    private var listener:View.OnClickListener? = null

    /**
     * Receives only agree-button clicks; with null, tapping agree does nothing.
     */
    fun setOnClickListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onClick(v: View) {
        listener?.onClick(v)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Has to run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_premissions2)
        agreeButton = findViewById<TextView>(R.id.tv_agree)
        noButton = findViewById<TextView>(R.id.tv_no);
        userAgreementView = findViewById<TextView>(R.id.tv_userPermission);

        permissionView = findViewById<TextView>(R.id.tv_permission);

        contentView = findViewById<TextView>(R.id.tv_content);
        val spannable = SpannableString("  为了更好地为您提供阅读服务，请阅读并同意《用户协议》及《隐私政策》")

        val userAgreement = LinkSpan("https://h5.reader.example/userAagreement.html","用户协议")
        val privacyPolicy = LinkSpan("https://h5.reader.example/privacyPolicy_ppfree.html","隐私政策")

        val userAgreementColorSpan =  ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary))
        val privacyPolicyColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary))


        //计算《用户协议》的开始位置
        val userAgreementStart = spannable.indexOf("《")
        //计算《用户协议》的结束位置 ，也是《隐私协议》的开始位置
        val privacyPolicyEnd = spannable.indexOf("及")
        // With 《 at index 22 and 及 at 28 in this text, the first link covers 22 up to 28 (《用户协议》)
        // and the second starts at 29, skipping 及, and runs to the length 35 (《隐私政策》); if either
        // character were missing, indexOf would return -1 and setSpan would throw.
        spannable.setSpan(userAgreementColorSpan, userAgreementStart, (privacyPolicyEnd ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannable.setSpan(privacyPolicyColorSpan, (privacyPolicyEnd + 1), spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The click spans reuse the colour-span ranges, so the coloured text and the tappable text
        // always match.
        spannable.setSpan(userAgreement, userAgreementStart, (privacyPolicyEnd ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannable.setSpan(privacyPolicy, (privacyPolicyEnd + 1), spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        contentView?.highlightColor = Color.parseColor("#36969696")
        contentView?.text = spannable


        noButton?.setOnClickListener { v -> exitOnClick(v) }
        agreeButton?.setOnClickListener(this)

        // Assigning flags replaces every paint flag already set, anti-aliasing included, which is
        // why anti-aliasing is switched back on below.
        permissionView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        userAgreementView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        permissionView?.paint?.isAntiAlias = true
        userAgreementView?.paint?.isAntiAlias = true

        userAgreementView?.setOnClickListener { v -> openUserAgreement(v) }
        permissionView?.setOnClickListener   { v -> openPrivacyPolicyPage(v) }
    }
    private fun  exitOnClick(v:View)  {
        this.dismiss();
         // System.exit ends the whole process, not only this dialog's activity, so declining
         // closes the app.
         System.exit(0);// 结束当前进程

    }

    private fun openUserAgreement(v:View){
      AnkoInternals.internalStartActivity(context, WebActivity::class.java,
              arrayOf(Pair(WebActivity.KEY_TITLE,"用户协议"),
              Pair(WebActivity.KEY_URL, "https://h5.reader.example/userAagreement.html")))
    }
    private fun openPrivacyPolicyPage(v:View) {
        AnkoInternals.internalStartActivity(context, WebActivity::class.java,
                arrayOf(Pair(WebActivity.KEY_TITLE,"隐私政策"),
                Pair(WebActivity.KEY_URL, "https://h5.reader.example/privacyPolicy_ppfree.html")))
    }



    /**
     * When its text range is tapped, it opens its URL in WebActivity, started from the outer
     * dialog's activity.
     */
    inner class LinkSpan(private val url: String,private val title: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            AnkoInternals.internalStartActivity(context, WebActivity::class.java,
                    arrayOf(Pair(WebActivity.KEY_TITLE,title),
                    Pair(WebActivity.KEY_URL, url)))
        }

        /**
         * Because super is not called, the default link colour is not applied either; the colour
         * comes from the ForegroundColorSpan on the same range.
         */
        override fun updateDrawState(ds: TextPaint) {
            //去掉下划线
            ds.isUnderlineText = false
        }
    }



}
