/*
 * setItems replaces the whole list and refreshes the row. onCreateViewHolder inflates a
 * LinearLayout, which ItemHolder fills with a 40dp icon above a 13sp title. onBindViewHolder then
 * loads each bean's icon and title. The holders set no click listener of their own.
 */
package app.lib.core.ui.store.home.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.reader.ppxs.free.R
import com.solbeno.network.model.StoreNavigatorBean
import com.teltavik.read.utils.ImageLoader

/** The items of the store's navigator row: icon over title; clicks are handled by the row's touch listener. */
class StoreNavigatorItemAdapter : RecyclerView.Adapter<StoreNavigatorItemAdapter.ItemHolder>() {

    private val items = mutableListOf<StoreNavigatorBean>()

    /**
     * Views are built in code. The inflated root must be a LinearLayout or the cast in
     * onCreateViewHolder fails, and the icon and title are appended after any children the layout
     * already has.
     */
    class ItemHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val iconView = ImageView(view.context)
        val titleView = TextView(view.context)

        init {
            view.gravity = Gravity.CENTER_HORIZONTAL
            view.isClickable = true
            view.addView(iconView, LinearLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f)))
            titleView.textSize = 13f
            view.addView(titleView)
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list don't
     * show until setItems runs again.
     */
    fun setItems(data: List<StoreNavigatorBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sc_title_tab, parent, false)
        return ItemHolder(view as LinearLayout)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        ImageLoader.load(holder.iconView, item.icon)
        holder.titleView.text = item.title
    }

    override fun getItemCount() = items.size

    /**
     * The bean's id widened to Long; RecyclerView consults it only when stable ids are turned on.
     */
    override fun getItemId(position: Int) = items[position].id.toLong()
}
