/*
 * Pairs an activity result contract with its callback; both are held with star-projected type
 * arguments.
 */
package app.activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

internal class ActivityContractEntry(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>
)
