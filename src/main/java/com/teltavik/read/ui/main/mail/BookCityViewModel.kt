/*
 * Exposes the cached channel list from AppCache as LiveData, reporting progress through loadState
 * around a launch call that shows no loading indicator.
 */
package com.teltavik.read.ui.main.mail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.CommenFilter

class BookCityViewModel(application: Application) :BaseViewModel(application){

     var channels = MutableLiveData<List<CommenFilter>>()

    val loadState = MutableLiveData<Int>() // 2: 加载中, 3: 加载成功, 4: 加载失败

    fun loadChannels() {
        // Set before launch so observers see the loading state first.
        loadState.value = 2
        launch(
            {
               // When AppCache.channels is null, channels keeps its previous value, yet loadState
               // still becomes 3.
               AppCache.channels?.let {
                   channels.value  = it
               }

                loadState.value = 3
            },
            {
                // 处理错误信息
                loadState.value = 4
            },
            showLoading = false
        )
    }
}
