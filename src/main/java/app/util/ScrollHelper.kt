/*
 * Scrolls a RecyclerView so the given adapter position ends up at the top. Which method it uses
 * depends on whether the item is above, inside or below the visible range.
 */
package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollHelper {
    fun scrollToItem(manager: LinearLayoutManager, recyclerView: RecyclerView, item: Int) {
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        when {
            item <= firstVisible -> recyclerView.scrollToPosition(item)
            item <= lastVisible -> {
                // getChildAt counts only laid-out children, so the index is item minus
                // firstVisible. For example, with first 5 and item 7, child 2 is used and the list
                // scrolls by its top offset.
                val top = recyclerView.getChildAt(item - firstVisible).top
                recyclerView.scrollBy(0, top)
            }
            else -> {
                manager.scrollToPositionWithOffset(item, 0)
            }
        }
    }
}
