/*
 * Shows and edits the user's profile: nickname, gender, avatar, birthday and id. On creation it
 * attaches click handlers and observers, then asks the view model to load the user. Each picker or
 * result callback updates the screen at once and passes the new value to the view model, and the
 * title's right action saves through editUserInfo. The activity closes when saveSuccess emits.
 * Nickname editing is a round trip through EditNameActivity, which uses 11 as both the request
 * code and the expected result code.
 */
package com.teltavik.read.ui.user

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.action.ViewClickDelegate
import com.teltavik.read.utils.ImageLoader
import app.util.ChineseUtil
import app.picker.PictureHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityUserInfoBinding
import com.reader.ppxs.free.R
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class UserInfoActivity : VMBaseActivity<ActivityUserInfoBinding, UserInfoViewModel>(){
    /**
     * Builds a new SimpleDateFormat on each call, turning for example 31 December 2005 into
     * "2005-12-31".
     */
    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun getViewBinding(): ActivityUserInfoBinding {
        return ActivityUserInfoBinding.inflate(layoutInflater)
    }

    fun observeViewModel() {
        // The userInfoLiveData observer is already registered by bindListeners, so the loaded user
        // reaches the views.
        viewModel.getUserInfo()
        viewModel.avatarUploaded.observe(this){
            // The right title action is dark once avatarUploaded is true and grey while it is
            // false.
            val color = if (it) {
                "#333333"
            } else {
                "#999999"
            }
            binding.mTitleView.setRightTextColor(Color.parseColor(color))
        }
        viewModel.saveSuccess.observe(this){
            finish()
        }
    }

    fun bindListeners() {
        viewModel.userInfoLiveData.observe(this){
            // A null user is ignored, so the fields keep their current text.
            if (it == null) return@observe
            binding.tvNameContent.text = it.nickname
            binding.tvSexContent.text = ChineseUtil.genderText(it.gender)
            ImageLoader.loadAvatar(binding.ivAvatar, it.head_pic)
            binding.idContent.text = it.user_id.toString()
            binding.tvBirthdayContent.text = it.birthday
        }
        binding.mTitleView.setOnClickLeftListener {
            finish()
        }
        binding.mTitleView.setOnClickRightListener {
            //保存
            viewModel.editUserInfo()
        }
        binding.clAvatar.setOnClickListener(ViewClickDelegate {
            PictureHelper.openGallery(this) { result, _ ->
                val path = PictureHelper.getMediaPath(result[0])
                ImageLoader.load(binding.ivAvatar, path)
                // The preview loads the path even when it is null, but the upload runs only for a
                // non-null path.
                path?.let { viewModel.updateImg(it) }
            }

        })
        binding.clSex.setOnClickListener(ViewClickDelegate {
            showSexPicker()
        })
        binding.clBirthday.setOnClickListener(ViewClickDelegate {
            showBirthdayPicker()
        })
        binding.clName.setOnClickListener(ViewClickDelegate {
            // Passes the current nickname, or an empty string, and request code 11, which
            // onActivityResult matches.
            EditNameActivity.start(this, 11, viewModel.userInfoLiveData.value?.nickname ?: "")
        })
    }

    @SuppressLint("SimpleDateFormat")
    fun showBirthdayPicker() {
        KeyboardUtils.hideSoftInput(this)

        val selectedDate = Calendar.getInstance()
        // Text containing "-" is parsed as yyyy-MM-dd, so "1998-03-07" becomes set(1998, 2, 7).
        // Otherwise the picker starts at month index 11, which is December because Calendar months
        // start at 0.
        if (binding.tvBirthdayContent.text.indexOf("-") != -1) {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(binding.tvBirthdayContent.text.toString())
            val startYear = SimpleDateFormat("yyyy").format(date)
            val startMonth = SimpleDateFormat("MM").format(date)
            val startDay = SimpleDateFormat("dd").format(date)
            // The indexed assignment calls Calendar.set(year, month, day), and the month is
            // lowered by one because Calendar months start at 0.
            selectedDate[Integer.parseInt(startYear), Integer.parseInt(startMonth) - 1] = Integer.parseInt(startDay)
        } else {
            selectedDate[2005, 11] = 31
        }
        val startDate = Calendar.getInstance()
        // Choices run from 1970-01-01 up to the moment the picker opens, since endDate is left at
        // now.
        startDate[1970, 0] = 1
        val endDate = Calendar.getInstance()
        //时间选择器
        val builder = TimePickerView.Builder(this) { date, _ -> //选中事件回调
            val dateStr = formatDate(date)
            // The same "yyyy-MM-dd" text goes to the view model and to the screen, so it can be
            // parsed again next time.
            viewModel.updateBirthday(dateStr)
            binding.tvBirthdayContent.text = dateStr
        }
        builder.setType(TimePickerView.Type.YEAR_MONTH_DAY)
        builder.setSubmitColor(resources.getColor(R.color.colorPrimary))
        builder.setCancelColor(resources.getColor(R.color.colorPrimary))
        builder.setSubCalSize(15)
        builder.setContentSize(20)
        builder.setTitleSize(20)
        builder.setTitleText("请选择时间")
        builder.setOutSideCancelable(true)
        // The wheels wrap around at their ends.
        builder.isCyclic(true)
        builder.setTextColorCenter(Color.BLACK)
        builder.setTitleColor(Color.BLACK)
        builder.setDate(selectedDate)
        builder.setRangDate(startDate, endDate)
        builder.isCenterLabel(false)
        val pvTime = builder.build()
        pvTime.show()
    }

    fun showSexPicker() {
        KeyboardUtils.hideSoftInput(this)
        //条件选择器
        val options1Items = ArrayList<String>()
        options1Items.clear()
        options1Items.add("男")
        options1Items.add("女")
        //条件选择器
        val builder = OptionsPickerView.Builder(
            this
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            val tx = options1Items[options1]
            // Gender is sent as the chosen index as a string, "0" for the first option and "1" for
            // the second, while the screen shows the option's label.
            viewModel.updateGender(options1.toString())
            binding.tvSexContent.text = tx
        }
        builder.setTitleText("请选择性别")
        builder.setSubmitColor(resources.getColor(R.color.colorPrimary))
        builder.setCancelColor(resources.getColor(R.color.colorPrimary))
        builder.setSubCalSize(15)
        builder.setTitleSize(20)
        builder.setTitleColor(Color.BLACK)
        val pvOptions = builder.build()
        pvOptions.setPicker(options1Items)
        pvOptions.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Listeners are bound before observeViewModel calls getUserInfo, so the user-info observer
        // exists before the load starts.
        bindListeners()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> {
                // Only result code 11 is handled. The "content" extra must be present, because the
                // !! below throws on null.
                if (resultCode == 11) {
                    val string = data?.getStringExtra("content")
                    binding.tvNameContent.text = string
                    viewModel.updateNickname(string!!)
                }
            }
        }
    }
}
