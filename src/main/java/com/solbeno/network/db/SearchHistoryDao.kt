/*
 * Stores search history rows keyed by their key column and returns the 15 newest by saveTime.
 */
package com.solbeno.network.db

import com.solbeno.network.db.entity.SearchHistory

import org.litepal.LitePal

class SearchHistoryDao {

    fun insert(searchHistory: SearchHistory, key:String) {
        searchHistory.saveOrUpdate("key=?",key)
    }

    fun deleteAll() {
        LitePal.deleteAll(SearchHistory::class.java)
    }

    fun getListByTime(): MutableList<SearchHistory>? {
        return LitePal.order("saveTime desc").limit(15).find(SearchHistory::class.java)
    }
}
