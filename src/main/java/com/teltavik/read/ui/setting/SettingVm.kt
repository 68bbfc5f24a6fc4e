/*
 * Holds settings-screen state: logout calls the user repository, then clears the stored login flag
 * and the cached token and user, and sysInit loads system init data into LiveData without a
 * loading indicator.
 */
package com.teltavik.read.ui.setting

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.util.PrefsUtil

import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.SysInitBean
import com.solbeno.network.repository.BookRepository
import com.solbeno.network.repository.UserRepository

class SettingVm(application: Application) : BaseViewModel(application) {
    private val userRepository: UserRepository by lazy { UserRepository() }
    private val bookRepository: BookRepository by lazy { BookRepository() }

    val loginState: MutableLiveData<Boolean> = MutableLiveData()
    val initialized: MutableLiveData<Boolean> = MutableLiveData()

    val sysInit: MutableLiveData<SysInitBean> = MutableLiveData()

    fun logout() {
        launch({
            userRepository.getLogout()
            // Local session data is cleared only after the logout request returns, so loginState
            // becomes true only after that.
            PrefsUtil.putString("is_login", "0")
            AppCache.token = null
            AppCache.user = null
            loginState.value = true
        }, {
            loginState.value = false
        })
    }

    fun sysInit() {
        launch({
            val resp = bookRepository.sysInit()
            sysInit.value = resp
            // Set after the data is stored, so observers can tell the init data has arrived.
            initialized.value = true
        }, showLoading = false)
    }
}
