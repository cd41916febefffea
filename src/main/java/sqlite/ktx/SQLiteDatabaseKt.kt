package sqlite.ktx

import android.database.sqlite.SQLiteDatabase

/**
 * Transaction helper method. Runs [body] inside a transaction and marks it successful
 * only if [body] returns normally; the transaction is always ended.
 *
 * @param exclusive true means do an "exclusive" transaction, false means do a "non-exclusive" transaction.
 */
inline fun <T> SQLiteDatabase.transaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T {
    if (exclusive) {
        beginTransaction()
    } else {
        beginTransactionNonExclusive()
    }
    try {
        val result = body()
        // Reached only if body returned without throwing; otherwise the finally block ends the
        // transaction without marking it successful.
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
