/*
 * Holds the log tag, built with Logger's prefix helper, for work-constraint tracking.
 */
package work.constraints

import androidx.work.Logger

abstract class ConstraintsTags {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
