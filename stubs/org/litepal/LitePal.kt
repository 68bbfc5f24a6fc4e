// Stand-in for the LitePal ORM library, written for this project from its callers.
package org.litepal

import android.content.ContentValues
import android.content.Context
import org.litepal.crud.LitePalSupport

/** Entry point: opens the database and runs queries on whole tables. */
object LitePal {

    @JvmStatic
    fun initialize(context: Context) {
        Store.open(context.applicationContext ?: context)
    }

    @JvmStatic
    fun <T> findAll(modelClass: Class<T>): List<T> = FluentQuery().find(modelClass)

    @JvmStatic
    fun where(vararg conditions: String): FluentQuery = FluentQuery().where(*conditions)

    @JvmStatic
    fun order(column: String): FluentQuery = FluentQuery().order(column)

    /** Saves every entity in one transaction; true when all of them were saved. */
    @JvmStatic
    fun <T : LitePalSupport> saveAll(collection: Collection<T>?): Boolean {
        if (collection.isNullOrEmpty()) return true
        val db = Store.db()
        db.beginTransaction()
        try {
            val saved = collection.all { it.save() }
            if (saved) db.setTransactionSuccessful()
            return saved
        } finally {
            db.endTransaction()
        }
    }

    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String): Int =
        Store.db().delete(Store.table(modelClass), conditions.firstOrNull(), Store.args(conditions))

    @JvmStatic
    fun updateAll(modelClass: Class<*>, values: ContentValues, vararg conditions: String): Int =
        Store.db().update(Store.table(modelClass), values, conditions.firstOrNull(), Store.args(conditions))
}
