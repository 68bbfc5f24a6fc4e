/*
 * Holds the signed-in user's profile for an edit screen and collects edited fields into `changes`,
 * which `editUserInfo` sends to the repository in one request. `getUserInfo` should run first: it
 * fills `userInfoLiveData` and the cache, and the update methods only change the bean once it is
 * loaded. Edits change the bean's fields in place, so observers of `userInfoLiveData` are not
 * notified by them.
 */
package com.teltavik.read.ui.user

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.novel.core.upload.ImageUploader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltavik.read.base.BaseViewModel
import com.solbeno.network.AppCache
import com.solbeno.network.model.UserInfoBean
import com.solbeno.network.repository.UserRepository

class UserInfoViewModel (application: Application) : BaseViewModel(application) {
    private val repository by lazy { UserRepository() }
    var userInfoLiveData = MutableLiveData<UserInfoBean?>()
    var avatarUploaded = MutableLiveData<Boolean>()
    var saveSuccess = MutableLiveData<Boolean>()
    /**
     * Keys are the server field names; a later edit to the same field overwrites the earlier
     * value, so only the latest value is sent.
     */
    val changes = hashMapOf<String, Any>()
    /**
     * 更新日期
     */
    fun updateBirthday(date: String) {
        changes["birthday"] = date
        userInfoLiveData.value?.birthday = date
    }

    fun updateNickname(nickname: String) {
        changes["nickname"] = nickname
        userInfoLiveData.value?.nickname = nickname
    }

    fun updateGender(gender: String) {
        changes["gender"] = gender
        // `changes` keeps the string, while the bean stores an Int; a non-numeric string makes
        // `toInt()` throw.
        userInfoLiveData.value?.gender = gender.toInt()
    }
    /**
     * 更新用户信息
     */
    fun editUserInfo() {
        // On success the edited bean replaces the cached user, an "UP_USER" event tells other
        // screens to refresh, and `saveSuccess` fires.
        launch(block = {
            repository.editUserInfo(changes)
            AppCache.user = userInfoLiveData.value
            showMessage("保存成功")
            LiveEventBus.get<Boolean>("UP_USER").post(true)
            saveSuccess.value = true
        }, error = { it.message?.let { msg -> showMessage(msg) } })
    }
    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        launch(block = {
            userInfoLiveData.value = repository.getUserInfo()
            AppCache.user = userInfoLiveData.value
            changes["nickname"] = userInfoLiveData.value?.nickname!!
        }, error = { it.message?.let { msg -> showMessage(msg) } })
    }

    /**
     * 更新头像
     */
    fun updateImg(url: String) {
        // Uploads the local image first; only the returned URL is stored in the bean and in
        // `changes`, so the new avatar is saved only when `editUserInfo` runs.
        launch(block = {
            val resultUrl = ImageUploader.upload(url).url
            avatarUploaded.value = true
            userInfoLiveData.value?.head_pic = resultUrl
            changes["head_pic"] = resultUrl
        }, error = { it.message?.let { msg -> showMessage(msg) } })
    }
}
