/*
 * Sends user feedback through the repository. updateImg uploads each picked image and appends its
 * URL to imageUrls, and feedback joins those URLs with commas and submits them with selectedType,
 * the text and the phone number, reporting progress through status.
 */
package com.teltavik.read.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.novel.core.upload.ImageUploader
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.repository.UserRepository

class FeedBackViewModel(application: Application) : BaseViewModel(application) {

    val repository by lazy { UserRepository() }
    val status = MutableLiveData<Int>()
    var selectedType = 0
    val imageUrls = arrayListOf<String>()

    // status: 2 while sending, 3 when sent, 4 on failure
    fun feedback(content:String,tel:String){
        launch({
            status.value = 2
            // Only images whose upload has already finished are in imageUrls, so a send started
            // before updateImg completes leaves that image out.
            repository.feedback(selectedType,content,imageUrls.joinToString(","),tel)
            status.value = 3
        }, {
            status.value = 4
        })
    }

    fun updateImg(url:String){
        launch({
            val ui = ImageUploader.upload(url)
            imageUrls.add(ui.url)
        },{ it.message?.let { msg -> showMessage(msg) } })
    }
}
