/*
 * Turns Room's invalidation tracker into a Kotlin flow. A tracker observer feeds change signals
 * into a conflated channel, a coroutine on Dispatchers.IO turns each signal into one run of the
 * query, and awaitClose unregisters the observer once the collector stops.
 */
package ch.dorbero.android.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.util.concurrent.Callable

/** Flows of query results for the DAOs (what room-ktx's CoroutinesRoom.createFlow does). */
object RoomFlows {
    /** Runs [callable] on Dispatchers.IO now and again after every change of [tableNames]. */
    @JvmStatic
    fun <R> createFlow(db: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> = callbackFlow {
        // CONFLATED keeps at most one pending signal, so three table changes during one query run
        // cause a single extra run, not three.
        val changes = Channel<Unit>(Channel.CONFLATED)
        val observer = object : InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                changes.trySend(Unit)
            }
        }
        // Queued before the observer is added, so the first collection emits the current result
        // without waiting for a change.
        changes.trySend(Unit)
        db.invalidationTracker.addObserver(observer)
        launch(Dispatchers.IO) {
            for (change in changes) {
                // send suspends while the collector is busy, and any changes meanwhile merge into
                // the one pending signal.
                send(callable.call())
            }
        }
        // Runs when collection stops, so the tracker stops holding the observer.
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }
}
