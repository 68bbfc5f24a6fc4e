/*
 * Requests a verification code and runs two kinds of login through one lazily built
 * BookRepository, reporting each outcome to the UI through LiveData. getCode puts a BaseBean it
 * builds itself into baseResult, with code 200 on success, or 10000 and the error message on
 * failure. login and loginwx share one flow that differs only in the request map. loginState goes
 * to 2, then 3 on success, or to 4 on failure, and userInfo is set between those steps.
 */
package com.teltavik.read.ui.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.model.BaseBean
import com.solbeno.network.model.UserInfoBean
import com.solbeno.network.repository.BookRepository

class LoginVm(application: Application) : BaseViewModel(application) {
    private val repository by lazy { BookRepository() }
    val userInfo = MutableLiveData<UserInfoBean>()
    var baseResult = MutableLiveData<BaseBean>()

    //2-开始请求 3-登录成功 4-登录失败
    val loginState = MutableLiveData<Int>()

    fun getCode(phone: String) {
        launch(
            {
                // The returned value is not used, so success means only that this call finished
                // without throwing.
                repository.getCode(phone)
                val baseBean = BaseBean()
                baseBean.code = 200
                baseResult.value = baseBean
            },
            {
                val baseBean = BaseBean()
                baseBean.code = 10000
                baseBean.message = it.message
                baseResult.value = baseBean
            }
        )
    }

    fun login(mobile: String, code: String) {
        val params = HashMap<String, Any>()
        params["phone_number"] = mobile
        params["captcha"] = code
        // Type "1" marks the phone-and-captcha login; loginwx sends "2" to the same
        // repository.login call.
        params["type"] = "1"
        launch(
            {
                loginState.value = 2
                // userInfo is set before state 3, so an observer reacting to 3 can already read
                // userInfo.value.
                userInfo.value = repository.login(params)
                loginState.value = 3
            },
            {
                loginState.value = 4
                // State 4 is set even when the error has no message, in which case no message is
                // shown.
                it.message?.let { msg -> showMessage(msg) }
            },
            showLoading = true
        )
    }

    fun loginwx(wx_open_id: String, nickname: String, head_pic: String) {
        val params = HashMap<String, Any>()
        params["type"] = "2"
        params["wx_open_id"] = wx_open_id
        params["nickname"] = nickname
        params["head_pic"] = head_pic
        launch(
            {
                loginState.value = 2
                userInfo.value = repository.login(params)
                loginState.value = 3
            },
            {
                loginState.value = 4
                it.message?.let { msg -> showMessage(msg) }
            },
            showLoading = true
        )
    }
}
