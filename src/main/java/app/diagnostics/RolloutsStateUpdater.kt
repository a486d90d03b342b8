/*
 * Turns the rollout assignments in a rollouts state into l5.b_2 entries and hands the list to the
 * Crashlytics core. Follow-up work is posted only when M5.a.b accepts the new list.
 */
package app.diagnostics

import android.util.Log
import app.presentation.handlers.MultiTaskRunnable
import java.util.ArrayList

class RolloutsStateUpdater(val crashlyticsCore: p5.c_2) {

    /**
     * Updates the state of rollouts within the crashlytics core.
     *
     * @param rolloutsState The current state of rollouts, containing its rollout assignments.
     */
    fun updateRollouts(rolloutsState: h6.d_2) {
        val core: p5.c_2 = crashlyticsCore
        val assignments: Iterable<*> = rolloutsState.a
        // Each assignment becomes exactly one entry, in input order. An empty state still reaches
        // b() with an empty list.
        val rolloutAssignmentList: MutableList<l5.b_2> =
            ArrayList(r8.n_2.O(assignments, 10))
        for (assignment in assignments) {
            val rolloutAssignment: h6.c_2 = assignment as h6.c_2

            val rolloutId: String = rolloutAssignment.b
            val variantId: String = rolloutAssignment.d
            val parameterKey: String = rolloutAssignment.e
            val parameterValue: String = rolloutAssignment.c
            val rolloutVersion: Long = rolloutAssignment.f
            // read only for its static initialization
            l5.m_2.a_2
            // Keys longer than 256 characters are cut, so a 300-character key keeps its first 256.
            // Values are not shortened.
            val parameterKey2: String = if (parameterKey.length > 256) {
                parameterKey.substring(0, 256)
            } else {
                parameterKey
            }

            // Fields go in the order b, d, truncated e, c, f, not in their letter order.
            val entry = l5.b_2(
                rolloutId,
                variantId,
                parameterKey2,
                parameterValue,
                rolloutVersion
            )
            rolloutAssignmentList.add(entry)
        }
        // Holding the lock on core.f keeps b() and the following a() together, so the posted
        // runnable gets the list from this same update.
        synchronized(core.f as M5.a) {
            if ((core.f as M5.a).b(rolloutAssignmentList)) {
                val updatedAssignments = (core.f as M5.a).a()
                (core.c as k5.d_2).b.a(MultiTaskRunnable(23, core, updatedAssignments))
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
