/*
 * Provides two per-object migration callbacks, each giving the new object a freshly generated
 * BsonObjectId as _id and carrying one field over from the old object.
 */
package app.realm

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import org.mongodb.kbson.BsonObjectId
import io.realm.kotlin.dynamic.DynamicRealmObject as OldRealmObject
import io.realm.kotlin.dynamic.getValue

class RealmMigration private constructor(private val variant: Int) :
    (OldRealmObject, DynamicMutableRealmObject?) -> Unit {
    companion object {
        val dateMigration = RealmMigration(0)
        val notificationIdMigration = RealmMigration(1)
    }

    override fun invoke(oldObject: OldRealmObject, newObject: DynamicMutableRealmObject?) {
        when (variant) {
            0 -> {
                newObject?.set("_id", BsonObjectId())
                // Removes every dot from the old date string, so "12.34" becomes "1234".
                newObject?.set("date", oldObject.getValue<String>("date").replace(".",""))
            }
            else -> {
                // Reached only by notificationIdMigration, since the private constructor leaves
                // just the two instances; the old Long id moves to notificationId.
                newObject?.set("_id", BsonObjectId())
                newObject?.set("notificationId", oldObject.getValue<Long>("id"))
            }
        }
    }
}
