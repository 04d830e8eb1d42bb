/*
 * holder acts as a callback in onChanged and as a LogStore in apply, and is cast on each call. As
 * a transaction, the object deletes all dropped-event rows and stamps the last metrics upload time
 * from the store's clock.
 */
package app.observer

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.Observer

class LogCleanupAction(
    val holder: Any
) : Observer<Any?>,
    LogStore.Transaction {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (this.holder as (Any?) -> Any?).invoke(t)
    }

    override fun apply(db: Any?): Any? {
        val store = this.holder as LogStore
        val database = db as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The clock value is spliced directly into the SQL text as a number.
        database.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=${store.clock.now()}"
        ).execute()
        return null
    }
}
