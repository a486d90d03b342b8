/*
 * Replaces one list field of a CustomCrystal inside a Realm write transaction: callers pass an
 * instance to realm.write, which invokes it with the MutableRealm. caseIndex picks the field, and
 * values supplies the entries that overwrite the old list.
 */
package app.sync3

import app.crystals.CalendarEntry
import app.crystals.Chakra
import app.crystals.Element
import app.crystals.Intention
import app.crystals.Planet
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.toRealmList
import org.mongodb.kbson.BsonObjectId

/**
 * Shared write lambda. [caseIndex] selects which list field of the
 * CustomCrystal with the given [objectId] is replaced by [values].
 */
internal class CrystalFieldWriter(
    private val objectId: String,
    private val caseIndex: Int,
    private val values: List<*>,
) : (MutableRealm) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: MutableRealm) {
        // If no crystal has this _id, find() returns null and apply is skipped, so the transaction
        // changes nothing.
        scope.query(CustomCrystal::class, "_id == $0", BsonObjectId(objectId)).first().find()?.apply {
            // Indexes 0 to 4 pick a field, and any other index falls through to zodiacs.
            when (caseIndex) {
                // Entries are stored by label, so caseIndex 0 with two Chakra values stores their
                // two labels in order; values must hold the type the index expects, or the cast
                // throws.
                0 -> chakras = values.map { (it as Chakra).label }.toRealmList()
                1 -> elements = values.map { (it as Element).label }.toRealmList()
                2 -> imageReferences = (values as List<String>).toRealmList()
                3 -> planets = values.map { (it as Planet).label }.toRealmList()
                4 -> properties = values.map { (it as Intention).label }.toRealmList()
                else -> zodiacs = values.map { (it as CalendarEntry).value }.toRealmList()
            }
        }
    }
}
