package app.activityresult

import Z1.t

/**
 * Pairs a contract with the callback that receives its result.
 */
internal class ActivityContractEntry(
    val contract: t,
    val callback: ActivityResultCallback
)
