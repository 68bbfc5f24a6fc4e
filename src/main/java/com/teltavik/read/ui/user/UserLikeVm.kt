/*
 * Sends the chosen reading preference and reports progress through `likeState`. The state is 2
 * while the request runs, 3 after success once the cached user's `read_preference` is updated, and
 * 4 on error.
 */
package com.teltavik.read.ui.user

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.Default
import com.solbeno.network.repository.UserRepository

class UserLikeVm(application: Application) : BaseViewModel(application) {
    private val repository by lazy { UserRepository() }
    var likeResult = MutableLiveData<Default>()
    val likeState = MutableLiveData<Int>()

    //设置阅读偏好
    fun setLikeType(type: Int) {
        // Set before `launch` so observers show loading before the request begins.
        likeState.value = 2

        launch(block = {
            likeResult.value = repository.setReadPreference(type)
            AppCache.user?.read_preference = type
            likeState.value = 3

        }, error = {
            likeState.value = 4

        }, showLoading = true)
    }

}
