/*
 * The current user's id from AppCache, or 0 when no user is stored.
 */
package app.util.ext.user

import com.solbeno.network.AppCache

object UserHelper {
    fun getUserId(): Int = AppCache.user?.user_id ?: 0
}
