/*
 * Fetches search data (the hot list, suggestions for a keyword and paged book results) from the
 * shared API service. Each call runs on the IO dispatcher and returns what apiData() yields, as a
 * SearchResultBean.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.SearchResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchRepository {

    suspend fun getHot(): SearchResultBean {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.getHot().apiData()
        }
    }

    suspend fun getSuggetData(kw: String): SearchResultBean {
        return withContext(Dispatchers.IO) {
            ServiceCreator.apiService.getSuggetData(kw).apiData()
        }
    }

     /**
     * 搜索小说
     */
    suspend fun searchBook(
        keywords: String,
        update_status: Int,
        words_status: Int,
        sort: Int,
        page: Int
    ): SearchResultBean {
        return withContext(Dispatchers.IO) {
            // The filters and page are passed through unchanged, in the order they are declared.
            ServiceCreator.apiService.searchBook(keywords,update_status, words_status, sort,page).apiData()
        }
    }
}
