package com.teltavik.read.ui.user

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.action.ViewClickDelegate
import app.novel.core.utils.ImageLoader
import app.novel.core.utils.viewmodel.getViewModel
import app.toolkit.core.GenderUtil
import app.picker.PictureHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityUserInfoBinding
import com.reader.ppxs.free.R
import e.d.a.a
import e.d.a.b
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserInfoActivity : VMBaseActivity<ActivityUserInfoBinding, UserInfoViewModel>(){
    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun getViewBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): UserInfoViewModel {
        return getViewModel(UserInfoViewModel::class.java)
    }

    fun observeViewModel() {
        getViewModel().getUserInfo()
        getViewModel().avatarUploaded.observe(this){
            val color = if (it) {
                "#333333"
            } else {
                "#999999"
            }
            binding.titleView.setRightTextColor(Color.parseColor(color))
        }
        getViewModel().saveSuccess.observe(this){
            finish()
        }
    }

    fun bindListeners() {
        getViewModel().userInfoLiveData.observe(this){
            binding.nameContentText.text = it.nickname
            binding.sexContentText.text = GenderUtil.genderText(it.gender)
            ImageLoader.loadCircle(binding.ivAvatar, it.head_pic)
            binding.idText.text = it.user_id.toString()
            binding.birthdayContentText.text = it.birthday
        }
        binding.titleView.setOnClickLeftListener {
            finish()
        }
        binding.titleView.setOnClickRightListener {
            //保存
            getViewModel().editUserInfo()
        }
        binding.clAvatar.setOnClickListener(ViewClickDelegate {
            PictureHelper.openGallery(this) { result, _ ->
                val path = PictureHelper.getMediaPath(result[0])
                ImageLoader.loadImage(binding.ivAvatar, path)
                path?.let { getViewModel().updateImg(it) }
            }

        })
        binding.clSex.setOnClickListener(ViewClickDelegate {
            showSexPicker()
        })
        binding.clBirthday.setOnClickListener(ViewClickDelegate {
            showBirthdayPicker()
        })
        binding.clName.setOnClickListener(ViewClickDelegate {
            EditNameActivity.start(this, 11, getViewModel().userInfoLiveData.value?.nickname!!)
        })
    }

    @SuppressLint("SimpleDateFormat")
    fun showBirthdayPicker() {
        KeyboardUtils.c(this)

        val selectedDate = Calendar.getInstance()
        if (binding.tvBirthday.text.indexOf("-") != -1) {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(binding.tvBirthday.text.toString())
            val startYear = SimpleDateFormat("yyyy").format(date)
            val startMonth = SimpleDateFormat("MM").format(date)
            val startDay = SimpleDateFormat("dd").format(date)
            selectedDate[Integer.parseInt(startYear), Integer.parseInt(startMonth) - 1] = Integer.parseInt(startDay)
        } else {
            selectedDate[2005, 11] = 31
        }
        val startDate = Calendar.getInstance()
        startDate[1970, 0] = 1
        val endDate = Calendar.getInstance()
        //时间选择器
        val builder = b.a(this) { date, _ -> //选中事件回调
            val dateStr = formatDate(date)
            getViewModel().updateBirthday(dateStr)
            binding.birthdayContentText.text = dateStr
        }
        builder.Z(b.c.YEAR_MONTH_DAY)
        builder.U(resources.getColor(R.color.colorPrimary))
        builder.O(resources.getColor(R.color.colorPrimary))
        builder.T(15)
        builder.P(20)
        builder.X(20)
        builder.Y("请选择时间")
        builder.R(true)
        builder.N(true)
        builder.V(-0x1000000)
        builder.W(-0x1000000)
        builder.Q(selectedDate)
        builder.S(startDate, endDate)
        builder.M(false)
        val pvTime = builder.L()
        pvTime.s()
    }

    fun showSexPicker() {
        KeyboardUtils.c(this)
        //条件选择器
        val options1Items = ArrayList<String>()
        options1Items.clear()
        options1Items.add("男")
        options1Items.add("女")
        //条件选择器
        val builder = a.a_2(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            val tx = options1Items[options1]
            getViewModel().updateGender(options1.toString())
            binding.sexContentText.text = tx
        }
        builder.O("请选择性别")
        builder.L(resources.getColor(R.color.colorPrimary))
        builder.J(resources.getColor(R.color.colorPrimary))
        builder.K(15)
        builder.N(20)
        builder.M(-0x1000000)
        val pvOptions = builder.I()
        pvOptions.x(options1Items)
        pvOptions.s()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        bindListeners()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> {
                if (resultCode == 11) {
                    val string = data?.getStringExtra("content")
                    binding.nameContentText.text = string
                    getViewModel().updateNickname(string!!)
                }
            }
        }
    }
}
