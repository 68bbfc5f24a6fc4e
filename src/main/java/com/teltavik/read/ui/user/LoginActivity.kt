/*
 * Runs phone-number login and a WeChat OAuth login, both ending in the view model's `userInfo`
 * stream, which stores the session and closes the screen. Phone login goes from `getCodeBt`, which
 * requests an SMS code, to `baseResult`, which starts the countdown, and then to `mLoginBtn`,
 * which validates the input and calls `login`. WeChat login receives its tokens through the
 * `WX_LOGIN` bus event. `WechatHandler` then chains HTTP calls: token check, an optional refresh,
 * then user info, and finally `loginwx`. `handler` and the countdown timer are activity state,
 * released in `onDestroy`.
 */
package com.teltavik.read.ui.user

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import com.teltavik.read.event.WxLoginEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityLoginBinding
import com.teltavik.read.ui.web.WebActivity
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.AppCache
import com.reader.ppxs.free.R
import com.reader.ppxs.free.wxapi.WXEntryActivity

import app.util.CharsetUtils
import app.util.CodeCountDownTimer
import app.util.WxHttpUtil
import app.util.NumberFormatUtils
import app.util.PrefsUtil

import org.jetbrains.anko.internals.AnkoInternals

import org.json.JSONException
import org.json.JSONObject

import java.nio.charset.Charset

class LoginActivity : VMBaseActivity<ActivityLoginBinding, LoginVm>() {
    /**
     * These token fields are first set from the `WX_LOGIN` event and replaced by a refresh reply;
     * the handler reads them when it builds each WeChat URL.
     */
    var openId: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    private var scope: String? = null
    /**
     * Stays null until the end of `onActivityCreated`, so any `WxHttpUtil.get` call made before
     * then is given a null handler.
     */
    private var handler: WechatHandler? = null
    /**
     * Created on the first successful code send and reused for every later send, so repeated sends
     * restart the same countdown.
     */
    private var timer: CodeCountDownTimer? = null

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Bound to the main looper, so each step of the WeChat chain runs on the UI thread; the last
     * argument of every `WxHttpUtil.get` call picks the `what` branch below that handles the
     * reply.
     */
    inner class WechatHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // result of the access token check
                2 -> try {
                    val json = JSONObject(msg.data.getString("result"))
                    // An `errcode` of 0 means the current access token is still accepted, so user
                    // info is fetched with it directly; any other code sends the stored refresh
                    // token to the refresh endpoint, whose reply arrives as case 3.
                    if (json.getInt("errcode") == 0) {
                        val url = String.format(
                            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                            accessToken, openId
                        )
                        WxHttpUtil.get(handler, url, 4)
                    } else {
                        val urlRefresh = String.format(
                            "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s",
                            "YOUR_WECHAT_APP_ID", refreshToken
                        )
                        WxHttpUtil.get(handler, urlRefresh, 3)
                    }
                } catch (e: JSONException) {
                    Log.e("TAG", e.message.toString())
                    ToastUtils.showShort("微信登录失败")
                }

                // result of the token refresh
                3 -> try {
                    val json = JSONObject(msg.data.getString("result"))
                    // Every field is overwritten with the refreshed values, so the user-info
                    // request and `saveWechatUser` use the new `openId`; a missing key throws
                    // `JSONException` and ends the chain with a toast.
                    openId = json.getString("openid")
                    accessToken = json.getString("access_token")
                    refreshToken = json.getString("refresh_token")
                    scope = json.getString("scope")
                    val url = String.format(
                        "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",
                        accessToken, openId
                    )
                    WxHttpUtil.get(handler, url, 4)
                } catch (e: JSONException) {
                    Log.e("", e.message.toString())
                    ToastUtils.showShort("微信登录失败")
                }

                // user info
                4 -> try {
                    val json = JSONObject(msg.data.getString("result"))
                    val headimgurl = json.getString("headimgurl")
                    // The avatar request is tagged 5 and runs alongside the login; only the URL
                    // string is passed on to be saved.
                    WxHttpUtil.loadAvatar(handler, headimgurl, 5)
                    // The nickname is encoded into the detected charset and the bytes are decoded
                    // as UTF-8; for example, if the detected name were ISO-8859-1, each char maps
                    // back to one byte, and multi-byte UTF-8 sequences are rebuilt into their real
                    // characters.
                    val code = CharsetUtils.getCharsetName(json.getString("nickname"))
                    val nickname = String(
                        json.getString("nickname").toByteArray(Charset.forName(code)),
                        Charset.forName("utf-8")
                    )
                    // The catch takes any `Exception`, not just `JSONException`, because
                    // `Charset.forName` throws unchecked exceptions for unknown names;
                    // `runOnUiThread` runs the save at once here because handler code is already
                    // on the UI thread.
                    runOnUiThread(Runnable { saveWechatUser(nickname, headimgurl) })
                } catch (ex: Exception) {
                    Logger.e(ex.message.toString())
                    ToastUtils.showShort("微信登录失败")
                }
            }
        }

        /**
         * Without an `openId` no login request is made and nothing is shown to the user.
         */
        private fun saveWechatUser(nickname: String, headimgurl: String) {
            openId?.let {
                viewModel.loginwx(it, nickname, headimgurl)
            }
        }
    }

    /**
     * Posted only after the server accepts a code request: it locks the button and starts a
     * 60-second countdown that the timer writes into the button itself.
     */
    inner class SendCodeTask : Runnable {
        override fun run() {
            ToastUtils.showShort("验证码发送成功")
            binding.getCodeBt.text = "重新发送60s"
            binding.getCodeBt.isEnabled = false
            setSendingCode(true)
            binding.getCodeBt.setTextColor(Color.parseColor("#888887"))
            if (timer == null) {
                // 60000 ms total with 1000 ms ticks gives 60 updates; the label set above is shown
                // until the first tick replaces it.
                timer = CodeCountDownTimer(60000, 1000, binding.getCodeBt)
            }
            timer?.start()
        }
    }

    /**
     * Toggled by `ivChose`; `validateLoginInput` requires it, but requesting a code does not.
     */
    private var agreementChecked = false

    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<WxLoginEvent>("WX_LOGIN") {
            openId = it.openId
            accessToken = it.accessToken
            refreshToken = it.refreshToken
            scope = it.scope
            // Only the access token and openId are checked; a null refresh token is passed on and
            // would only matter if the check in case 2 fails.
            if (accessToken != null && openId != null) {
                val url =
                    String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", accessToken, openId)
                // The values are put into the URL unencoded; the reply is handled by case 2 of
                // `WechatHandler`.
                WxHttpUtil.get(handler, url, 2)
            } else {
                Toast.makeText(this, "请先获取code", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        bindClickListeners()
        bindTextWatchers()
        val span = SpannableString("已阅读并同意 用户协议 和 隐私政策")
        val agreementLink = LinkSpan(StringUtils.getString(R.string.AGREEMENT_URL), "用户协议")
        val privacyLink = LinkSpan(StringUtils.getString(R.string.PRIVACY_URL), "隐私政策")
        // In the 18-char text, the first "用" is at index 7 and "和" is at 12, so this span covers 7
        // to 11 exclusive, "用户协议"; the second span covers 14 to 18, "隐私政策". Editing the text so
        // either character appears earlier shifts both ranges.
        span.setSpan(
            agreementLink,
            span.indexOf("用"),
            span.indexOf("和") - 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(privacyLink, span.indexOf("和") + 2, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without `LinkMovementMethod`, taps on the `TextView` never reach the
        // `ClickableSpan.onClick` handlers.
        binding.bottomTip.movementMethod = LinkMovementMethod.getInstance()
        // ARGB with alpha 0x36, a faint grey shown behind a link while it is pressed.
        binding.bottomTip.highlightColor = Color.parseColor("#36969696")
        binding.bottomTip.text = span
        observeViewModel()
        // Created last; WeChat replies that arrive before this point have no handler to deliver
        // to.
        handler = WechatHandler()
    }

    /**
     * Each span opens `WebActivity` with its own title and URL passed as extras.
     */
    inner class LinkSpan(val url: String, val title: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            AnkoInternals.internalStartActivity(
                this@LoginActivity,
                WebActivity::class.java,
                arrayOf(
                    WebActivity.KEY_TITLE to title,
                    WebActivity.KEY_URL to url
                )
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // `super` is not called, so the link keeps the normal text colour and only gains an
            // underline.
            ds.isUnderlineText = true
        }
    }

    fun observeViewModel() {
        viewModel.run {
            // Every `userInfo` emission is treated as a finished login: the login flag and token
            // are saved, the user and shelf listeners are told to refresh, and the activity
            // closes.
            userInfo.observe(this@LoginActivity) {
                PrefsUtil.putString("is_login", "1")
                AppCache.token = it.token
                AppCache.user = it
                LiveEventBus.get<Boolean>("UP_USER").post(true)
                LiveEventBus.get<Boolean>("UP_SHELF").post(true)
                ToastUtils.showShort("登录成功")
                finish()
            }


            // A successful code request starts the countdown; on failure, the server message is
            // shown if there is one.
            baseResult.observe(this@LoginActivity) {
                if (NumberFormatUtils.isSuccess(it?.code)) {
                    runOnUiThread(SendCodeTask())
                } else {
                    it?.message?.let { ToastUtils.showShort(it) }
                    setSendingCode(true)
                }
            }

            loginState.observe(this@LoginActivity) {
                // Values 2, 3 and 4 are the only ones handled; any other state leaves the loading
                // dialog as it is.
                when (it) {
                    2 -> showLoadingDialog()
                    3, 4 -> dismissLoadingDialog()
                }
            }
        }
    }

    fun bindClickListeners() {
        // Only the network and the phone number are checked before a code is requested; the
        // agreement box is not.
        binding.getCodeBt.setOnClickListener {
            if (checkPhoneInput()) {
                viewModel.getCode(binding.mLoginTelEt.text.toString())
            }
        }
        binding.mLoginBtn.setOnClickListener {
            if (validateLoginInput()) {
                viewModel.login(binding.mLoginTelEt.text.toString(), binding.mLoginCodeEt.text.toString())
            }
        }
        binding.wechatLoginIv.setOnClickListener {
            // `WXEntryActivity` receives `login` = true; its result comes back later through the
            // `WX_LOGIN` event.
            AnkoInternals.internalStartActivity(this, WXEntryActivity::class.java, arrayOf("login" to true))
        }
        binding.ivChose.setOnClickListener {
            agreementChecked = !agreementChecked
            if (agreementChecked) {
                binding.ivChose.setImageResource(R.drawable.ic_login_agreement_sel)
            } else {
                binding.ivChose.setImageResource(R.drawable.ic_vip_normal)
            }
        }
        binding.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
    }

    fun checkPhoneInput(isLogin: Boolean = false): Boolean {
        // The checks run in this order: network, then an empty number, then the format; the first
        // one that fails shows its toast and returns false. On success, focus moves to the code
        // field.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络不给力")
            return false
        }
        val phone = binding.mLoginTelEt.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请您输入手机号")
            return false
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("不是有效的手机号码")
            return false
        }
        binding.mLoginTelEt.clearFocus()
        binding.mLoginCodeEt.requestFocus()
        return true
    }

    fun validateLoginInput(): Boolean {
        // The first failing check wins: empty phone, empty code, phone format, network, then the
        // agreement, so a user with several problems sees only the first one.
        val phone = binding.mLoginTelEt.text.toString()
        val code = binding.mLoginCodeEt.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号为空")
            return false
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码为空")
            return false
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("不是有效的手机号码")
            return false
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络不给力")
            return false
        }
        if (!agreementChecked) {
            ToastUtils.showShort("请阅读并同意相关协议")
            return false
        }
        return true
    }

    /**
     * The login button is enabled only when the phone field has 11 characters and the code field
     * has 6. For example, 11 phone characters with a 5-digit code stays disabled, and typing the
     * sixth digit enables it.
     */
    fun bindTextWatchers() {
        binding.mLoginTelEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // The field being edited is measured untrimmed, while the other field is trimmed
                // before its length is checked.
                if (TextUtils.isEmpty(text) || text.length != 11) {
                    binding.mLoginBtn.isEnabled = false
                    binding.mLoginBtn.setBackgroundResource(R.drawable.shap_false_status)
                } else if (TextUtils.isEmpty(binding.mLoginCodeEt.text.toString().trim())
                    || binding.mLoginCodeEt.text.toString().trim().length != 6
                ) {
                    binding.mLoginBtn.isEnabled = false
                    binding.mLoginBtn.setBackgroundResource(R.drawable.shap_false_status)
                } else {
                    binding.mLoginBtn.isEnabled = true
                    binding.mLoginBtn.setBackgroundResource(R.drawable.shap_primary_status)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.mLoginCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // This mirrors the phone watcher with the roles swapped, so whichever field
                // changes last decides the button state.
                if (TextUtils.isEmpty(text) || text.length != 6) {
                    binding.mLoginBtn.isEnabled = false
                    binding.mLoginBtn.setBackgroundResource(R.drawable.shap_false_status)
                } else if (TextUtils.isEmpty(binding.mLoginTelEt.text.toString().trim())
                    || binding.mLoginTelEt.text.toString().trim().length != 11
                ) {
                    binding.mLoginBtn.isEnabled = false
                    binding.mLoginBtn.setBackgroundResource(R.drawable.shap_false_status)
                } else {
                    binding.mLoginBtn.isEnabled = true
                    binding.mLoginBtn.setBackgroundResource(R.drawable.shap_primary_status)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    fun setSendingCode(sending: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing all pending messages keeps WeChat replies from reaching `handleMessage` after
        // the activity is gone.
        handler?.removeCallbacksAndMessages(null)
        // Cancelled so the countdown stops writing into the destroyed button.
        timer?.cancel()
    }
}
