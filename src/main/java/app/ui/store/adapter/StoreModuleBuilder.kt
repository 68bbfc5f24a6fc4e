/*
 * Appends, in order, the adapters that display one store module to a shared list. For tomeId 2,
 * only a navigator adapter filled from nav_list is added. For any other id, a title header comes
 * first when the title is non-empty, followed by a book adapter from createAdapter that is bound
 * to book_list.
 */
package app.ui.store.adapter

import com.alibaba.android.vlayout.DelegateAdapter
import com.teltavik.read.ui.main.mail.adapter.FeaturedBookGridAdapter
import com.teltavik.read.ui.main.mail.adapter.TopRankBookAdapter
import com.teltavik.read.ui.main.mail.adapter.BookListAdapter
import com.teltavik.read.ui.main.mail.adapter.BookGridAdapter
import com.teltavik.read.ui.main.mail.adapter.StoreNavigatorAdapter
import com.teltavik.read.ui.main.mail.adapter.StoreTypeAdapter
import com.teltavik.read.ui.main.mail.adapter.TypeTitleAdapter
import com.solbeno.network.model.BookStoreModuleBean

class StoreModuleBuilder {
    companion object {
        fun addModuleAdapters(
            adapters: MutableList<DelegateAdapter.Adapter<*>>,
            viewType: Int,
            tomeId: Int,
            data: BookStoreModuleBean,
            mList: Int
        ) {
            val title = data.title
            val location = data.location
            val location_id = data.location_id
            val is_have_more = data.is_have_more

            // In this case the title and book_list are ignored.
            if (tomeId == 2) {
                val navList = data.nav_list
                val navigatorAdapter = StoreNavigatorAdapter()
                navigatorAdapter.setItems(navList)
                adapters.add(navigatorAdapter)

            } else {
                // When the title is null or empty, there is no header, and the book adapter also
                // keeps its default title, view type and span count.
                if (title != null && !title.isEmpty()) {
                    val titleBuilder = TypeTitleAdapter(
                        title, 0, tomeId, mList, is_have_more == 1,
                        location, location_id
                    )
                    adapters.add(titleBuilder)
                }

                val mDelegateAdapter: StoreTypeAdapter = createAdapter(tomeId)
                if (title != null&&title.isNotEmpty()) {
                    mDelegateAdapter.setTitle(title)
                    mDelegateAdapter.setViewType(data.id)
                    mDelegateAdapter.setSpanCount(data.info_pattern)
                }
                mDelegateAdapter.bindBooks(data.book_list)
                adapters.add(mDelegateAdapter)
            }
        }

        /**
         * Maps 3 to the featured grid, 27 to the book grid and 5 to the rank list; any other id,
         * such as 4, gets BookListAdapter.
         */
        fun createAdapter(tomeId: Int): StoreTypeAdapter {
            when (tomeId) {
                3 -> return FeaturedBookGridAdapter()
                27 -> return BookGridAdapter()
                5 -> return TopRankBookAdapter()
                else -> return BookListAdapter()
            }
        }
    }
}
