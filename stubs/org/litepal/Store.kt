// Stand-in for the LitePal ORM library, written for this project: the SQLite work behind it.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.crud.LitePalSupport
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/** One table per entity class, one column per field of a simple type, plus a row id column. */
internal object Store {
    /**
     * Real LitePal keys rows by an "id" column; this stub uses its own column name.
     */
    const val ROW_ID = "_litepal_id"

    private var helper: SQLiteOpenHelper? = null
    private val tables = HashSet<String>()

    private val zeros: Map<Class<*>?, Any> = mapOf(
        Int::class.javaPrimitiveType to 0,
        Long::class.javaPrimitiveType to 0L,
        Short::class.javaPrimitiveType to 0.toShort(),
        Byte::class.javaPrimitiveType to 0.toByte(),
        Boolean::class.javaPrimitiveType to false,
        Float::class.javaPrimitiveType to 0f,
        Double::class.javaPrimitiveType to 0.0,
        Char::class.javaPrimitiveType to '\u0000',
    )

    @Synchronized
    fun open(context: Context) {
        helper?.close()
        tables.clear()
        // The version is fixed at 1 with empty callbacks, so the version in litepal.xml is
        // ignored. Real LitePal upgrades the schema on a version change; here the schema is only
        // changed lazily by table().
        helper = object : SQLiteOpenHelper(context, dbName(context), null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    /** Name from assets/litepal.xml (`<dbname value="..."/>`), else "book_db". */
    private fun dbName(context: Context): String {
        val xml = try {
            context.assets.open("litepal.xml").bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            ""
        }
        val name = Regex("<dbname\\s+value=\"([^\"]+)\"").find(xml)?.groupValues?.get(1) ?: "book_db"
        return if (name.endsWith(".db")) name else "$name.db"
    }

    @Synchronized
    fun db(): SQLiteDatabase =
        (helper ?: throw IllegalStateException("LitePal.initialize(context) was not called")).writableDatabase

    /** Table name of the class, creating the table (or its missing columns) on first use. */
    @Synchronized
    fun table(type: Class<*>): String {
        val name = type.simpleName.lowercase()
        if (name in tables) return name
        val db = db()
        val fields = fields(type)
        val columns = fields.joinToString("") { ", \"${it.name}\" ${sqlType(it.type)}" }
        db.execSQL("CREATE TABLE IF NOT EXISTS \"$name\" (\"$ROW_ID\" INTEGER PRIMARY KEY AUTOINCREMENT$columns)")
        val existing = HashSet<String>()
        db.rawQuery("PRAGMA table_info(\"$name\")", null).use { c ->
            while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")).lowercase())
        }
        // Only missing columns are added. Columns of removed fields stay, unlike LitePal's
        // upgrade, which drops them.
        for (f in fields) {
            if (f.name.lowercase() !in existing) {
                db.execSQL("ALTER TABLE \"$name\" ADD COLUMN \"${f.name}\" ${sqlType(f.type)}")
            }
        }
        tables.add(name)
        return name
    }

    /** The where arguments: every condition after the first. */
    fun args(conditions: Array<out String>): Array<out String>? =
        if (conditions.size > 1) conditions.copyOfRange(1, conditions.size) else null

    fun insert(entity: LitePalSupport): Long =
        db().insert(table(entity.javaClass), ROW_ID, values(entity))

    fun update(entity: LitePalSupport, where: String, args: Array<out String>?): Int =
        db().update(table(entity.javaClass), values(entity), where, args)

    fun rowIds(type: Class<*>, conditions: Array<out String>): List<Long> {
        val ids = ArrayList<Long>()
        db().query(table(type), arrayOf(ROW_ID), conditions.firstOrNull(), args(conditions), null, null, ROW_ID)
            .use { c -> while (c.moveToNext()) ids.add(c.getLong(0)) }
        return ids
    }

    fun <T> find(type: Class<T>, conditions: Array<out String>, order: String?, limit: String?): MutableList<T> {
        val fields = fields(type)
        val list = ArrayList<T>()
        db().query(table(type), null, conditions.firstOrNull(), args(conditions), null, null, order ?: ROW_ID, limit)
            .use { c -> while (c.moveToNext()) list.add(read(c, type, fields)) }
        return list
    }

    /** Declared non-static, non-transient fields of simple types, up to LitePalSupport. */
    private fun fields(type: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var c: Class<*>? = type
        while (c != null && c != LitePalSupport::class.java && c != Any::class.java) {
            c.declaredFields.filterTo(fields) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) &&
                    !it.isSynthetic && sqlType(it.type) != null
            }
            c = c.superclass
        }
        fields.forEach { it.isAccessible = true }
        return fields.distinctBy { it.name }
    }

    /**
     * Primitive and boxed types map to the same column type through javaObjectType.
     */
    private fun sqlType(type: Class<*>): String? = when (type.kotlin.javaObjectType) {
        Int::class.javaObjectType, Long::class.javaObjectType, Short::class.javaObjectType,
        Byte::class.javaObjectType, Boolean::class.javaObjectType -> "INTEGER"
        Float::class.javaObjectType, Double::class.javaObjectType -> "REAL"
        String::class.java, Char::class.javaObjectType -> "TEXT"
        else -> null
    }

    private fun values(entity: Any): ContentValues {
        val values = ContentValues()
        for (f in fields(entity.javaClass)) {
            when (val v = f.get(entity)) {
                null -> values.putNull(f.name)
                is Boolean -> values.put(f.name, if (v) 1 else 0)
                is Float -> values.put(f.name, v.toString().toDouble())
                is Double -> values.put(f.name, v)
                is Number -> values.put(f.name, v.toLong())
                else -> values.put(f.name, v.toString())
            }
        }
        return values
    }

    private fun <T> read(c: Cursor, type: Class<T>, fields: List<Field>): T {
        val entity = create(type)
        for (f in fields) {
            val i = c.getColumnIndex(f.name)
            if (i < 0) continue
            if (c.isNull(i)) {
                // A NULL column leaves a primitive field at the value the constructor gave it.
                if (!f.type.isPrimitive) f.set(entity, null)
                continue
            }
            f.set(entity, when (f.type.kotlin.javaObjectType) {
                Int::class.javaObjectType -> c.getInt(i)
                Long::class.javaObjectType -> c.getLong(i)
                Short::class.javaObjectType -> c.getShort(i)
                Byte::class.javaObjectType -> c.getInt(i).toByte()
                Boolean::class.javaObjectType -> c.getInt(i) != 0
                Float::class.javaObjectType -> c.getFloat(i)
                Double::class.javaObjectType -> c.getDouble(i)
                Char::class.javaObjectType -> c.getString(i).firstOrNull() ?: '\u0000'
                else -> c.getString(i)
            })
        }
        (entity as? LitePalSupport)?.baseObjId = c.getLong(c.getColumnIndexOrThrow(ROW_ID))
        return entity
    }

    /** New instance via the no-arg constructor, else the widest one with zero / "" / null arguments. */
    private fun <T> create(type: Class<T>): T {
        val constructors = type.declaredConstructors.filterNot { it.isSynthetic }
        val constructor = constructors.firstOrNull { it.parameterCount == 0 }
            ?: constructors.maxByOrNull { it.parameterCount }
            ?: throw IllegalStateException("No constructor for ${type.name}")
        constructor.isAccessible = true
        // Strings get "", primitives get their zero from zeros, and any other type gets null.
        val args = constructor.parameterTypes.map { if (it == String::class.java) "" else zeros[it] }
        return type.cast(constructor.newInstance(*args.toTypedArray()))
    }
}
