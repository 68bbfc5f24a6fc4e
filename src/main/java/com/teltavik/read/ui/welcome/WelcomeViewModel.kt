/*
 * Runs the startup sysInit request for WelcomeActivity and reports it through two LiveData:
 * statusLiveData becomes 2 before the call, then 3 on success or 4 on failure, while
 * sysInitLiveData receives the result.
 */
package com.teltavik.read.ui.welcome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.model.SysInitBean
import com.solbeno.network.repository.BookRepository
import com.orhanobut.logger.Logger

class WelcomeViewModel(application: Application) : BaseViewModel(application) {
    private val bookRepository by lazy {
        BookRepository()
    }
    // 2：开始请求，3：请求成功，4：请求失败
    val statusLiveData = MutableLiveData<Int>()
    val sysInitLiveData = MutableLiveData<SysInitBean>()

    fun sysInit() {
        launch(
            {
                statusLiveData.value = 2
                // The bean is published before status 3, so observers see the data before the
                // success status.
                val bean = bookRepository.sysInit()
                sysInitLiveData.value = bean
                statusLiveData.value = 3
            },{
                Logger.d(it.message.toString())
                statusLiveData.setValue(4)
            }
        )
    }
}
