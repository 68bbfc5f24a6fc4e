// Stand-in for the LitePal ORM library, written for this project from its callers.
package org.litepal.crud

import org.litepal.Store

/** Base class of the stored entities; remembers the row it was saved to. */
abstract class LitePalSupport {
    internal var baseObjId: Long = 0

    /** Updates this entity's row if it has one, else inserts a new row. */
    fun save(): Boolean {
        if (baseObjId > 0 && Store.update(this, "${Store.ROW_ID}=?", arrayOf(baseObjId.toString())) > 0) return true
        val id = Store.insert(this)
        if (id > 0) baseObjId = id
        return id > 0
    }

    /** Updates the rows matching the conditions, or inserts when none matches. */
    fun saveOrUpdate(vararg conditions: String): Boolean {
        val ids = if (conditions.isEmpty()) emptyList() else Store.rowIds(javaClass, conditions)
        if (ids.isEmpty()) return save()
        baseObjId = ids.first()
        return Store.update(this, conditions.first(), Store.args(conditions)) > 0
    }

    /** Deletes this entity's row; returns the number of rows deleted. */
    fun delete(): Int {
        if (baseObjId <= 0) return 0
        val count = Store.db().delete(Store.table(javaClass), "${Store.ROW_ID}=?", arrayOf(baseObjId.toString()))
        baseObjId = 0
        return count
    }
}
