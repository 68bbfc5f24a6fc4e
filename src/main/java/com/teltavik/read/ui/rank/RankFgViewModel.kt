/*
 * Loads one rank list page by page for a rank screen. loadArguments reads the book type and the
 * chosen rank id, loadBook fetches page 1, and loadMore appends later pages of 15 items each.
 * Progress is posted through loadState and the items through rankList.
 */
package com.teltavik.read.ui.rank

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.CommenFilter
import com.solbeno.network.model.RankItem
import com.solbeno.network.repository.BookRepository
import com.orhanobut.logger.Logger

class RankFgViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { BookRepository() }
    val categoryFilters = MutableLiveData<List<CommenFilter>>()
    val rankList= MutableLiveData<List<RankItem>>()
    val rankType= MutableLiveData<Int>() //排行id

    var type=1
        private set
    var selectedIndex=0

    var page=1
    val loadState= MutableLiveData<Int>()//2下拉刷新 3下拉刷新完成 4下拉刷新失败 5加载更多 6加载更多完成 7加载更多失败 8没有更多数据

    /**
     * Set only when loadBook succeeds, so loadMore must wait until a first load has finished.
     */
    private lateinit var mList:MutableList<RankItem>

    fun loadArguments(arguments: Bundle) {
        type=arguments.getInt("type",1)
        var location_id=arguments.getInt("location_id",-1)
        var filter=AppCache.sysInitBean?.commom_config?.rank_type
        categoryFilters.value=filter
        // A value of -1 means no rank was passed. In that case the first filter's id is used, or 0
        // when the config list is null.
        if(location_id==-1){
            rankType.value=categoryFilters.value?.get(0)?.id?:0
        }else{
            // Points selectedIndex at the filter whose id matches, and keeps the old value when
            // nothing matches. This branch needs the filter list to be non-null.
            for(index in 0..(categoryFilters.value!!.lastIndex)){
                if(categoryFilters.value?.get(index)?.id==location_id){
                    selectedIndex=index
                    break
                }
            }
            rankType.value=location_id
        }
    }
    fun loadBook() {
        page=1
        launch({
            loadState.value=2
            var t=repository.rankBook(type,rankType.value!!,page,15)
            mList= t.list.toMutableList()
            rankList.value=mList
            loadState.value=3
        },{
            Logger.d(it.message.toString())
            loadState.value=4

        }, showLoading = false)
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        launch({
            loadState.value=5
            // The page advances before the request and steps back on failure, so a retry asks for
            // the same page. With total_page 3, the second loadMore reaches page 3 and posts 6 and
            // then 8.
            page++
            var t=repository.rankBook(type,rankType.value!!,page,15)
            mList.addAll(t.list)
            rankList.value=mList
            loadState.value=6
            if(page>=t.total_page){
                loadState.value=8
            }
        },{
            page--
            loadState.value=7

        })
    }


}
