/*
 * The activity is entered two ways. Started with the login extra, it checks that WeChat is
 * installed, sends an authorization request and closes at once. Opened by WeChat, it hands the
 * intent to the SDK, which calls onResp. A successful response starts the code exchange, and the
 * main-thread handler parses the reply, posts the four token fields on the WX_LOGIN bus and
 * closes. Cancel and other errors show a toast and close.
 */
package com.reader.ppxs.free.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.event.WxLoginEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.WxHttpUtil
import org.json.JSONObject

/**
 * 微信登录：以 login=true 打开时向微信请求授权；微信回调到这里，用 code 换取 token 后以 "WX_LOGIN" 交给登录页。
 * 没有装微信（或微信不可用）时提示并结束，用户保持未登录。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            try {
                // A missing result becomes an empty string, which JSONObject rejects, so that case
                // and any malformed reply end in the failure toast. optString gives an empty
                // string for absent keys, which is turned into null here.
                val json = JSONObject(msg.data.getString("result") ?: "")
                LiveEventBus.get<WxLoginEvent>("WX_LOGIN").post(
                    WxLoginEvent(
                        json.optString("openid").ifEmpty { null },
                        json.optString("access_token").ifEmpty { null },
                        json.optString("refresh_token").ifEmpty { null },
                        json.optString("scope").ifEmpty { null }
                    )
                )
            } catch (e: Exception) {
                ToastUtils.showShort("微信登录失败")
            }
            // Finishes whether or not the event was posted.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, APP_ID, true)
        api.registerApp(APP_ID)
        // This path never waits. The authorization result arrives later, through handleIntent,
        // when WeChat opens this activity again.
        if (intent.getBooleanExtra("login", false)) {
            if (!api.isWXAppInstalled) {
                ToastUtils.showShort("未安装微信，无法使用微信登录")
                finish()
                return
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_login"
            if (!api.sendReq(req)) {
                ToastUtils.showShort("微信登录失败")
            }
            finish()
            return
        }
        // handleIntent returns false when the intent is no SDK callback; with nothing to wait for,
        // the activity closes.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Only a SendAuth response with ERR_OK carries a code to exchange; the activity stays open
        // until the handler finishes it.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val url = String.format(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                APP_ID, APP_SECRET, resp.code
            )
            // handleMessage above expects the reply JSON under the message data key result.
            WxHttpUtil.get(handler, url, 1)
            return
        }
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showShort("已取消微信登录")
            else -> ToastUtils.showShort("微信登录失败")
        }
        finish()
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
    }
}
