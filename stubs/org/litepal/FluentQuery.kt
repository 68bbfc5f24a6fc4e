// Stand-in for the LitePal ORM library, written for this project from its callers.
package org.litepal

/** A query being built: where clause with arguments, order and limit. */
class FluentQuery internal constructor() {
    private var conditions: Array<out String> = emptyArray()
    private var orderBy: String? = null
    private var limit: Int? = null

    fun where(vararg conditions: String): FluentQuery = apply { this.conditions = conditions }

    fun order(column: String): FluentQuery = apply { orderBy = column }

    fun limit(value: Int): FluentQuery = apply { limit = value }

    fun <T> find(modelClass: Class<T>): MutableList<T> =
        Store.find(modelClass, conditions, orderBy, limit?.toString())

    fun <T> findFirst(modelClass: Class<T>): T? =
        Store.find(modelClass, conditions, orderBy, "1").firstOrNull()

    fun <T> findLast(modelClass: Class<T>): T? = find(modelClass).lastOrNull()
}
