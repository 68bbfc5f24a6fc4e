/*
 * Fetches the end-screen recommendations. recommend() runs repository.recommend(3) inside
 * BaseViewModel.launch without a loading dialog, publishes the result through recommendData, and
 * only logs failures.
 */
package com.teltavik.read.ui.end

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.model.RecommendResp
import com.solbeno.network.repository.HomeRepository
import com.orhanobut.logger.Logger

class EndRecommendVm(application: Application) : BaseViewModel(application) {
    /**
     * The repository is created lazily, on the first recommend call.
     */
    private val repository by lazy { HomeRepository() }
    /**
     * This value is only set on success, so observers receive nothing after an error.
     */
    val recommendData = MutableLiveData<RecommendResp>()
    fun recommend() {
        launch(block = {
            recommendData.value = repository.recommend(3)
        }, error = {
            Logger.e(it.message.toString())
        }, showLoading = false)
    }
}
