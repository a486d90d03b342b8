/*
 * Acts as a per-object callback over an old and a new dynamic object, writing the stored partition
 * string into the new object's _partition field.
 */
package app.realm

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject as OldRealmObject

class PartitionSetter(private val partition: String, private val variant: Int) :
    (OldRealmObject, DynamicMutableRealmObject?) -> Unit {
    override fun invoke(oldObject: OldRealmObject, newObject: DynamicMutableRealmObject?) {
        // Every variant, including any value outside 0 to 5, performs the same write; a null
        // newObject makes the call do nothing, and oldObject is never read.
        when (variant) {
            0 -> {
                newObject?.set("_partition", partition)
            }
            1 -> {
                newObject?.set("_partition", partition)
            }
            2 -> {
                newObject?.set("_partition", partition)
            }
            3 -> {
                newObject?.set("_partition", partition)
            }
            4 -> {
                newObject?.set("_partition", partition)
            }
            5 -> {
                newObject?.set("_partition", partition)
            }
            else -> {
                newObject?.set("_partition", partition)
            }
        }
    }
}
