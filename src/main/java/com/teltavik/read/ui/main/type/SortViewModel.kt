package com.teltavik.read.ui.main.type

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solbeno.network.model.FenleiListBean
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.base.BaseViewModel

class SortViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { BookRepository() }

    //分类列表
    val sortData = MutableLiveData<FenleiListBean>()

    /*加载频道的分类 /api/v1/category*/
    fun getSort(channelId: Int) {
        launch({
            // Set on the main thread, since launch runs the block there; a failure leaves sortData
            // unchanged because no error handler is passed.
            sortData.value = repository.getSort(channelId)
        })
    }
}
