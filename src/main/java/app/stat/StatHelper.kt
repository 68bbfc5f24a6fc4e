package app.stat

import com.solbeno.network.repository.EventRepository
import kotlinx.coroutines.GlobalScope

/** Behaviour report: posts (type, sub type, id) to /api/v1/public/actionReport in the background. */
object StatHelper {
    private val repository = EventRepository()

    fun report(type: String, subType: String, id: String) {
        val map = hashMapOf<String, Any>("type" to type, "sub_type" to subType, "id" to id)
        repository.actionReport(GlobalScope, map)
    }
}
