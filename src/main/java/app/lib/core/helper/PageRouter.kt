package app.lib.core.helper

import android.content.Context
import app.core.base.help.coroutine.Coroutine
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.ui.bookdetail.BookDetailActivity
import com.teltavik.read.ui.rank.RankNewActivity
import com.teltavik.read.ui.secondpage.CommonBookActivity
import com.teltavik.read.ui.secondpage.NewBookActivity
import com.teltavik.read.ui.secondpage.ReclassifyActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Opens the target of a store link (navigator item, module "more"):
 * location 1 book detail (locationId = book id), 2 book list of module locationId,
 * 3 categories of channel locationId, 4 rank, 5 new books of channel locationId.
 */
class PageRouter {
    companion object {
        fun open(context: Context, location: Int, locationId: Int, type: Int, title: String, section: Int) {
            when (location) {
                1 -> BookDetailActivity.start(context, locationId.toLong(), 0)
                2 -> CommonBookActivity.start(context, locationId, type, title)
                3 -> Coroutine.async { BookRepository().getSort(locationId) }.onSuccess { sort ->
                    sort.list?.firstOrNull()?.let {
                        AnkoInternals.internalStartActivity(
                            context, ReclassifyActivity::class.java,
                            arrayOf("classifyList" to it, "classifyId" to 0)
                        )
                    }
                }
                4 -> RankNewActivity.start(context, locationId, section)
                5 -> NewBookActivity.start(context, locationId)
            }
        }
    }
}
