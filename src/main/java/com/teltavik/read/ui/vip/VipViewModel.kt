/*
 * Drives a VIP membership purchase screen: it loads the VIP plan list, creates an order, hands
 * that order to Alipay or WeChat Pay, and then confirms it with the server and refreshes the
 * cached user. Each network call goes through the base class launch with a success block and an
 * error block. Progress is published through state, which is set to 2 before the work, 3 after
 * success and 4 on failure. orderPay produces the OrderBean that the two pay methods consume.
 * Results leave through LiveData fields and LiveEventBus keys.
 */
package com.teltavik.read.ui.vip

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.OrderBean
import com.solbeno.network.model.UserInfoBean
import com.solbeno.network.model.VipItem
import com.solbeno.network.repository.BookRepository
import com.solbeno.network.repository.UserRepository
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.orhanobut.logger.Logger
import app.pay.result.PayResult

class VipViewModel(application: Application) : BaseViewModel(application) {
    private val bookRepository by lazy {
        BookRepository()
    }
    private val userRepository by lazy {
        UserRepository()
    }
    var vipList = MutableLiveData<List<VipItem>>()
    var order = MutableLiveData<OrderBean>()
    val state = MutableLiveData<Int>()
    var user = MutableLiveData<UserInfoBean>()
    fun initData() {
        // user is filled from AppCache right away, so observers have a value before the list
        // request returns.
        user.value = AppCache.user
        state.value = 2
        launch({
            state.value = 2
            // Only the list field of the response is exposed. If the request throws, the error
            // block runs instead, state ends at 4 and vipList keeps its previous value.
            vipList.value = bookRepository.getVipList().list
            state.value = 3
        }, {
            Logger.d(it.message.toString())
            state.value = 4
        })
    }

    fun orderPay(pay_method: String, payment_id: String) {
        state.value = 2
        launch({
            state.value = 2
            order.value = bookRepository.orderPay(pay_method, payment_id)
            state.value = 3
        }, {
            Logger.d(it.message.toString())
            state.value = 4
        })
    }

    fun payWithAlipay(activity: Activity, bean: OrderBean?) {
        // Nothing happens if either the order or its pay string is null. PayTask.pay blocks until
        // Alipay returns, so it runs on a new plain thread rather than the caller's thread.
        bean?.pay?.run {
            Thread {
                alipayPay(activity, this)
            }.start()
        }

    }

    fun checkOrder(order_number: String) {
        state.value = 2
        launch({
            state.value = 2
            // If this check throws, the toast, the user refresh and the three event posts are all
            // skipped. showLoading = false turns off the base loading indicator for this call
            // only.
            bookRepository.checkOrder(order_number)
            state.value = 3
            ToastUtils.showShort("开通会员成功")
            val bean = userRepository.getUserInfo()
            AppCache.user = bean
            user.value = bean
            // Listeners on these three keys are told to reload user, config and shelf data.
            LiveEventBus.get<Boolean>("UP_USER").post(true)
            LiveEventBus.get<Boolean>("upConfig").post(true)
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
        }, {
            Logger.d(it.message.toString())
            state.value = 4
        }, showLoading = false)
    }

    /**
     * 调用Alipay进行支付
     */
    private fun alipayPay(activity: Activity, param: String) {
        val alipay = PayTask(activity)
            val result = alipay.pay(param, true)
            val payResult = PayResult()
            payResult.parseResult(result)
            // Only a result status exactly equal to "9000" posts 0 on the OPENVIP key. Any other
            // status, including a cancel, shows the failure toast, and this runs on the background
            // thread started above.
            if ((TextUtils.equals(payResult.getResultStatus(), "9000"))) {
                LiveEventBus.get<Int>("OPENVIP").post(0)
            } else {
                ToastUtils.showShort("支付失败")
            }
    }

    fun payWithWeixin(activity: Activity, bean: OrderBean?) {
        // Builds a PayReq from the order's WeChat fields and sends it to the WeChat app. The
        // return value of sendReq is not read here.
        val api = WXAPIFactory.createWXAPI(activity, null)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq().apply {
            appId = bean?.appid
            partnerId = bean?.partnerid
            prepayId = bean?.prepayid
            //随机数
            nonceStr = bean?.noncestr
            //时间戳
            timeStamp = bean?.timestamp
            packageValue = bean?.packages
            sign = bean?.sign
        }
        api.sendReq(request)
    }
}
