/*
 * Placeholder SQLite helpers exposed to Java as SqliteStubs: isSupported is false for any
 * database, and execSql always throws.
 */
@file:JvmName("SqliteStubs")

package sqlite

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

fun isSupported(database: SupportSQLiteDatabase?): Boolean{
    return false
}

fun execSql(database: SupportSQLiteDatabase?, sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<Any?>?){
    throw UnsupportedOperationException()
}
