/*
 * Holds bookshelf state for the UI as LiveData. delete removes books through the repository and
 * then reloads the shelf. getShujiaList fetches the shelf, publishes it with loadState going 2
 * then 3, and caches it in PrefsManager. If the second block given to launch runs, the cached
 * shelf is shown when one exists and loadState becomes 4.
 */
package com.teltavik.read.ui.main.bookshelf

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.PrefsManager
import com.solbeno.network.model.Default
import com.solbeno.network.model.ShujiaBean
import com.solbeno.network.repository.BookRepository

class BookViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created on first use, then reused for every call from this view model.
     */
    private val repository: BookRepository by lazy { BookRepository() }

    //书架数据
    val shelfData=MutableLiveData<ShujiaBean>()
    //删除完成
    val deleteDone=MutableLiveData<Boolean>()
    /*书架加载状态*/
    val loadState=MutableLiveData<Int>()//2正在加载 3请求成功 4请求失败
    //删除图书
    fun delete(bookIds:String){
       launch({

           repository.deleteShujia(bookIds)
           // Also set in the second block, so observers see completion whether or not the delete
           // went through.
           deleteDone.value=true
           // Reloads so shelfData no longer lists the deleted books.
           getShujiaList()
       },{
           deleteDone.value=true
       })
    }
    /*加载书架数据*/
    fun getShujiaList(){
        launch({

            loadState.value=2
            val shujiaBean=repository.getShujiaList()

            shelfData.value=shujiaBean

            // Set after shelfData, so an observer reacting to state 3 already has the new shelf.
            loadState.value=3

            //缓存书架数据
            PrefsManager.setCacheShelf(shelfData.value)

        },{

            //请求失败时使用缓存的书架数据
            val shelf=PrefsManager.getCacheShelf()
            // With no cached shelf, shelfData keeps whatever value it last held.
            if (shelf!=null){
                shelfData.value=shelf
            }
            loadState.value=4
        })
    }

}
