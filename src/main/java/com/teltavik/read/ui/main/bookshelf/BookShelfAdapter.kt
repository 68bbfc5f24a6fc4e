/*
 * Adapts shelf items of several view types to list, grid and native-ad rows, and keeps a selection
 * set for an edit mode. Taps in edit mode toggle selection and post a ShujiaChangeEvent; taps
 * outside edit mode open the reader. Long-presses post a ShujiaDeleteEvent. The bind methods read
 * editMode and selectedItems on every bind, so changes to them show only after a notify call.
 * toggleSelection notifies one row, while selectAll and clearSelection redraw everything.
 */
package com.teltavik.read.ui.main.bookshelf

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.read.event.ShujiaChangeEvent
import com.teltavik.read.event.ShujiaDeleteEvent
import app.stat.StatHelper
import app.ui.shelf.adapter.ShelfItem
import com.teltavik.read.ui.read.ReadBookActivity
import com.teltavik.read.utils.ImageLoader
import com.solbeno.network.model.ShelfBookBean
import com.reader.ppxs.free.R
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class BookShelfAdapter :
    BaseMultiItemQuickAdapter<ShelfItem, BaseViewHolder>() {

    /**
     * Called only from toggleSelection with the new selection size; selectAll and clearSelection
     * do not call it.
     */
    interface SelectionListener {
        fun onCountChanged(count: Int)
    }

    var selectionListener: SelectionListener? = null
    /**
     * Only the value 1 turns on selection boxes and tap-to-select; any other value is normal mode.
     * Assigning it does not redraw rows by itself.
     */
    var editMode = 0
    val selectedItems = arrayListOf<ShelfItem>()

    init {

        // Maps item-type ids to layouts; convert binds only types 0, 1 and 2.
        addItemType(0, R.layout.lt_shu_jia_list)
        addItemType(1, R.layout.lt_shu_jia_grid)
        addItemType(7, R.layout.item_sj_item_banner)
        addItemType(2, R.layout.lt_shu_jia_list_nt_ad)

        setOnItemClickListener { adapter, view, i ->
            val item = adapter.getItem(i) as ShelfItem

            when (item.itemType) {
                0, 1 -> {

                    val mItedata = item.shelfBook
                    mItedata?.let {
                        if (editMode == 1) {
                            // Books with an id of 0 or less cannot be selected, and no change
                            // event is posted for them.
                            if (mItedata.id > 0) {
                                toggleSelection(i, item)
                                EventBus.getDefault().post(ShujiaChangeEvent(1))
                            }
                        } else {
                            handleBookClick(mItedata, i)
                        }
                    }
                }
            }
        }
        setOnItemLongClickListener { adapter, view, i ->
            val item = adapter.getItem(i) as ShelfItem

            when (item.itemType) {
                0, 1 -> {
                    val mItedata = item.shelfBook
                    mItedata?.let {
                      // Only books with is_recommend equal to 0 post a delete event, and the event
                      // carries the adapter position.
                      if (mItedata.is_recommend==0){
                          EventBus.getDefault().post(ShujiaDeleteEvent(i, 1))
                      }
                    }
                }
            }
            // Returning true marks the long-press as handled.
            true
        }
        // Each position's span size is whatever getNowViewType returns for that item.
        setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            data[position].getNowViewType()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ShelfItem) {

        when (helper.itemViewType) {
            1 -> {
                bindGridItem(helper, item)
            }

            0 -> {
                bindListItem(helper, item)
            }

            2 -> {
               // The container is emptied first because a recycled holder may still hold a
               // previous ad view.
               val view = helper.getView<LinearLayout>(R.id.frNativeExpressAd)
                view.removeAllViews()
                view.addView(item.nativeAd?.expressView)
            }
        }

    }

    /**
     * 处理书籍点击
     */
    fun handleBookClick(bean: ShelfBookBean?, position: Int) {
        bean?.let {
            openBook(bean,position)
        }
    }

    /**
     * 打开书籍
     */
    fun openBook(bean: ShelfBookBean,position: Int) {
        // The book id is read from the item at position, not from the bean argument; bean only
        // decides whether the report is sent. The reader always starts with chapterIndex 0,
        // bookOpenType 1 and an empty key.
        val pb = data[position]
        val preBean = pb.shelfBook
        if (preBean!=null){
            if (bean.is_recommend == 1) {
                StatHelper.report("4", "1", "${preBean.book_id}")
            }
            val chapterIndex = 0

            val bookOpenType = 1
            AnkoInternals.internalStartActivity(
                context, ReadBookActivity::class.java,
                arrayOf(
                    "bookId" to "${preBean.book_id}",
                    "chapterIndex" to chapterIndex,
                    "bookOpenType" to bookOpenType,
                    "key" to "",
                )
            )
        }

    }

    fun bindGridItem(helper: BaseViewHolder, items: ShelfItem) {
        val bean = items.shelfBook

        helper.setVisible(R.id.card_image_bg, true)

        // 处理封面
        val simpleView = helper.getView<ImageView>(R.id.simpleView)
        ImageLoader.loadCover(simpleView, bean?.cover)

        // 书名
        helper.setText(R.id.tvName, bean?.name)

        // ivRecommend is set several times in this method, and the edit-mode block at the end
        // decides the final state. It is hidden in edit mode; otherwise it shows when is_recommend
        // is 1.
        helper.setVisible(R.id.ivRecommend, bean?.is_recommend == 1)

        helper.setVisible(R.id.tvReadedChapter, true)
        // 处理阅读状态
        if (bean?.is_recommend == 1) {
            // 推荐的书籍：隐藏阅读进度
            helper.setVisible(R.id.tvReadedChapter, false)

        } else {
            helper.setVisible(R.id.tvReadedChapter, true)

            // A chapter_num of 0 gives "未读", and 5 gives "已读5章".
            val totalHasReadedChapter = if (bean?.chapter_num == 0) {
                "未读"
            } else {
                "已读${bean?.chapter_num}章"
            }
            helper.setText(R.id.tvReadedChapter, totalHasReadedChapter)
        }



        // 处理选中状态
        if (selectedItems.contains(items)) {
            // 已选中：隐藏推荐标签
            helper.setVisible(R.id.ivRecommend, false) // 确保推荐标签隐藏

            // 设置选择框样式
            helper.getView<ImageView>(R.id.iv_selected)
                .setImageResource(R.drawable.ic_shujia_select) // 选中样式

        } else {
            // 未选中：根据数据显示推荐标签
            helper.setVisible(R.id.ivRecommend, bean?.is_recommend == 1)
            helper.getView<ImageView>(R.id.iv_selected)
                .setImageResource(R.drawable.ic_sj_gride_selct_normal)  // 未选中样式

        }
        // 根据编辑模式控制显示
        if (editMode == 1) {
            // 显示选择框，隐藏其他标签
            helper.setVisible(R.id.iv_selected, true)
            helper.setVisible(R.id.ivRecommend, false)
            helper.setVisible(R.id.ivHasNew, false)
        } else {
            // 隐藏选择框，根据数据显示推荐标签
            helper.setVisible(R.id.iv_selected, false)
            helper.setVisible(R.id.ivRecommend, bean?.is_recommend == 1)
        }
    }

    fun bindListItem(helper: BaseViewHolder, itemBean: ShelfItem) {
        val bean = itemBean.shelfBook
        helper.setVisible(R.id.card_image_bg, true)
        val view = helper.getView<ImageView>(R.id.simpleView)
        ImageLoader.loadCover(view, bean?.cover)
        helper.setText(R.id.tvName, bean?.name)

        val updateStatus = bean?.update_status
        val categoryStatus = bean?.category
        // Joins update_status and category with a middle dot.
        helper.setText(R.id.tvReadedChapter, updateStatus + "·" + categoryStatus)

        if (bean?.is_recommend == 1) {
            // 推荐的书籍：隐藏章节进度
            helper.setGone(R.id.tvChapter, true)

        } else {
            helper.setGone(R.id.tvChapter, false)

            // With chapter_num 5 and total_chapters 120, this gives "已读5章/120章".
            val readProgress = if (bean?.chapter_num == 0) {
                "未读"
            } else {
                "已读${bean?.chapter_num}章/${bean?.total_chapters}章"
            }
            helper.setText(R.id.tvChapter, readProgress)
        }


        if (selectedItems.contains(itemBean)) {
            helper.getView<ImageView>(R.id.iv_selected)
                .setImageResource(R.drawable.ic_shujia_select)  // 选择样式

        } else {
            helper.getView<ImageView>(R.id.iv_selected)
                .setImageResource(R.drawable.ic_shujia_select_normal)  // 未选择样式
        }

        if (editMode == 1) {
            // 显示选择框，隐藏其他标签
            helper.setVisible(R.id.iv_selected, true)
            helper.setVisible(R.id.ivRecommend, false)
            helper.setVisible(R.id.ivHasNew, false)
        } else {
            // 隐藏选择框，根据数据显示推荐标签
            helper.setVisible(R.id.iv_selected, false)
            helper.setVisible(R.id.ivRecommend, bean?.is_recommend == 1)

        }
    }

    /**
     * Rows without a shelfBook, such as ad rows, count as selected so that they never block the
     * result. For example, 10 rows with 2 ads and all 8 books selected gives 8 + 2 = 10, so the
     * result is true.
     */
    fun isAllSelected(): Boolean {
        val nonBookCount = data.count { it.shelfBook == null }

        val selectableCount = data.size
        val selectableSelectedCount =
            data.count { selectedItems.contains(it) } + nonBookCount // 加上不可点击项，避免计数差
        return selectableCount == selectableSelectedCount
    }

    /**
     * Adds the item if absent or removes it if present, reports the new count, and redraws only
     * row i.
     */
    fun toggleSelection(i: Int, mItedata: ShelfItem) {
        if (selectedItems.contains(mItedata)) {
            selectedItems.remove(mItedata)
        } else {
            selectedItems.add(mItedata)
        }
        selectionListener?.onCountChanged(selectedItems.size)
        notifyItemChanged(i)
    }

    /**
     * Copies every row, then drops the rows with no shelfBook. Recommended books and books with an
     * id of 0 or less stay selected, although a tap could not select them.
     */
    fun selectAll() {
        selectedItems.clear()
        selectedItems.addAll(data)
        selectedItems.removeAll { i -> i.shelfBook == null }

        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

}
