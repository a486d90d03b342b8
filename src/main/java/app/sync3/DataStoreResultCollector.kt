/*
 * Adapts each value from a Realm or DataStore flow before passing it to a downstream collector,
 * with the stage fixed at construction deciding how it is unwrapped. DataStore crash and terminal
 * states rethrow their cause, which fails the collecting flow, and any value of an unknown kind
 * raises ErrorResult(false).
 */
package app.sync3

import app.datastore.BugResult
import app.datastore.CrashResult
import app.datastore.SuccessResult
import app.datastore.TerminalResult
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import kotlinx.coroutines.flow.FlowCollector
import playcore.ErrorResult

class DataStoreResultCollector(
    private val collector: FlowCollector<Any?>,
    private val stage: Int,
) : FlowCollector<Any?> {
    // Stages 0 and 2 forward a single queried object, 1 and 3 a result list;
    // any other stage unwraps a DataStore state.
    override suspend fun emit(value: Any?) = when (stage) {
        // The cast throws ClassCastException for anything but a SingleQueryChange; obj is null
        // when no object currently matches.
        0, 2 -> collector.emit((value as SingleQueryChange<*>).obj)

        // list holds the full current result set, so each emission is a snapshot rather than a
        // delta.
        1, 3 -> collector.emit((value as ResultsChange<*>).list)

        else -> when (value) {
            is CrashResult -> throw value.cause
            is TerminalResult -> throw value.cause
            is SuccessResult<*> -> collector.emit(value.value)
            is BugResult ->
                error(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                )

            else -> throw ErrorResult(false)
        }
    }
}
