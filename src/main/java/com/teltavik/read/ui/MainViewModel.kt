/*
 * Drives the main screen's start-up dialogs through LiveData that the UI observes. checkAppUpdate
 * fetches update info and, only if that call fails, continues to launch(), which reads a stored
 * password code. A valid code loads a book's detail and raises the recommend dialog. Otherwise
 * decideRecommend either loads recommendations or sets dialogState to 2, based on a preference.
 * When no code is stored yet, the check repeats once after one second before falling back.
 */
package com.teltavik.read.ui

import android.app.Application
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.PrefsManager
import com.solbeno.network.model.AppUpdateResp
import com.solbeno.network.model.BookDetailBean
import com.solbeno.network.model.RecommendResp
import com.solbeno.network.repository.BookRepository
import com.solbeno.network.repository.HomeRepository
import com.orhanobut.logger.Logger
import lib.share.code.store.PasswordCodeStore

class MainViewModel(application: Application):BaseViewModel(application) {

    private val homeRepo by lazy {
        HomeRepository()
    }

    private val bookRepo by lazy {
        BookRepository()
    }

    var appUpdate = MutableLiveData<AppUpdateResp>()
    val recommend = MutableLiveData<RecommendResp>()

    /**
     * decideRecommend also sets this to 2 when the preference flag is nonzero.
     */
    val dialogState = MutableLiveData(0)//不弹,1弹

    var bookDetail = MutableLiveData<BookDetailBean>()//书籍详情
    var chapterId = 0

    fun openRecommendDialog(bookId : Int, chapterId : Int) {
        try {
            PasswordCodeStore.setCode("")
            launch(
                {
                    // Detail and chapterId are stored before dialogState changes, so an observer
                    // reacting to 1 finds both ready.
                    bookDetail.value = bookRepo.getBookInfo(bookId.toLong())
                    this@MainViewModel.chapterId = chapterId
                    dialogState.value = 1
                }, {
                    Log.e("error",it.message.toString())
                })
        } catch (e: Exception) {
        }
    }

    fun addToBookshelf(bookId: String) {
        launch({
            bookRepo.joinShujia(bookId)
            LiveEventBus.get<Boolean>("UP_SHELF").post(true)
            LiveEventBus.get<Boolean>("ADD_SHELF").post(true)
        }, {
        })
    }


    //检查更新
    fun checkAppUpdate() {
        // The start-up chain into launch() runs only from the error handler, so a successful
        // update check never reaches it.
        launch({
            appUpdate.value = homeRepo.appUpdate()
        }, { launch() })
    }

    fun launch() {

        checkPasswordCode()
    }

    fun decideRecommend() {
            with(PrefsManager) {
                if (getTeadyShow() == 0) {
                    loadRecommend()
                } else  {
                    dialogState.value = 2
                }
            }
    }
    fun checkPasswordCode() {
        val code = PasswordCodeStore.getCode()
        if (!TextUtils.isEmpty(code)) {
            val codes = code?.split("#")
            // Only the shape novel#<bookId>#<chapterId> passes, since parts 1 and 2 must parse as
            // integers; novel#12#34 opens book 12 at chapter 34.
            if (codes!!.contains("novel") && codes.size == 3 && codes[1].toIntOrNull() != null && codes[2].toIntOrNull() != null) {
                openRecommendDialog(codes[1].toInt(),codes[2].toInt())
                PasswordCodeStore.setCode("")
            } else {
                decideRecommend()
            }
        } else {
            // An empty code gets a single retry after 1000 ms; handlePasswordCode falls back to
            // decideRecommend instead of scheduling again.
            Handler().postDelayed({
                handlePasswordCode()
            }, 1000L)
        }
    }
    fun handlePasswordCode() {
        val code = PasswordCodeStore.getCode()
        if (!TextUtils.isEmpty(code)) {
            val codes = code?.split("#")
            if (codes!!.contains("novel") && codes.size == 3 && codes[1].toIntOrNull() != null && codes[2].toIntOrNull() != null) {
                openRecommendDialog(codes[1].toInt(),codes[2].toInt())
                PasswordCodeStore.setCode("")
            } else {
                decideRecommend()
            }
        } else {
            decideRecommend()
        }
    }

    fun loadRecommend() {
        launch(
            {
                recommend.value = homeRepo.recommend(2)
            }, {
                Logger.d(it.message.toString())
            })
    }
}
