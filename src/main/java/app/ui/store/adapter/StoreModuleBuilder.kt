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
            val product_id = data.product_id

            if (tomeId == 2) {
                val mod_book_type_list = data.nav_list
                val mDelegateAdapter2 = StoreNavigatorAdapter()
                mDelegateAdapter2.setItems(mod_book_type_list)
                adapters.add(mDelegateAdapter2)

            } else {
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

        fun createAdapter(listP: Int): StoreTypeAdapter {
            when (listP) {
                3 -> return FeaturedBookGridAdapter()
                27 -> return BookGridAdapter()
                5 -> return TopRankBookAdapter()
                else -> return BookListAdapter()
            }
        }
    }
}
