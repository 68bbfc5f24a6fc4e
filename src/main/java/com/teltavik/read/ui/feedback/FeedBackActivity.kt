package com.teltavik.read.ui.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityFeedBackBinding
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.model.CommenFilter
import app.novel.core.utils.ImageLoader
import app.novel.core.utils.ext.obtainViewModel
import app.picker.PictureHelper

/**
 * 意见反馈
 */
class FeedBackActivity : VMBaseActivity<ActivityFeedBackBinding, FeedBackViewModel>() {

    private var imgAdapter = ImgAdapter()
    private var feedTypeAdapter = FeedTypeAdapter()
    val imagePaths = ArrayList<String>() //已选择的本地图片


    override fun getViewBinding() = ActivityFeedBackBinding.inflate(layoutInflater)
    override fun obtainViewModel() = obtainViewModel(FeedBackViewModel::class.java)
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        /**检查输入点击提交*/
        binding.reportButton.setOnClickListener {
            if (TextUtils.isEmpty(binding.feedEt.text.toString().trim())) {
                //提示：反馈内容不能为空
                val string = getString(R.string.feedback_not_empty)
                val toast = Toast.makeText(this, string, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            vm.feedback(
                binding.feedEt.text.toString().trim(),
                binding.telEt.text.toString().trim()
            )
        }
        vm.status.observe(this, { type ->
            when (type) {
                2 -> {
                    showLoadingDialog()
                }
                3 -> {
                    dismissLoadingDialog()
                    //提示：反馈成功
                    val string = getString(R.string.feedback_success)
                    val toast = Toast.makeText(this, string, Toast.LENGTH_SHORT)
                    toast.show()
                    finish()
                }
                4 -> {
                    dismissLoadingDialog()
                }
            }
        })

        binding.titleView.setOnClickLeftListener { finish() }
        initViews()
    }

    private fun initViews() {
        binding.picRecycler.layoutManager = GridLayoutManager(this, 4)
        binding.picRecycler.adapter = imgAdapter
        updateImageList()

        binding.feedTypesRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.feedTypesRecycler.adapter = feedTypeAdapter
        var feedTypes = AppCache.sysInitBean?.commom_config?.feedback_type
        if (feedTypes != null && feedTypes.size > 0) {
            vm.selectedType = feedTypes[0].id
        }

        feedTypeAdapter.setData(feedTypes)

        feedTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val get = adapter.getItem(position) as CommenFilter
            vm.selectedType = get.id
            feedTypeAdapter.setSelectedPosition(position)
            feedTypeAdapter.notifyDataSetChanged()
        }

        binding.feedEt.addTextChangedListener(textWatcher)

    }

    private fun updateImageList() {
        val newDataList = ArrayList<String>()
        newDataList.addAll(imagePaths)
        if (imagePaths.size < 4) {
            newDataList.add("")
        } else {
            newDataList.remove("")
        }
        imgAdapter.setData(newDataList)
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s)) {
                binding.reportButton.setBackgroundResource(R.drawable.shap_grey_status_4)
                binding.reportButton.setTextColor(resources.getColor(R.color.white))
                binding.reportButton.isClickable = false
            } else {
                binding.reportButton.setBackgroundResource(R.drawable.shap_red_status_4)
                binding.reportButton.setTextColor(resources.getColor(R.color.white))
                binding.reportButton.isClickable = true
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    inner class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_img) {

        override fun convert(holder: BaseViewHolder, item: String) {


            val addLayout = holder.getView<RelativeLayout>(R.id.addLayout)

            if (item.isEmpty()) {
                addLayout.visibility = View.VISIBLE
                addLayout.setOnClickListener {
                    PictureHelper.takePhoto(this@FeedBackActivity) { selectedPhotos, fileNames ->
                        var iPath = PictureHelper.getMediaPath(selectedPhotos[0])
                        if (iPath != null) {
                            imagePaths.add(iPath)
                        }
                        updateImageList()
                        if (iPath != null) {
                            vm.uploadImage(iPath)
                        }
                    }
                }
            } else {
                addLayout.visibility = View.GONE
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                ImageLoader.loadPath(ivImg, item)
                val deleteImg = holder.getView<ImageView>(R.id.iv_delete)
                deleteImg.setOnClickListener {
                    //删除
                    imagePaths.removeAt(holder.adapterPosition)
                    updateImageList()
                }
            }

        }
    }

}
