/*
 * Fetches home and store data through ServiceCreator's shared apiService and passes each reply
 * through apiData(). Every call is a suspend function that switches to the IO dispatcher for the
 * request, so callers may invoke it from the main thread and get the result back in their own
 * context.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.AppUpdateResp
import com.solbeno.network.model.BookStoreContentResult
import com.solbeno.network.model.BookStoreResult
import com.solbeno.network.model.RecommendResp
import com.teltavik.read.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeRepository {

    suspend fun recommend(type: Int): RecommendResp = withContext(Dispatchers.IO) {
        ServiceCreator.apiService.recommend(type).apiData()
    }

    suspend fun appUpdate(): AppUpdateResp = withContext(Dispatchers.IO) {
        // The installed version code from App is the only argument sent.
        ServiceCreator.apiService.appUpdate(App.versionCode).apiData()
    }

    suspend fun getHomeBook(channelId: String): BookStoreResult = withContext(Dispatchers.IO) {
        ServiceCreator.apiService.getBookStoreList(channelId).apiData()
    }

    suspend fun getHomeTagContentBook(tagId: String): BookStoreContentResult = withContext(Dispatchers.IO) {
        ServiceCreator.apiService.getHomeTagContentBook(tagId).apiData()
    }

    suspend fun getLoadMoreBook(page: Int): BookStoreContentResult = withContext(Dispatchers.IO) {
        // The page size is fixed at 10; page is passed through unchanged, so the caller decides
        // where numbering starts.
        ServiceCreator.apiService.getLoadMoreBook(page, 10).apiData()
    }
}
