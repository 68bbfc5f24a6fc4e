/*
 * Collects feedback text, an optional contact field, one feedback type and up to four photos, then
 * sends them through FeedBackViewModel. The type options come from the cached feedback_type
 * config, and the first option is selected by default. Each photo's local path is stored in
 * imagePaths and passed to viewModel.updateImg. Submitting checks that the text is not blank and
 * then calls viewModel.feedback. The activity reacts to status codes 2, 3 and 4 by showing the
 * loading dialog, by reporting success and closing, or by dismissing the dialog.
 */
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
import com.teltavik.read.utils.ImageLoader
import app.picker.PictureHelper

/**
 * 意见反馈
 */
class FeedBackActivity : VMBaseActivity<ActivityFeedBackBinding, FeedBackViewModel>() {

    /**
     * ImgAdapter is an inner class, so it can reach imagePaths, viewModel and updateImageList
     * directly.
     */
    private var imgAdapter = ImgAdapter()
    private var feedTypeAdapter = FeedTypeAdapter()
    /**
     * The order of this list matches the grid positions, because updateImageList places the paths
     * first and the add tile last.
     */
    val imagePaths = ArrayList<String>() //已选择的本地图片


    override fun getViewBinding() = ActivityFeedBackBinding.inflate(layoutInflater)
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        /**检查输入点击提交*/
        binding.buttonReport.setOnClickListener {
            // The text is trimmed before the check, so input made only of whitespace counts as
            // empty. The contact field is not checked at all.
            if (TextUtils.isEmpty(binding.etFeed.text.toString().trim())) {
                //提示：反馈内容不能为空
                val string = getString(R.string.feedback_not_empty)
                val toast = Toast.makeText(this, string, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }

            viewModel.feedback(
                binding.etFeed.text.toString().trim(),
                binding.etTel.text.toString().trim()
            )
        }
        // Any status other than 2, 3 or 4 is ignored.
        viewModel.status.observe(this, { type ->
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

        binding.mTitleView.setOnClickLeftListener { finish() }
        initViews()
    }

    private fun initViews() {
        // Four columns match the four-photo cap, so a full set fills exactly one row.
        binding.rlvPic.layoutManager = GridLayoutManager(this, 4)
        binding.rlvPic.adapter = imgAdapter
        updateImageList()

        binding.rlvFeedtypes.layoutManager = GridLayoutManager(this, 3)
        binding.rlvFeedtypes.adapter = feedTypeAdapter
        // If the cached config or its type list is missing, selectedType keeps its previous value.
        var feedTypes = AppCache.sysInitBean?.commom_config?.feedback_type
        if (feedTypes != null && feedTypes.size > 0) {
            viewModel.selectedType = feedTypes[0].id
        }

        feedTypeAdapter.setList(feedTypes)

        // A tap stores the chosen type's id and moves the highlight. notifyDataSetChanged redraws
        // every cell, so the previously selected cell loses its highlight.
        feedTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val feedType = adapter.getItem(position) as CommenFilter
            viewModel.selectedType = feedType.id
            feedTypeAdapter.setSelectedPosition(position)
            feedTypeAdapter.notifyDataSetChanged()
        }

        binding.etFeed.addTextChangedListener(textWatcher)

    }

    /**
     * The list shown in the grid is rebuilt from imagePaths each time. With 2 paths it becomes
     * [p1, p2, ""], and the trailing "" shows the add tile. With 4 paths only the photos are
     * shown, so no more can be added.
     */
    private fun updateImageList() {
        val newDataList = ArrayList<String>()
        newDataList.addAll(imagePaths)
        if (imagePaths.size < 4) {
            newDataList.add("")
        } else {
            newDataList.remove("")
        }
        imgAdapter.setList(newDataList)
    }


    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // While the feedback field is empty, the submit button turns grey and is made
        // non-clickable; any text turns it red and clickable again.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s)) {
                binding.buttonReport.setBackgroundResource(R.drawable.shap_grey_status_4)
                binding.buttonReport.setTextColor(resources.getColor(R.color.white))
                binding.buttonReport.isClickable = false
            } else {
                binding.buttonReport.setBackgroundResource(R.drawable.shap_red_status_4)
                binding.buttonReport.setTextColor(resources.getColor(R.color.white))
                binding.buttonReport.isClickable = true
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    inner class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_img) {

        override fun convert(holder: BaseViewHolder, item: String) {


            val addLayout = holder.getView<RelativeLayout>(R.id.addLayout)

            // An empty string marks the add tile; every other item is a local image path.
            if (item.isEmpty()) {
                addLayout.visibility = View.VISIBLE
                addLayout.setOnClickListener {
                    // Only the first selected photo is used. Its path is stored and the grid is
                    // refreshed before the upload starts; a null path adds nothing and uploads
                    // nothing.
                    PictureHelper.takePhoto(this@FeedBackActivity) { selectedPhotos, fileNames ->
                        var iPath = PictureHelper.getMediaPath(selectedPhotos[0])
                        if (iPath != null) {
                            imagePaths.add(iPath)
                        }
                        updateImageList()
                        if (iPath != null) {
                            viewModel.updateImg(iPath)
                        }
                    }
                }
            } else {
                addLayout.visibility = View.GONE
                val ivImg = holder.getView<ImageView>(R.id.iv_img)
                ImageLoader.load(ivImg, item)
                val deleteImg = holder.getView<ImageView>(R.id.iv_delete)
                deleteImg.setOnClickListener {
                    //删除
                    val pos = holder.adapterPosition
                    imagePaths.removeAt(pos)
                    // viewModel.imageUrls can be shorter than imagePaths, so the same index is
                    // only removed from it when it exists.
                    if (pos < viewModel.imageUrls.size) viewModel.imageUrls.removeAt(pos)
                    updateImageList()
                }
            }

        }
    }

}
